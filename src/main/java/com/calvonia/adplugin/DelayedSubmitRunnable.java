/*
 * Runnable that carries an ad unit id, a width, a height and a scale factor, and passes them to
 * MoPubAdManager.loadNativeAd when run. Any exception is printed rather than thrown.
 */
package com.calvonia.adplugin;

final class DelayedSubmitRunnable implements Runnable {
    final String adUnitId;
    final int width;
    final int height;
    final float scale;

    DelayedSubmitRunnable(String adUnitId, int width, int height, float scale) {
        this.adUnitId = adUnitId;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    @Override
    public void run() {
        try {
            MoPubAdManager.getInstance().loadNativeAd(adUnitId, width, height, scale);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
