/*
 * Builds and shows an AlertDialog on AdPlugIn's activity when run, so it should be posted to the
 * UI thread, because showing a dialog touches views.
 */
package com.calvonia.adplugin;

import android.app.AlertDialog;
import android.content.DialogInterface;

// A message to the player with an OK button (and a cancel button, when asked).
final class MessageDialogTask implements Runnable {
    final String message;
    /**
     * Called when OK is pressed; AlertDialog buttons also dismiss the dialog after their listener
     * runs.
     */
    final DialogInterface.OnClickListener okListener;
    final boolean withCancel;

    MessageDialogTask(String message, DialogInterface.OnClickListener okListener, boolean withCancel) {
        this.message = message;
        this.okListener = okListener;
        this.withCancel = withCancel;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AdPlugIn.activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener);
        if (withCancel) {
            // A null listener still closes the dialog, so cancel simply dismisses it with no
            // callback.
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.show();
    }
}
