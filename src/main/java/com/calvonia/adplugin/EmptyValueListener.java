/*
 * Realtime Database listener whose data-change and cancellation callbacks both do nothing, so no
 * snapshot and no database error is acted on.
 */
package com.calvonia.adplugin;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

final class EmptyValueListener implements ValueEventListener {
    EmptyValueListener() {
    }

    public void onDataChange(DataSnapshot dataSnapshot) {
    }

    public void onCancelled(DatabaseError databaseError) {
    }
}
