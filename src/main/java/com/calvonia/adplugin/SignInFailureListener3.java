/*
 * Failure callback that logs the exception's message, which may be null, and reports
 * notifyDownloadFailed with code 0.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class SignInFailureListener3 implements OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        String error = e.getMessage();
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + error);
        AdPlugIn.notifyDownloadFailed(0);
    }
}
