/*
 * Handles MoPub interstitial events by queuing each loaded ad in the manager's readyInterstitials
 * collection, zeroing lastShowTime on failure, and forwarding show, click and dismiss to the
 * manager's report methods.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

class InterstitialListener implements MoPubInterstitial.InterstitialAdListener {
    final MoPubAdManager adManager;

    InterstitialListener(MoPubAdManager manager) {
        this.adManager = manager;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        // Adding the ad before notifying means it is already in readyInterstitials when the
        // success notification runs.
        this.adManager.readyInterstitials.add(interstitial);
        this.adManager.notifyFetchSuccess();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode code) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + code);
        this.adManager.lastShowTime = 0;
        this.adManager.notifyFetchFailed();
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        this.adManager.reportInterstitialDismissed();
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        this.adManager.reportInterstitialShown();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        this.adManager.reportInterstitialClick();
    }
}
