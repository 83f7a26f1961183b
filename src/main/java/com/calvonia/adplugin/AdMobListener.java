/*
 * Forwards AdMob ad events to a shared MoPubAdManager, updating its timing fields and reporting
 * load results and show or hide changes to it; each callback first writes a debug log line.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

class AdMobListener extends AdListener {
    final MoPubAdManager adManager;

    AdMobListener(MoPubAdManager manager) {
        this.adManager = manager;
    }

    @Override
    public void onAdClosed() {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        // Both time fields receive the current time, and the backup interstitial is dropped before
        // notifyAdHidden runs.
        this.adManager.lastFetchTime = System.currentTimeMillis();
        this.adManager.interstitialStartTime = System.currentTimeMillis();
        this.adManager.backupInterstitialAd = null;
        this.adManager.notifyAdHidden();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        this.adManager.notifyFetchFailed();
    }

    @Override
    public void onAdLeftApplication() {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void onAdLoaded() {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        this.adManager.notifyFetchSuccess();
    }

    @Override
    public void onAdOpened() {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        // Opening an ad resets interstitialLoadDelayMs to a fixed 30000 before the shown
        // notification.
        this.adManager.interstitialLoadDelayMs = 30000;
        this.adManager.notifyAdShown();
    }
}
