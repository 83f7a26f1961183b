// Stand-in for Cloud Firestore (see FirebaseFirestore): a collection of documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionReference {
    private final FirebaseFirestore db;
    private final String path;

    CollectionReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(db, path, documentPath);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> snapshots = new ArrayList<>();
        synchronized (db) {
            // Documents come in first-write order; Firestore sorts a collection's documents by ID.
            for (Map.Entry<String, Map<String, Object>> document : db.documents(path).entrySet()) {
                snapshots.add(new DocumentSnapshot(document.getKey(), new HashMap<>(document.getValue())));
            }
        }
        return Tasks.forResult(new QuerySnapshot(snapshots));
    }
}
