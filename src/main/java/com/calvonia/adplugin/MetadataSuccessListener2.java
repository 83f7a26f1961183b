/*
 * Success callback for a Storage metadata fetch. It reads the counter from the object's custom
 * metadata and starts the download thread with that counter, passing along the local path, the key
 * JSON, the remote path and the useMax flag.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageMetadata;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class MetadataSuccessListener2 implements OnSuccessListener<StorageMetadata> {
    final String localPath;
    final String keysJson;
    final String remotePath;
    final boolean useMax;

    MetadataSuccessListener2(String localPath, String keysJson, String remotePath, boolean useMax) {
        this.localPath = localPath;
        this.keysJson = keysJson;
        this.remotePath = remotePath;
        this.useMax = useMax;
    }

    public void handleMetadata(StorageMetadata metadata) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
        // Long.parseLong throws NumberFormatException when the counter entry is missing (null) or
        // not a number, and in that case the download thread is not started.
        AdPlugIn.startDownloadThread(this.localPath, this.keysJson,
                Long.parseLong(metadata.getCustomMetadata(StringDecoder.decode(""))),
                this.remotePath, this.useMax);
    }

    public void onSuccess(StorageMetadata storageMetadata) {
        handleMetadata(storageMetadata);
    }
}
