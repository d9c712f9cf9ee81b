/*
 * Exercises the admin screen UserAccess in two ways: granting and then revoking access by mobile
 * number, and uploading a new listing with a photo. Each test opens the screen and idles once so
 * its first reads have arrived. It then checks the toasts, the copied database.json and the photo
 * files written under storage.
 */
package com.melsalor.castingcrew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserAccessTest extends AppTestCase {

    private static UserAccess open() {
        UserAccess activity = Robolectric.buildActivity(UserAccess.class).setup().get();
        idle();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void accessActivatesWithTheWelcomeSmsOrBlocks() throws Exception {
        UserAccess activity = open();
        // With "1", the number is stored with status "1" and a dialog stays up while the welcome
        // SMS is sent. With "0" below, the same record's status becomes "0".
        type(activity, R.id.userMobileNumbetr, "9123456780");
        type(activity, R.id.ful_nametwo, "1");
        activity.findViewById(R.id.us).performClick();
        assertEquals("9123456780Added Sucessfully", ShadowToast.getTextOfLatestToast());
        assertEquals("1", database().getJSONObject("users").getJSONObject("9123456780").getString("status"));
        // the SMS gateway can't be reached here: Volley's error listener closes the dialog
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Volley works on its own thread, so real time has to pass. Each round sleeps 100 ms and
        // then runs what was posted to the main looper, giving up after 300 rounds, about 30
        // seconds.
        for (int i = 0; i < 300 && dialog.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());

        type(activity, R.id.ful_nametwo, "0");
        activity.findViewById(R.id.us).performClick();
        assertEquals("9123456780is Blockes Sucessful", ShadowToast.getTextOfLatestToast());
        assertEquals("0", database().getJSONObject("users").getJSONObject("9123456780").getString("status"));
    }

    @Test
    public void newListingIsStoredWithItsPhotoAndShownToMembers() throws Exception {
        UserAccess activity = open();
        // The screen must show "4" as the next key for the copied data; after a successful upload
        // it moves to "5".
        assertEquals("4", text(activity, R.id.seqnoupload));
        activity.findViewById(R.id.relupload).performClick();
        // Tapping the photo area must start a chooser with request code 22. The test answers it
        // with a local file URI, as though a picture had been picked.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(22, chooser.requestCode);
        Uri photo = Uri.fromFile(data.resolve("storage/media-bucket.example/Film Audition").toFile());
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertNotNull(bitmap(activity, R.id.img_profileupload));

        type(activity, R.id.ful_nameupload, "Theatre Play");
        // Each pair is an input field and the key it must be stored under in create_list. Every
        // field gets "my " plus that key, so the check below can match each value to its key.
        Object[][] fields = {{R.id.dateupload, "date"}, {R.id.monthupload, "month"}, {R.id.Conplexionupload, "Location"},
                {R.id.mobile_numberupload, "con_number"}, {R.id.Email_idupload, "email"}, {R.id.projecttypeupload, "pro_type"},
                {R.id.roletypeupload, "Roal_type"}, {R.id.lookingforupload, "Looking_for"}, {R.id.hightupload, "height"},
                {R.id.experienceuupload, "Exprienced"}, {R.id.Descriptionupload, "dis"}};
        for (Object[] field : fields) {
            type(activity, (Integer) field[0], "my " + field[1]);
        }
        activity.findViewById(R.id.sudataupload).performClick();
        idle();
        assertEquals("Image Uploaded!!", ShadowToast.getTextOfLatestToast());
        assertEquals("5", text(activity, R.id.seqnoupload));
        assertTrue(data.resolve("storage/media-bucket.example/Theatre Play").toFile().exists());
        JSONObject entry = database().getJSONObject("create_list").getJSONObject("4");
        for (Object[] field : fields) {
            assertEquals("my " + field[1], entry.getString((String) field[1]));
        }
        // The title is stored under fun and also names the photo in img, matching the file checked
        // under storage above.
        assertEquals("Theatre Play", entry.getString("fun"));
        assertEquals("Theatre Play", entry.getString("img"));
        assertEquals("1", entry.getString("status"));

        // The new listing must appear as the third Home row, and its detail screen must load the
        // uploaded photo.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView list = main.findViewById(R.id.ll);
        assertEquals("Theatre Play", ((TextView) list.getChildAt(2).findViewById(R.id.fun)).getText().toString());
        listinglist detail = listinglistTest.open("4");
        assertNotNull(bitmap(detail, R.id.imageViewdd));
    }
}
