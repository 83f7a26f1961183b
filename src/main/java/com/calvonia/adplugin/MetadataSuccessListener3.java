package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageMetadata;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class MetadataSuccessListener3 implements OnSuccessListener {

    final String remotePath;
    final String localPath;
    final String key;
    final boolean overwrite;

    MetadataSuccessListener3(String remotePath, String localPath, String key, boolean overwrite) {
        this.remotePath = remotePath;
        this.localPath = localPath;
        this.key = key;
        this.overwrite = overwrite;
    }

    public void handleMetadata(StorageMetadata metadata) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
        String customSize = metadata.getCustomMetadata(StringDecoder.decode(""));
        long size = Long.parseLong(customSize);
        AdPlugIn.downloadFileToPath(remotePath, localPath, key, size, overwrite);
    }

    @Override
    public void onSuccess(Object result) {
        StorageMetadata metadataResult = (StorageMetadata) result;
        handleMetadata(metadataResult);
    }
}
