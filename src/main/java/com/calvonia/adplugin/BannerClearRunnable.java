/*
 * Runnable that detaches and destroys every banner view, then resets bannerStartTime to 0 and
 * empties bannerViews.
 */
package com.calvonia.adplugin;

import android.view.ViewGroup;

import com.mopub.mobileads.MoPubView;

class BannerClearRunnable implements Runnable {
    final MoPubAdManager adManager;

    BannerClearRunnable(MoPubAdManager manager) {
        this.adManager = manager;
    }

    public void run() {
        for (MoPubView view : this.adManager.bannerViews) {
            ((ViewGroup) view.getParent()).removeView(view);
            view.destroy();
        }
        this.adManager.bannerStartTime = 0;
        // The list is cleared only after the loop, since removing entries during the for-each
        // would throw ConcurrentModificationException.
        this.adManager.bannerViews.clear();
    }
}
