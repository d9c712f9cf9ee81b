/*
 * Before each test, copies stubs/data into a new temporary directory and points the
 * firebase.database and firebase.storage system properties at that copy, so one test's writes
 * never reach the next. The static helpers drain the main looper and read a TextView's text or an
 * ImageView's bitmap by id. database() parses the copy's database.json as it stands at the moment
 * of the call.
 */
package com.melsalor.castingcrew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.stream.Stream;

/** Runs each test on a fresh copy of the stand-ins' sample data in stubs/data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    Path data;

    @Before
    public void copySampleData() throws Exception {
        Path from = Paths.get("stubs/data");
        data = Files.createTempDirectory("castingcrew");
        try (Stream<Path> paths = Files.walk(from)) {
            // Files.walk yields the root first and each parent before its children, so every
            // directory exists before its files are copied into it. The root maps to data itself,
            // an empty directory, which REPLACE_EXISTING allows to be replaced.
            for (Path path : (Iterable<Path>) paths::iterator) {
                Files.copy(path, data.resolve(from.relativize(path)), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        System.setProperty("firebase.database", data.resolve("database.json").toString());
        System.setProperty("firebase.storage", data.resolve("storage").toString());
    }

    static void idle() {
        // Runs main-looper tasks due within one simulated second, which delivers listeners that
        // the screens posted to the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The bitmap an ImageView shows, or null when none was set. */
    static Bitmap bitmap(Activity activity, int id) {
        // Both casts assume an ImageView holding a BitmapDrawable; any other view or drawable type
        // throws ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    JSONObject database() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(data.resolve("database.json"))));
    }
}
