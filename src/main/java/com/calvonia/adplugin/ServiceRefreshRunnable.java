/*
 * Runnable that calls refreshBanner on the shared MoPubAdManager and only prints any exception.
 */
package com.calvonia.adplugin;

final class ServiceRefreshRunnable implements Runnable {
    ServiceRefreshRunnable() {
    }

    public void run() {
        try {
            MoPubAdManager.getInstance().refreshBanner();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
