/*
 * Failure callback that logs the exception's message at debug level, under the log tag of the
 * GameCenterHelper reached through the given GooglePlaySignInTask.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

class LogFailureListener implements OnFailureListener {
    final GooglePlaySignInTask task;

    LogFailureListener(GooglePlaySignInTask task) {
        this.task = task;
    }

    public void onFailure(Exception e) {
        Log.d(this.task.gamesHelper.logTag, StringDecoder.decode("") + e.getMessage());
    }
}
