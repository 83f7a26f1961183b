/*
 * Failure callback for FileUploadThread's upload that prints the stack trace and logs an error,
 * and it leaves the saved local counter unchanged.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

class UploadFailureListener implements OnFailureListener {
    final FileUploadThread uploader;

    UploadFailureListener(FileUploadThread thread) {
        this.uploader = thread;
    }

    public void onFailure(Exception exception) {
        exception.printStackTrace();
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
