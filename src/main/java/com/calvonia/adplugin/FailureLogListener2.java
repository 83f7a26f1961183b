/*
 * On a failed task, logs a debug message, prints the stack trace and sets
 * AdPlugIn.remoteConfigStatus back to 0; nothing is retried here.
 */
package com.calvonia.adplugin;

import static com.solbevio.premium.sudokupuzzle.StringDecoder.decode;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class FailureLogListener2 implements OnFailureListener {
    final InitTask authHelper;

    FailureLogListener2(InitTask authHelper) {
        this.authHelper = authHelper;
    }

    @Override
    public void onFailure(Exception e) {
        Log.d(decode(""), decode(""));
        e.printStackTrace();
        AdPlugIn.remoteConfigStatus = 0;
    }
}
