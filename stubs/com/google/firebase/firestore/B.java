// Stand-in for Cloud Firestore's query result (QuerySnapshot), under the obfuscated name the app's code calls.
package com.google.firebase.firestore;

import java.util.List;

public class B {
    private final List<i_2> documents;

    B(List<i_2> documents) {
        this.documents = documents;
    }

    /** getDocuments */
    public List<i_2> a() {
        return documents;
    }
}
