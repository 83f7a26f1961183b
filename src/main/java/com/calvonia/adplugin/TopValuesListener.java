/*
 * Collects every child's value into a list and sends that list as one JSON array string. A
 * cancelled read sends an empty string instead.
 */
package com.calvonia.adplugin;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

// The top values of a key to the game, the highest first, as a JSON array.
final class TopValuesListener implements ValueEventListener {
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        List<Object> values = new ArrayList<>();
        for (DataSnapshot child : snapshot.getChildren()) {
            // Inserting at index 0 reverses the delivered order: children arriving as 10, 20, 30
            // come out as [30, 20, 10], so the highest is first.
            values.add(0, child.getValue());
        }
        AdPlugIn.dispatchStringCallback(new JSONArray(values).toString());
    }

    @Override
    public void onCancelled(DatabaseError error) {
        AdPlugIn.dispatchStringCallback("");
    }
}
