/*
 * Carries a text to set on the owning MoPubAdManager's statusText; run does nothing if that view
 * is null when it executes.
 */
package com.calvonia.adplugin;

/** Sets status text on the UI thread. */
class UiTextRunnable implements Runnable {

    final MoPubAdManager owner;
    final String text;

    UiTextRunnable(MoPubAdManager owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        if (owner.statusText != null) {
            owner.statusText.setText(text);
        }
    }
}
