package com.calvonia.adplugin;

final class PrefWriteTask implements Runnable {
    @Override
    public void run() {
        try {
            MoPubAdManager.getInstance().prepareAd(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PrefWriteTask(String k, String v) {
        key = k;
        value = v;
    }

    final String key;
    final String value;
}
