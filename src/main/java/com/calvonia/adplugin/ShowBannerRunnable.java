/*
 * Makes AdPlugIn's shared banner view visible, so it belongs on the UI thread.
 */
package com.calvonia.adplugin;

import android.view.View;

final class ShowBannerRunnable implements Runnable {
    @Override
    public void run() {
        AdPlugIn.adView.setVisibility(View.VISIBLE);
    }
}
