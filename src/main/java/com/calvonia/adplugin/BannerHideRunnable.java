/*
 * Runnable that sets every banner in bannerViews to View.GONE; the views stay attached and the
 * list is kept, unlike in BannerClearRunnable.
 */
package com.calvonia.adplugin;

import android.view.View;

import com.mopub.mobileads.MoPubView;

import java.util.Iterator;

class BannerHideRunnable implements Runnable {
    final MoPubAdManager adManager;

    BannerHideRunnable(MoPubAdManager manager) {
        this.adManager = manager;
    }

    public void run() {
        // A null list means there is nothing to hide.
        if (this.adManager.bannerViews == null) {
            return;
        }
        Iterator iterator = this.adManager.bannerViews.iterator();
        while (iterator.hasNext()) {
            MoPubView view = (MoPubView) iterator.next();
            view.setVisibility(View.GONE);
        }
    }
}
