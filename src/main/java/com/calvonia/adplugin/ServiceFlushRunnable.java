/*
 * Runnable that calls hideBanner on the shared MoPubAdManager and only prints any exception.
 */
package com.calvonia.adplugin;

final class ServiceFlushRunnable implements Runnable {
    ServiceFlushRunnable() {
    }

    public void run() {
        try {
            MoPubAdManager.getInstance().hideBanner();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
