/*
 * Runnable that passes its stored delay to hideBannerIfExpired on the shared MoPubAdManager and
 * only prints any exception.
 */
package com.calvonia.adplugin;

final class ServiceDelayRunnable implements Runnable {
    final int delay;

    ServiceDelayRunnable(int delay) {
        this.delay = delay;
    }

    public void run() {
        try {
            MoPubAdManager.getInstance().hideBannerIfExpired(this.delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
