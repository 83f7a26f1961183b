/*
 * Handles failure of a storage request. A missing object is treated as recoverable: it starts
 * AdPlugIn.startDownloadThread with the stored local path, keys JSON, remote path and flag,
 * passing 0L as the third argument. Every other error code is only logged with the exception
 * message.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class StorageFailureListener2 implements OnFailureListener {
    final String localPath, keysJson, remotePath;
    final boolean useMax;

    StorageFailureListener2(String localPath, String keysJson, String remotePath, boolean useMax) {
        this.localPath = localPath;
        this.keysJson = keysJson;
        this.remotePath = remotePath;
        this.useMax = useMax;
    }

    @Override
    public void onFailure(Exception exception) {
        // The exception is cast to StorageException to read its error code, so this listener must
        // be attached only to tasks that fail with that type.
        int errorCode = ((StorageException) exception).getErrorCode();
        if (errorCode == StorageException.ERROR_OBJECT_NOT_FOUND) {
            // Only ERROR_OBJECT_NOT_FOUND leads to a new download thread. Any other code ends here
            // after logging.
            AdPlugIn.startDownloadThread(localPath, keysJson, 0L, remotePath, useMax);
        } else {
            String errorMsg = exception.getMessage();
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + errorMsg);
        }
    }
}
