/*
 * Failure callback that prints the stack trace, logs an error and reports notifyDownloadFailed(0),
 * the code EmailSignInListener2 also sends.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class SignInErrorListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
        AdPlugIn.notifyDownloadFailed(0);
    }
}
