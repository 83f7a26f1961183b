/*
 * Answers one database read with either content or a failure, never both. An existing snapshot's
 * text goes to dispatchStringCallback. A missing value and a cancelled read both go to
 * onInfoboxUpdateFailed.
 */
package com.calvonia.adplugin;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

// The infobox's content to the game, or its failure when there is none.
final class InfoboxContentListener implements ValueEventListener {
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            AdPlugIn.dispatchStringCallback(AdPlugIn.valueText(snapshot));
        } else {
            AdPlugIn.onInfoboxUpdateFailed();
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        AdPlugIn.onInfoboxUpdateFailed();
    }
}
