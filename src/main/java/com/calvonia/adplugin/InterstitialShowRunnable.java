/*
 * Runnable that shows the first interstitial in readyInterstitials, makes it current, resets
 * lastShowTime to 0 and removes it from the list.
 */
package com.calvonia.adplugin;

class InterstitialShowRunnable implements Runnable {
    final MoPubAdManager adManager;

    InterstitialShowRunnable(MoPubAdManager manager) {
        this.adManager = manager;
    }

    public void run() {
        try {
            this.adManager.rewardedPlaying = false;
            // With an empty list, get(0) throws and is caught, so only rewardedPlaying has changed
            // by then.
            this.adManager.currentInterstitial = this.adManager.readyInterstitials.get(0);
            this.adManager.readyInterstitials.get(0).show();
            this.adManager.lastShowTime = 0;
            this.adManager.readyInterstitials.remove(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
