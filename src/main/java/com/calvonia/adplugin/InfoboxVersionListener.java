/*
 * Compares the stored text with the version given at construction. A present, different value
 * reports 1, for example stored 3 against 2. An equal value, a missing node or a cancelled read
 * reports 0. The && skips valueText on a missing snapshot.
 */
package com.calvonia.adplugin;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

// 1 to the game when the infobox's version differs from the game's, else 0.
final class InfoboxVersionListener implements ValueEventListener {
    final String version;

    InfoboxVersionListener(String version) {
        this.version = version;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        AdPlugIn.notifyInfoboxNeedUpdate(snapshot.exists() && !AdPlugIn.valueText(snapshot).equals(version) ? 1 : 0);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        AdPlugIn.notifyInfoboxNeedUpdate(0);
    }
}
