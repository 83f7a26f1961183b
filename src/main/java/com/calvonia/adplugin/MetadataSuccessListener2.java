package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageMetadata;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class MetadataSuccessListener2 implements OnSuccessListener<StorageMetadata> {
    final String localPath;
    final String cacheKey;
    final String remotePrefix;
    final boolean compareForward;

    MetadataSuccessListener2(String local, String cache, String remote, boolean compare) {
        this.localPath = local;
        this.cacheKey = cache;
        this.remotePrefix = remote;
        this.compareForward = compare;
    }

    public void handleMetadata(StorageMetadata metadata) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
        AdPlugIn.startDownloadThread(this.localPath, this.cacheKey,
                Long.parseLong(metadata.getCustomMetadata(StringDecoder.decode(""))),
                this.remotePrefix, this.compareForward);
    }

    public void onSuccess(StorageMetadata storageMetadata) {
        handleMetadata(storageMetadata);
    }
}
