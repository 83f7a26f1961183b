/*
 * Runnable that writes 1 or 0 into interstitialReadyByKey, depending on whether the placement's
 * interstitial is ready. An unknown placement leaves the map unchanged.
 */
package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubInterstitial;

class InterstitialStateRunnable implements Runnable {
    final MoPubAdManager adManager;
    final String placement;

    InterstitialStateRunnable(MoPubAdManager manager, String placement) {
        this.adManager = manager;
        this.placement = placement;
    }

    public void run() {
        MoPubInterstitial interstitial = this.adManager.interstitialsByKey.get(this.placement);
        if (interstitial != null) {
            if (interstitial.isReady()) {
                // interstitialReadyByKey must be non-null whenever the placement is known.
                this.adManager.interstitialReadyByKey.put(this.placement, 1);
            } else {
                this.adManager.interstitialReadyByKey.put(this.placement, 0);
            }
        }
    }
}
