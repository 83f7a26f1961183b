// Stand-in for Cloud Firestore (see FirebaseFirestore): one document.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collectionPath, String id) {
        this.db = db;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        Map<String, Object> data;
        synchronized (db) {
            Map<String, Object> stored = db.documents(collectionPath).get(id);
            data = stored != null ? new HashMap<>(stored) : null;
        }
        // The task is already complete when it is returned, while Firestore's get completes later,
        // once the read is done.
        return Tasks.forResult(new DocumentSnapshot(id, data));
    }

    /** set(data, SetOptions.merge()): the given fields are written over the stored ones. */
    public Task<Void> set(Map<String, Object> data) {
        synchronized (db) {
            Map<String, Map<String, Object>> documents = db.documents(collectionPath);
            Map<String, Object> stored = documents.get(id);
            if (stored == null) {
                stored = new HashMap<>();
                documents.put(id, stored);
            }
            stored.putAll(data);
        }
        return Tasks.forResult(null);
    }
}
