package com.calvonia.adplugin;

final class AdDispatchTask implements Runnable {
    private final String key;
    private final String data;

    AdDispatchTask(String key, String data) {
        this.key = key;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            MoPubAdManager.getInstance().initInterstitialAd(this.key, this.data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
