/*
 * Runnable that asks each MoPubView in the manager's bannerViews list to load an ad, in list
 * order.
 */
package com.calvonia.adplugin;

import com.mopub.mobileads.MoPubView;

class ViewLoadRunnable implements Runnable {
    final MoPubAdManager owner;

    ViewLoadRunnable(MoPubAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (MoPubView view : owner.bannerViews) {
            view.loadAd();
        }
    }
}
