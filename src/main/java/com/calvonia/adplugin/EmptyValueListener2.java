/*
 * Database value listener that ignores both data changes and cancellations, so attaching it sets
 * off no work in this code.
 */
package com.calvonia.adplugin;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

final class EmptyValueListener2 implements ValueEventListener {
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
