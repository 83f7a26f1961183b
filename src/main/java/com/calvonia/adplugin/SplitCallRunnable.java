/*
 * Runnable that asks the shared MoPubAdManager to load banner views for the range mStart to mEnd
 * and only prints any exception.
 */
package com.calvonia.adplugin;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class SplitCallRunnable implements Runnable {
    final String[] mList;
    final int mStart;
    final int mEnd;

    SplitCallRunnable(String[] list, int start, int end) {
        this.mList = list;
        this.mStart = start;
        this.mEnd = end;
    }

    public void run() {
        try {
            // A non-empty defaultPlacements overrides mList: it is split into an array, and that
            // array is used with the same range.
            if (AdPlugIn.defaultPlacements.isEmpty()) {
                MoPubAdManager.getInstance().loadBannerViews(this.mList, this.mStart, this.mEnd);
            } else {
                MoPubAdManager.getInstance().loadBannerViews(AdPlugIn.defaultPlacements.split(StringDecoder.decode("")), this.mStart, this.mEnd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
