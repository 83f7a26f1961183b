/*
 * Relays interstitial ad callbacks to MoPubAdManager after logging each one. A loaded ad calls
 * notifyFetchSuccess, a failed load calls notifyFetchFailed, and an opened ad calls notifyAdShown.
 * Leaving the application is only logged.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

class InterstitialAdListener extends AdListener {
    final MoPubAdManager adManager;

    InterstitialAdListener(MoPubAdManager manager) {
        super();
        adManager = manager;
    }

    @Override
    public void onAdClosed() {
        Log.d(StringDecoder.decode(""),
                StringDecoder.decode(""));
        // The close time is recorded and interstitialAd is cleared before notifyAdHidden, so code
        // reacting to that notice already sees no current ad and the new close time.
        adManager.interstitialStartTime = System.currentTimeMillis();
        adManager.interstitialAd = null;
        adManager.notifyAdHidden();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d(StringDecoder.decode(""),
                StringDecoder.decode(""));
        adManager.notifyFetchFailed();
    }

    @Override
    public void onAdLeftApplication() {
        Log.d(StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    @Override
    public void onAdLoaded() {
        Log.d(StringDecoder.decode(""),
                StringDecoder.decode(""));
        adManager.notifyFetchSuccess();
    }

    @Override
    public void onAdOpened() {
        Log.d(StringDecoder.decode(""),
                StringDecoder.decode(""));
        adManager.notifyAdShown();
    }
}
