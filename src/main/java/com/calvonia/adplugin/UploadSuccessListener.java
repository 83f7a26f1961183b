/*
 * Success callback for FileUploadThread's upload. It saves the same counter value the upload
 * attached as metadata into shared preferences, under a key built from the Firebase user id.
 */
package com.calvonia.adplugin;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

class UploadSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    final FileUploadThread uploader;

    UploadSuccessListener(FileUploadThread thread) {
        this.uploader = thread;
    }

    public void handleUploadSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences.Editor editor = AdPlugIn.activity.getSharedPreferences(StringDecoder.decode(""), 0).edit();
        // clear() wipes every entry in this preferences file, so the new counter is the only entry
        // left after apply().
        editor.clear();
        if (this.uploader.useMax) {
            // This uses the same formula as the upload metadata: localCount 3 and remoteCount 7
            // store 8 with useMax and 4 without it.
            editor.putLong(AdPlugIn.getFirebaseUserId() + StringDecoder.decode(""), Math.max(this.uploader.localCount, this.uploader.remoteCount) + 1);
        } else {
            editor.putLong(AdPlugIn.getFirebaseUserId() + StringDecoder.decode(""), this.uploader.localCount + 1);
        }
        // apply() writes asynchronously and does not block the calling thread.
        editor.apply();
    }

    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        handleUploadSuccess(taskSnapshot);
    }
}
