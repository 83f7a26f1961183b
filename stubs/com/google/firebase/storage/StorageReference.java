// Stand-in for Firebase Storage (see FirebaseStorage): a place in the bucket. An object is kept as a file under
// objects/, its custom metadata as JSON under metadata/, at the same path. Tasks complete at once.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

public class StorageReference {
    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                joined.append(joined.length() > 0 ? "/" : "").append(segment);
            }
        }
        return new StorageReference(root, joined.toString());
    }

    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        UploadTask task = new UploadTask();
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>(task);
        try {
            // The Uri's path is read as a local file and its scheme is ignored, so a content: Uri
            // fails here, though Firebase reads it through the ContentResolver.
            write(new File(root, "objects/" + path), read(new File(uri.getPath())));
            write(new File(root, "metadata/" + path), new JSONObject(metadata.custom).toString().getBytes(StandardCharsets.UTF_8));
            source.setResult(new UploadTask.TaskSnapshot());
        } catch (IOException | StorageException e) {
            source.setException(new StorageException(StorageException.ERROR_UNKNOWN, e));
        }
        return task;
    }

    public Task<StorageMetadata> getMetadata() {
        TaskCompletionSource<StorageMetadata> source = new TaskCompletionSource<>();
        try {
            JSONObject custom = new JSONObject(new String(read(new File(root, "metadata/" + path)), StandardCharsets.UTF_8));
            // Only the custom metadata is rebuilt; the size, content type and times that Firebase
            // reports are not kept.
            StorageMetadata.Builder builder = new StorageMetadata.Builder();
            for (Iterator<String> keys = custom.keys(); keys.hasNext(); ) {
                String key = keys.next();
                builder.setCustomMetadata(key, custom.getString(key));
            }
            source.setResult(builder.build());
        } catch (StorageException e) {
            source.setException(e);
        } catch (IOException | JSONException e) {
            source.setException(new StorageException(StorageException.ERROR_UNKNOWN, e));
        }
        return source.getTask();
    }

    public FileDownloadTask getFile(File destinationFile) {
        FileDownloadTask task = new FileDownloadTask();
        TaskCompletionSource<FileDownloadTask.TaskSnapshot> source = new TaskCompletionSource<>(task);
        try {
            write(destinationFile, read(new File(root, "objects/" + path)));
            source.setResult(new FileDownloadTask.TaskSnapshot());
        } catch (StorageException e) {
            source.setException(e);
        } catch (IOException e) {
            source.setException(new StorageException(StorageException.ERROR_UNKNOWN, e));
        }
        return task;
    }

    private static byte[] read(File file) throws IOException, StorageException {
        if (!file.isFile()) {
            throw new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, null);
        }
        return Files.readAllBytes(file.toPath());
    }

    private static void write(File file, byte[] data) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            Files.createDirectories(parent.toPath());
        }
        Files.write(file.toPath(), data);
    }
}
