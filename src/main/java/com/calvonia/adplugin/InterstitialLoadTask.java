/*
 * Wraps one MoPubInterstitial so its load() call can be posted to a thread or handler and run
 * there later.
 */
package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubInterstitial;

class InterstitialLoadTask implements Runnable {
    final MoPubAdManager adManager;
    final MoPubInterstitial interstitial;

    InterstitialLoadTask(MoPubAdManager manager, MoPubInterstitial interstitial) {
        this.adManager = manager;
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        this.interstitial.load();
    }
}
