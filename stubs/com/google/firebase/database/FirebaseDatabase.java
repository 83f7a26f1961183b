// Stand-in for the Firebase Realtime Database (a Google service, not served here): a small working replacement
// that keeps one tree of values in this process. Listeners are called at once with what the tree holds.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** null, a value, or a Map of children */
    Object root;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }
}
