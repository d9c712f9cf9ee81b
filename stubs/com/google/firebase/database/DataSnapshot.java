// Stand-in for the Firebase Realtime Database (see FirebaseDatabase): the value at a path, as it
// was when it was read. A missing child has the value null and no children.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
        }
        return new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), node);
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public long getChildrenCount() {
        return value instanceof JSONObject ? ((JSONObject) value).length() : 0;
    }

    /** In the database's order: integer keys by their value, then the other keys by name. */
    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
        }
        keys.sort(Comparator.comparing((String k) -> k.matches("\\d{1,9}") ? String.format("%010d", Long.parseLong(k)) : "~" + k));
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : keys) {
            children.add(child(key));
        }
        return children;
    }
}
