/*
 * Dialog button handler that, for any button, asks for one decoded permission on AdPlugIn's
 * activity with request code 101; the answer comes back to that activity under the same code.
 */
package com.calvonia.adplugin;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Requests a permission when the dialog button is clicked.
 */
final class PermissionRequestClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(
                AdPlugIn.activity,
                new String[]{com.solbevio.premium.sudokupuzzle.StringDecoder.decode("")},
                101);
    }
}
