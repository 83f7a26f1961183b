/*
 * Sends exactly one string through dispatchStringCallback for each read. An existing snapshot
 * sends its text; a missing value sends the default.
 */
package com.calvonia.adplugin;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

// One value to the game, or the default when there is none.
final class DefaultValueListener implements ValueEventListener {
    final String defaultValue;

    DefaultValueListener(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        AdPlugIn.dispatchStringCallback(snapshot.exists() ? AdPlugIn.valueText(snapshot) : defaultValue);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // A cancelled read answers the same as a missing value, so the game always gets a reply.
        AdPlugIn.dispatchStringCallback(defaultValue);
    }
}
