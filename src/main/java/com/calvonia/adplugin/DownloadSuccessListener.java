/*
 * Last step of a Storage download. On success it saves the count it was built with in the
 * activity's private preferences, under a key formed from the Firebase user id, then calls
 * AdPlugIn.onDownloadFileSuccess.
 */
package com.calvonia.adplugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class DownloadSuccessListener implements OnSuccessListener {

    final long count;

    DownloadSuccessListener(long count) {
        this.count = count;
    }

    public void handleDownload(FileDownloadTask.TaskSnapshot result) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
        SharedPreferences prefs = AdPlugIn.activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // clear() removes every entry in this preferences file first, so after each download it
        // holds only this one count.
        editor.clear();
        String key = AdPlugIn.getFirebaseUserId() + StringDecoder.decode("");
        editor.putLong(key, count);
        editor.apply();
        AdPlugIn.onDownloadFileSuccess();
    }

    @Override
    public void onSuccess(Object result) {
        handleDownload((FileDownloadTask.TaskSnapshot) result);
    }
}
