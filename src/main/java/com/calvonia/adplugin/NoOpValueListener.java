package com.calvonia.adplugin;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * No-op Firebase value listener.
 */
final class NoOpValueListener implements ValueEventListener {

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Intentionally empty -- snapshot is discarded
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // Intentionally empty
    }
}
