/*
 * Background thread that uploads a local file to Firebase Storage and tags it with a counter plus
 * any extra metadata from a JSON string. It first copies the file to a second file whose path is
 * filePath with a suffix, and it uploads that copy. The object is stored under remotePath, the
 * Firebase user id and the original file name. The counter is localCount + 1, or max(localCount,
 * remoteCount) + 1 when useMax is set, and UploadSuccessListener saves the same number locally
 * once the upload succeeds.
 */
package com.calvonia.adplugin;

import android.net.Uri;
import android.util.Log;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

final class FileUploadThread extends Thread {
    final String jsonMetadata;
    final String filePath;
    final String remotePath;
    final boolean useMax;
    final long localCount;
    final long remoteCount;

    FileUploadThread(String json, String localPath, String remotePath, boolean useMax, long localCount, long remoteCount) {
        this.jsonMetadata = json;
        this.filePath = localPath;
        this.remotePath = remotePath;
        this.useMax = useMax;
        this.localCount = localCount;
        this.remoteCount = remoteCount;
    }

    public void run() {
        super.run();
        StorageReference storageRef = FirebaseStorage.getInstance().getReference();
        // This stays null when the JSON can't be parsed, and the upload then goes ahead with only
        // the counter metadata.
        JSONObject metadataJson = null;

        try {
            metadataJson = new JSONObject(this.jsonMetadata);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        try {
            File originalFile = new File(this.filePath);
            File tempFile = new File(this.filePath + StringDecoder.decode(""));

            if (!originalFile.exists()) {
                Log.e(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                return;
            } else if (!tempFile.exists()) {
                tempFile.createNewFile();
            }

            Uri localUri = Uri.fromFile(originalFile);
            Uri tempUri = Uri.fromFile(tempFile);

            // A failed copy ends the thread before any storage call is made.
            if (!AdPlugIn.copyFile(originalFile, tempFile)) {
                return;
            }

            // An empty Firebase user id ends the thread without uploading.
            if (AdPlugIn.getFirebaseUserId().isEmpty()) {
                return;
            }

            // The object name uses the original file's last path segment, not the copy's, so the
            // remote name matches the local file.
            StorageReference remoteFileRef = storageRef.child(
                    this.remotePath + StringDecoder.decode("") +
                    AdPlugIn.getFirebaseUserId() + StringDecoder.decode("") +
                    localUri.getLastPathSegment());

            StorageMetadata.Builder metadataBuilder = new StorageMetadata.Builder();

            // Example: localCount 3 and remoteCount 7 give a counter of 8 with useMax and 4
            // without it.
            if (this.useMax) {
                metadataBuilder.setCustomMetadata(StringDecoder.decode(""),
                        String.valueOf(Math.max(this.localCount, this.remoteCount) + 1));
            } else {
                metadataBuilder.setCustomMetadata(StringDecoder.decode(""),
                        String.valueOf(this.localCount + 1));
            }

            // Each JSON key becomes custom metadata, with optString reading its value as a string.
            // Because these are set after the counter, a key equal to the counter key would
            // replace the counter value.
            if (!this.jsonMetadata.isEmpty() && metadataJson != null) {
                Iterator<String> keys = metadataJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = metadataJson.optString(key);
                    metadataBuilder.setCustomMetadata(key, value);
                }
            }

            // putFile returns at once, and the result arrives later through the two listeners,
            // after run() has returned.
            UploadTask uploadTask = remoteFileRef.putFile(tempUri, metadataBuilder.build());
            uploadTask.addOnSuccessListener(new UploadSuccessListener(this));
            uploadTask.addOnFailureListener(new UploadFailureListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
