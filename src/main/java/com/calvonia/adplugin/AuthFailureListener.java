/*
 * Failure callback that logs the exception's message at error level, then calls
 * AdPlugIn.notifyDownloadNeeded with code 2.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class AuthFailureListener implements OnFailureListener {
    AuthFailureListener() {
    }

    public void onFailure(Exception exception) {
        // getMessage() can be null, and string concatenation then appends the text "null".
        String errorMessage = exception.getMessage();
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + errorMessage);
        AdPlugIn.notifyDownloadNeeded(2);
    }
}
