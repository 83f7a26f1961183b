package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

class ScoreCancelLogListener implements OnCanceledListener {

    final GameCenterHelper request;

    ScoreCancelLogListener(GameCenterHelper request) {
        this.request = request;
    }

    @Override
    public void onCanceled() {
        Log.d(request.logTag, StringDecoder.decode(""));
        request.sendScoreCallback(0, "");
    }
}
