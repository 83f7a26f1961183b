/*
 * Runnable that makes every banner view held by the manager visible. If the manager has no banner
 * list yet, it returns without doing anything.
 */
package com.calvonia.adplugin;

import android.view.View;

import com.mopub.mobileads.MoPubView;

class ViewShowRunnable implements Runnable {
    final MoPubAdManager owner;

    ViewShowRunnable(MoPubAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.bannerViews == null) return;

        for (MoPubView view : owner.bannerViews) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
