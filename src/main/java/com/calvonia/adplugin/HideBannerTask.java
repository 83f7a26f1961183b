/*
 * Hides the manager's banner container with View.GONE, so it frees its layout space; it does
 * nothing if the container is null.
 */
package com.calvonia.adplugin;

import android.view.View;

class HideBannerTask implements Runnable {
    final MoPubAdManager adManager;

    HideBannerTask(MoPubAdManager manager) {
        adManager = manager;
    }

    @Override
    public void run() {
        if (adManager.bannerContainer != null) {
            adManager.bannerContainer.setVisibility(View.GONE);
        }
    }
}
