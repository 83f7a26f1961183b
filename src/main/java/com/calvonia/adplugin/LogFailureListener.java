package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

class LogFailureListener implements OnFailureListener {
    final GooglePlaySignInTask logger;

    LogFailureListener(GooglePlaySignInTask myTask) {
        this.logger = myTask;
    }

    public void onFailure(Exception e) {
        Log.d(this.logger.gamesHelper.logTag, StringDecoder.decode("") + e.getMessage());
    }
}
