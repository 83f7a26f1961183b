// Stand-in for the Firebase Realtime Database (see FirebaseDatabase): a read of a place's children, ordered by
// their values (numbers before other values, then text order) and cut to the last ones.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase db;
    final String[] path;
    private final boolean byValue;
    private final int last;

    Query(FirebaseDatabase db, String[] path, boolean byValue, int last) {
        this.db = db;
        this.path = path;
        this.byValue = byValue;
        this.last = last;
    }

    public Query orderByValue() {
        return new Query(db, path, true, last);
    }

    public Query limitToLast(int limit) {
        return new Query(db, path, byValue, limit);
    }

    @SuppressWarnings("unchecked")
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value;
        synchronized (db) {
            value = db.root;
            for (String segment : path) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(segment) : null;
            }
            value = copy(value);
        }
        if (value instanceof Map && (byValue || last > 0)) {
            List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) value).entrySet());
            if (byValue) {
                // Equal values keep their write order; Firebase breaks such ties by key.
                children.sort((a, b) -> compare(a.getValue(), b.getValue()));
            }
            Map<String, Object> kept = new LinkedHashMap<>();
            for (Map.Entry<String, Object> child : children.subList(last > 0 ? Math.max(0, children.size() - last) : 0, children.size())) {
                kept.put(child.getKey(), child.getValue());
            }
            value = kept;
        }
        listener.onDataChange(new DataSnapshot(value));
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        // Booleans and maps fall after numbers and are compared as their text, whereas Firebase
        // puts booleans before numbers and maps after strings.
        if (a instanceof Number || b instanceof Number) {
            return a instanceof Number ? -1 : 1;
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /** Numbers are kept as Long or Double, a Map as children. */
    static Object copy(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
            copy.put(String.valueOf(child.getKey()), copy(child.getValue()));
        }
        return copy;
    }
}
