/*
 * Runnable that asks the shared MoPubAdManager to show its banner, printing any exception instead
 * of letting it escape.
 */
package com.calvonia.adplugin;

final class AdManagerCallRunnable implements Runnable {
    @Override
    public void run() {
        try {
            MoPubAdManager.getInstance().showBanner();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
