/*
 * Shows AdPlugIn.toastText as a short toast, reading the text only when run.
 */
package com.calvonia.adplugin;

import android.widget.Toast;

final class ShowToastTask implements Runnable {
    @Override
    public void run() {
        Toast.makeText(AdPlugIn.activity, AdPlugIn.toastText, Toast.LENGTH_SHORT).show();
    }
}
