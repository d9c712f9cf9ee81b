// Stand-in for the Firebase Realtime Database (see FirebaseDatabase): a path in the tree. The file
// is read at each call and written back after each setValue; listeners are called on the main
// thread after the call that added them returns, and lasting ones again after each setValue.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private static final List<Runnable> LISTENERS = new ArrayList<>();
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    public void setValue(Object value) {
        try {
            JSONObject tree = read();
            JSONObject node = tree;
            String[] keys = path.replaceAll("/+", "/").replaceFirst("^/", "").split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                if (node.optJSONObject(keys[i]) == null) {
                    node.put(keys[i], new JSONObject());
                }
                node = node.getJSONObject(keys[i]);
            }
            node.put(keys[keys.length - 1], toJson(value));
            Files.write(file().toPath(), tree.toString(2).getBytes(StandardCharsets.UTF_8));
            for (Runnable delivery : LISTENERS) {
                new Handler(Looper.getMainLooper()).post(delivery);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(delivery(listener));
    }

    /** Called now and again after each setValue. */
    public void addValueEventListener(ValueEventListener listener) {
        Runnable delivery = delivery(listener);
        LISTENERS.add(delivery);
        new Handler(Looper.getMainLooper()).post(delivery);
    }

    private Runnable delivery(final ValueEventListener listener) {
        return new Runnable() {
            @Override
            public void run() {
                DataSnapshot snapshot;
                try {
                    snapshot = new DataSnapshot(null, read()).child(path);
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(e.toString()));
                    return;
                }
                listener.onDataChange(snapshot);
            }
        };
    }

    private static File file() {
        return new File(System.getProperty("firebase.database"));
    }

    private static JSONObject read() throws Exception {
        File file = file();
        return file.exists() ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new JSONObject();
    }

    /** Strings stay as they are; an object is stored by its public fields, leaving out nulls. */
    private static Object toJson(Object value) throws Exception {
        if (value instanceof String) {
            return value;
        }
        JSONObject object = new JSONObject();
        for (Field field : value.getClass().getFields()) {
            object.putOpt(field.getName(), field.get(value));
        }
        return object;
    }
}
