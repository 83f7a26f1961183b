package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubInterstitial;

class InterstitialLoadTask implements Runnable {
    final MoPubAdManager adManager;
    final MoPubInterstitial interstitial;

    InterstitialLoadTask(MoPubAdManager rcManager, MoPubInterstitial moPubInterstitial) {
        this.adManager = rcManager;
        this.interstitial = moPubInterstitial;
    }

    @Override
    public void run() {
        this.interstitial.load();
    }
}
