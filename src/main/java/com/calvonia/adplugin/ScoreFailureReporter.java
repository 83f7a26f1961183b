package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

class ScoreFailureReporter implements OnFailureListener {

    final GameCenterHelper request;

    ScoreFailureReporter(GameCenterHelper request) {
        this.request = request;
    }

    @Override
    public void onFailure(Exception e) {
        Log.d(request.logTag, StringDecoder.decode("") + e.getMessage());
        request.sendScoreCallback(0, "");
    }
}
