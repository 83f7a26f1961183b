/*
 * Failure handler that logs the exception message under the helper's log tag and sends a status-0
 * score callback with an empty string, so a failed request still gets an answer.
 */
package com.calvonia.adplugin;

import static com.solbevio.premium.sudokupuzzle.StringDecoder.decode;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class SignInFailureListener2 implements OnFailureListener {
    final GameCenterHelper gamesHelper;

    SignInFailureListener2(GameCenterHelper googlePlayGameHelper) {
        this.gamesHelper = googlePlayGameHelper;
    }

    @Override
    public void onFailure(Exception e) {
        Log.d(this.gamesHelper.logTag, decode("") + e.getMessage());
        this.gamesHelper.sendScoreCallback(0, "");
    }
}
