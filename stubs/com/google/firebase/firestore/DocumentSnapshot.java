// Stand-in for Cloud Firestore's document.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    /** null when the document does not exist */
    public Map<String, Object> getData() {
        return data;
    }

    public String getId() {
        return id;
    }
}
