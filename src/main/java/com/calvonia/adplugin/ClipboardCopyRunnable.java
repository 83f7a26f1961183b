/*
 * Runnable that copies its fixed text to the system clipboard as a plain-text clip, using the
 * activity that AdPlugIn holds statically.
 */
package com.calvonia.adplugin;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class ClipboardCopyRunnable implements Runnable {
    final String text;

    ClipboardCopyRunnable(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        ((ClipboardManager) AdPlugIn.activity.getSystemService(StringDecoder.decode(""))).setPrimaryClip(ClipData.newPlainText(StringDecoder.decode(""), this.text));
    }
}
