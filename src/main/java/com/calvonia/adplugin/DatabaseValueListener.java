/*
 * Holds a path string and answers Firebase Realtime Database value events with empty handlers, so
 * data changes and cancellations have no effect here.
 */
package com.calvonia.adplugin;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

final class DatabaseValueListener implements ValueEventListener {
    final String path;

    DatabaseValueListener(String path) {
        this.path = path;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
