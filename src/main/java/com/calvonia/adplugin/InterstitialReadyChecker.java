/*
 * Refreshes MoPubAdManager's readiness table: for each interstitial in interstitialsByKey it
 * stores 1 under the same key in interstitialReadyByKey when isReady() is true, otherwise 0, so
 * callers can poll a number.
 */
package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubInterstitial;

import java.util.Map;

class InterstitialReadyChecker implements Runnable {
    final MoPubAdManager adManager;

    InterstitialReadyChecker(MoPubAdManager manager) {
        this.adManager = manager;
    }

    @Override
    public void run() {
        for (Map.Entry<String, MoPubInterstitial> entry : this.adManager.interstitialsByKey.entrySet()) {
            if (entry.getValue().isReady()) {
                this.adManager.interstitialReadyByKey.put(entry.getKey(), Integer.valueOf(1));
            } else {
                this.adManager.interstitialReadyByKey.put(entry.getKey(), Integer.valueOf(0));
            }
        }
    }
}
