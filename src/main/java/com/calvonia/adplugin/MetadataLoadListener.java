/*
 * Decides whether a remote file needs downloading. It compares a time value from the file's
 * Firebase Storage custom metadata with the last time saved in private preferences under a key
 * built from the Firebase user id.
 */
package com.calvonia.adplugin;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageMetadata;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class MetadataLoadListener implements OnSuccessListener<StorageMetadata> {
    public void onMetadataLoaded(StorageMetadata metadata) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
        // With no saved value the default is 0, so any positive remote time reports 1.
        long last = AdPlugIn.activity.getSharedPreferences(StringDecoder.decode(""), Activity.MODE_PRIVATE).getLong(AdPlugIn.getFirebaseUserId() + StringDecoder.decode(""), 0);
        String timeMetadata = metadata.getCustomMetadata(StringDecoder.decode(""));
        // For example, a saved 500 and a remote 500 give 0, while a remote 501 gives 1.
        if (Long.parseLong(timeMetadata) <= last) {
            AdPlugIn.notifyDownloadNeeded(0);
        } else {
            AdPlugIn.notifyDownloadNeeded(1);
        }

    }

    @Override
    public void onSuccess(StorageMetadata storageMetadata) {
        onMetadataLoaded(storageMetadata);
    }
}
