/*
 * First step of a Storage download. Once the remote file's metadata arrives, it reads a count from
 * a custom metadata field. It passes that count, the paths, the file name and the overwrite flag
 * to AdPlugIn.downloadFileToPath.
 */
package com.calvonia.adplugin;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageMetadata;
import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class MetadataSuccessListener3 implements OnSuccessListener {

    final String remotePath;
    final String localPath;
    final String fileName;
    final boolean overwrite;

    MetadataSuccessListener3(String remotePath, String localPath, String fileName, boolean overwrite) {
        this.remotePath = remotePath;
        this.localPath = localPath;
        this.fileName = fileName;
        this.overwrite = overwrite;
    }

    public void handleMetadata(StorageMetadata metadata) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
        String countText = metadata.getCustomMetadata(StringDecoder.decode(""));
        // If the field is missing or not numeric, parseLong throws NumberFormatException and
        // downloadFileToPath is never called.
        long count = Long.parseLong(countText);
        AdPlugIn.downloadFileToPath(remotePath, localPath, fileName, count, overwrite);
    }

    @Override
    public void onSuccess(Object result) {
        handleMetadata((StorageMetadata) result);
    }
}
