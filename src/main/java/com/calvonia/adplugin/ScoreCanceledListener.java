/*
 * Cancellation callback for a score task. It logs under the helper's log tag, then reports status
 * 0 with an empty string through sendScoreCallback, as the failure listeners do.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

class ScoreCanceledListener implements OnCanceledListener {

    final GameCenterHelper gamesHelper;

    ScoreCanceledListener(GameCenterHelper gamesHelper) {
        this.gamesHelper = gamesHelper;
    }

    @Override
    public void onCanceled() {
        Log.d(gamesHelper.logTag, StringDecoder.decode(""));
        gamesHelper.sendScoreCallback(0, "");
    }
}
