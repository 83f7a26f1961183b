// Stand-in for the Firebase Realtime Database (see FirebaseDatabase): why a read was cancelled. This replacement
// has no rules and no connection to lose, so nothing is ever cancelled.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
