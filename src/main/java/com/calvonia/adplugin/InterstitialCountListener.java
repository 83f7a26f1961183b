/*
 * Handles MoPub interstitial events and keeps a count of attempts for each interstitial in the
 * manager's interstitialAttempts map. A load resets the count to zero and refreshes on the UI
 * thread before reporting success. A failure zeroes lastShowTime and adds one to the count. Show,
 * click and dismiss go straight to the manager's report methods.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.solbevio.premium.sudokupuzzle.StringDecoder;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

class InterstitialCountListener implements MoPubInterstitial.InterstitialAdListener {
    final MoPubAdManager adManager;

    InterstitialCountListener(MoPubAdManager manager) {
        this.adManager = manager;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        this.adManager.interstitialAttempts.put(interstitial, 0);
        this.adManager.refreshOnUiThread();
        this.adManager.notifyFetchSuccess();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode code) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + code);
        this.adManager.lastShowTime = 0;
        // Only interstitials already placed in the map by an earlier load are counted, so a stored
        // 2 becomes 3, while one that never loaded is not added.
        if (this.adManager.interstitialAttempts.containsKey(interstitial)) {
            int attempts = this.adManager.interstitialAttempts.get(interstitial);
            this.adManager.interstitialAttempts.put(interstitial, attempts + 1);
        }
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
