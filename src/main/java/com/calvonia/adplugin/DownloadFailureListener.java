/*
 * Failure callback that prints the exception and resets AdPlugIn.remoteConfigStatus to 0, the same
 * value InitTask sets when remote config setup fails.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class DownloadFailureListener implements OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        e.printStackTrace();
        AdPlugIn.remoteConfigStatus = 0;
    }
}
