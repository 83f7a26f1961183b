package com.calvonia.adplugin;

final class CommandDispatchTask implements Runnable {
    final String[] msgData;
    CommandDispatchTask(final String[] message_data) { msgData = message_data; }
    @Override
    public void run() {
        try {
            MoPubAdManager.getInstance().initRewardedGroups(msgData);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
