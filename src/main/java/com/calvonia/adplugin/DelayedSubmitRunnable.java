package com.calvonia.adplugin;

final class DelayedSubmitRunnable implements Runnable {
    final String name;
    final int width;
    final int height;
    final float scale;

    DelayedSubmitRunnable(String name, int width, int height, float scale) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    @Override
    public void run() {
        try {
            MoPubAdManager.getInstance().loadNativeAd(name, width, height, scale);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
