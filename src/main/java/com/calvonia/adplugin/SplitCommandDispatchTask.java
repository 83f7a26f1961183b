package com.calvonia.adplugin;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class SplitCommandDispatchTask implements Runnable {
    final String msgData;
    SplitCommandDispatchTask(final String message_data) { msgData = message_data; }
    @Override
    public void run() {
        try {
            String[] commands = msgData.split(StringDecoder.decode(""));
            MoPubAdManager.getInstance().initRewardedGroups(commands);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
