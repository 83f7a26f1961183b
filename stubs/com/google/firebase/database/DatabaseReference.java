// Stand-in for the Firebase Realtime Database (see FirebaseDatabase): a place in the tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase db, String[] path) {
        super(db, path, false, 0);
    }

    /**
     * No character of the path is checked, whereas Firebase throws a DatabaseException for '.',
     * '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        List<String> joined = new ArrayList<>(Arrays.asList(path));
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                joined.add(segment);
            }
        }
        return new DatabaseReference(db, joined.toArray(new String[0]));
    }

    /** null removes the value, and the places left empty with it. */
    public Task<Void> setValue(Object value) {
        synchronized (db) {
            db.root = put(db.root, 0, copy(value));
        }
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private Object put(Object node, int depth, Object value) {
        if (depth == path.length) {
            return value;
        }
        Map<String, Object> children = node instanceof Map ? (Map<String, Object>) node : new LinkedHashMap<>();
        Object child = put(children.get(path[depth]), depth + 1, value);
        if (child == null) {
            children.remove(path[depth]);
        } else {
            children.put(path[depth], child);
        }
        return children.isEmpty() ? null : children;
    }
}
