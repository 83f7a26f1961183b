/*
 * Failure callback for a score task. It logs the exception's message with the helper's tag and
 * reports status 0 with an empty payload through sendScoreCallback, as the cancel listeners do.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

class ScoreFailureReporter implements OnFailureListener {

    final GameCenterHelper gamesHelper;

    ScoreFailureReporter(GameCenterHelper gamesHelper) {
        this.gamesHelper = gamesHelper;
    }

    @Override
    public void onFailure(Exception e) {
        Log.d(gamesHelper.logTag, StringDecoder.decode("") + e.getMessage());
        gamesHelper.sendScoreCallback(0, "");
    }
}
