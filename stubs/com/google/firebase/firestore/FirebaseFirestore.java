// Stand-in for Cloud Firestore (a Google service, not served here): a small working replacement that keeps each
// Firebase app's documents in this process.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();

    public static FirebaseFirestore getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseFirestore db = INSTANCES.get(app.getName());
            if (db == null) {
                db = new FirebaseFirestore();
                INSTANCES.put(app.getName(), db);
            }
            return db;
        }
    }

    public CollectionReference collection(String collectionPath) {
        // The path is not checked, whereas Firestore throws IllegalArgumentException for a path
        // with an even number of segments.
        return new CollectionReference(this, collectionPath);
    }

    synchronized Map<String, Map<String, Object>> documents(String collectionPath) {
        Map<String, Map<String, Object>> documents = collections.get(collectionPath);
        if (documents == null) {
            documents = new LinkedHashMap<>();
            collections.put(collectionPath, documents);
        }
        return documents;
    }
}
