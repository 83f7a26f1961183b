package com.calvonia.adplugin;

import android.util.Log;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class FbErrorLoggingCallback implements GraphRequest.b_2 {
    @Override
    public void a(com.facebook.N response) {
        FacebookRequestError error = response.a();
        if (error != null) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + error.getErrorMessage());
            AdPlugIn.reportScoreFailed(error.getErrorCode());
        }else {
            AdPlugIn.notifySubmitScoreSuccess();
        }
    }
}
