/*
 * Holds one consent answer, fixed at construction. When run, it passes that answer, boxed as a
 * Boolean, to the ad manager's single instance.
 */
package com.calvonia.adplugin;

// The player's answer to the game's own GDPR dialog, handed to the ad manager on the UI thread.
final class GdprConsentTask implements Runnable {
    final boolean accept;

    GdprConsentTask(boolean accept) {
        this.accept = accept;
    }

    @Override
    public void run() {
        MoPubAdManager.getInstance().setGdprConsent(Boolean.valueOf(this.accept));
    }
}
