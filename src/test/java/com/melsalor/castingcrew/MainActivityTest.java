/*
 * Runs MainActivity against the copied data. The tests cover the Home list and a tap into one
 * listing, then the Profile tab's fields and logout. They also switch back to Home before
 * Profile's reply arrives, and check the list and the next key after a listing is removed from
 * database.json before launch.
 */
package com.melsalor.castingcrew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;

public class MainActivityTest extends AppTestCase {

    @Test
    public void homeListsTheActiveCastingCallsAndOpensTheTappedOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.ll);
        // Two rows are expected. The second row's tap must send "3" as the "p" extra, which ties
        // row order to key order.
        assertEquals(2, list.getChildCount());
        assertEquals("Web Series", ((TextView) list.getChildAt(1).findViewById(R.id.fun)).getText().toString());
        assertEquals("Delhi", ((TextView) list.getChildAt(1).findViewById(R.id.location)).getText().toString());

        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(listinglist.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("p"));
    }

    @Test
    public void profileShowsTheMemberAndLogoutForgetsThem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("mob", 0);
        // The login is stored before the Profile tab is opened, so the profile is expected to show
        // this member's record.
        prefs.edit().putString("mn", "9876543210").putString("st", "1").commit();
        activity.findViewById(R.id.navigation_dashboard).performClick();
        idle();
        assertEquals("Asha Rao", text(activity, R.id.pro_name));
        assertEquals("9876543210", text(activity, R.id.pro_mobile));
        assertEquals("asha@example.com", text(activity, R.id.pro_image));
        assertEquals("Fair", text(activity, R.id.pro_com));
        assertEquals("24", text(activity, R.id.pro_Age));
        assertNotNull(bitmap(activity, R.id.user_img));

        // Logout must clear both keys and start LoginActivity. This activity is still usable here,
        // so reopening Profile must show an empty name.
        activity.findViewById(R.id.logout).performClick();
        assertFalse(prefs.contains("mn"));
        assertFalse(prefs.contains("st"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.navigation_dashboard).performClick();
        idle();
        assertEquals("", text(activity, R.id.pro_name));
    }

    @Test
    public void leavingProfileBeforeItsDataArrives() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Profile, then Home, are opened before any idle, so Profile's read is still queued when
        // its fragment is replaced. The Home list must still fill with its two rows afterwards.
        for (int id : new int[] {R.id.navigation_dashboard, R.id.navigation_home}) {
            activity.findViewById(id).performClick();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        idle();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.ll)).getChildCount());
    }

    @Test
    public void aDeletedListingLeavesTheOthersListedAndItsKeyUnused() throws Exception {
        // Entry "2" is removed from the copy before launch. The list must still show two rows, and
        // the upload form's next key must be "4", not the freed "2".
        JSONObject database = database();
        database.getJSONObject("create_list").remove("2");
        Files.write(data.resolve("database.json"), database.toString().getBytes());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.ll)).getChildCount());
        UserAccess admin = Robolectric.buildActivity(UserAccess.class).setup().get();
        idle();
        assertEquals("4", text(admin, R.id.seqnoupload));
    }
}
