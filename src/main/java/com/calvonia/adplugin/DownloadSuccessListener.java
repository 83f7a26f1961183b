package com.calvonia.adplugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class DownloadSuccessListener implements OnSuccessListener {

    final long timestamp;

    DownloadSuccessListener(long timestamp) {
        this.timestamp = timestamp;
    }

    public void handleDownload(FileDownloadTask.TaskSnapshot result) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
        SharedPreferences prefs = AdPlugIn.activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        String key = AdPlugIn.getFirebaseUserId() + StringDecoder.decode("");
        editor.putLong(key, timestamp);
        editor.apply();
        AdPlugIn.onDownloadFileSuccess();
    }

    @Override
    public void onSuccess(Object result) {
        FileDownloadTask.TaskSnapshot snapshot = (FileDownloadTask.TaskSnapshot) result;
        handleDownload(snapshot);
    }
}
