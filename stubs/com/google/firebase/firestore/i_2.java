// Stand-in for Cloud Firestore's document (DocumentSnapshot), under the obfuscated names the app's code calls.
package com.google.firebase.firestore;

import java.util.Map;

public class i_2 {
    private final String id;
    private final Map<String, Object> data;

    i_2(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    /** getData: null when the document does not exist */
    public Map<String, Object> b() {
        return data;
    }

    /** getId */
    public String c() {
        return id;
    }
}
