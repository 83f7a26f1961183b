/*
 * Runnable that shows the interstitial stored under a placement key. A ready ad is shown, made
 * current and marked 0 in interstitialReadyByKey. If the ad isn't ready, the manager's backup
 * interstitial is shown instead, when one exists.
 */
package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubInterstitial;

class InterstitialLoadRunnable implements Runnable {
    final MoPubAdManager adManager;
    final String placement;

    InterstitialLoadRunnable(MoPubAdManager manager, String placement) {
        this.adManager = manager;
        this.placement = placement;
    }

    public void run() {
        try {
            MoPubInterstitial interstitial = this.adManager.interstitialsByKey.get(this.placement);
            // An unknown placement does nothing, and the backup is not shown either.
            if (interstitial != null) {
                if (interstitial.isReady()) {
                    this.adManager.showLoadingView();
                    this.adManager.currentInterstitial = interstitial;
                    this.adManager.rewardedPlaying = false;
                    interstitial.show();
                    // The ready map may be null. After showing, the entry is set to 0, the same
                    // value InterstitialStateRunnable writes for an ad that isn't ready.
                    if (this.adManager.interstitialReadyByKey != null) {
                        this.adManager.interstitialReadyByKey.put(this.placement, 0);
                    }
                } else if (this.adManager.backupInterstitialAd != null) {
                    this.adManager.showLoadingView();
                    this.adManager.rewardedPlaying = false;
                    this.adManager.backupInterstitialAd.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
