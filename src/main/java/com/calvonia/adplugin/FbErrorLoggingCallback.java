package com.calvonia.adplugin;

import android.util.Log;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class FbErrorLoggingCallback implements GraphRequest.Callback {
    @Override
    public void onCompleted(com.facebook.GraphResponse response) {
        FacebookRequestError error = response.getError();
        if (error != null) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + error.getErrorMessage());
            AdPlugIn.reportScoreFailed(error.getErrorCode());
        }else {
            AdPlugIn.notifySubmitScoreSuccess();
        }
    }
}
