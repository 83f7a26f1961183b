package com.calvonia.adplugin;

/** Sets status text on the UI thread. */
class UiTextRunnable implements Runnable {

    final MoPubAdManager owner;
    final String text;

    UiTextRunnable(MoPubAdManager ref, String txt) {
        owner = ref;
        text = txt;
    }

    @Override
    public void run() {
        if (owner.statusText != null) {
            owner.statusText.setText(text);
        }
    }
}
