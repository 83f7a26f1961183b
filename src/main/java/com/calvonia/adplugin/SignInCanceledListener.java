/*
 * When the task it is attached to is canceled, logs a debug message and calls sendScoreCallback(0,
 * ""), the same failure report the score listeners use.
 */
package com.calvonia.adplugin;

import static com.solbevio.premium.sudokupuzzle.StringDecoder.decode;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;

class SignInCanceledListener implements OnCanceledListener {
    final GameCenterHelper gamesHelper;

    SignInCanceledListener(GameCenterHelper googlePlayGameHelper) {
        this.gamesHelper = googlePlayGameHelper;
    }

    @Override
    public void onCanceled() {
        Log.d(this.gamesHelper.logTag, decode(""));
        this.gamesHelper.sendScoreCallback(0, "");
    }
}
