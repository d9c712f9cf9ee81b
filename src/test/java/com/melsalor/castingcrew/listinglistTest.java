/*
 * Tests the listing detail screen. open starts listinglist with a key in the "p" extra, as
 * ContactsAdapter does, and idles until the read arrives; it is static so UserAccessTest can reuse
 * it. The cases cover entry 1's fields, photo, email and call actions, then entry 3's expanding
 * panel and Up target, and the toast entry 3 gives for having no photo.
 */
package com.melsalor.castingcrew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.core.app.NavUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import iammert.com.view.scalinglib.ScalingLayout;
import iammert.com.view.scalinglib.State;

public class listinglistTest extends AppTestCase {

    static listinglist open(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), listinglist.class).putExtra("p", key);
        listinglist activity = Robolectric.buildActivity(listinglist.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void showsTheEntryWithItsPhotoAndReachesItsContact() {
        listinglist activity = open("1");
        // Date and month must appear joined by a colon, as in "12:Jan".
        Object[][] shown = {{R.id.Event_name_dde, "Film Audition"}, {R.id.date_type, "12:Jan"}, {R.id.Location_type, "Mumbai"},
                {R.id.ptype, "Feature film"}, {R.id.R_type, "Lead"}, {R.id.lf, "Female, 20 to 28"}, {R.id.heighttypr, "5 ft 4 in"},
                {R.id.expr, "Yes"}, {R.id.dis, "Open audition for the lead role."}, {R.id.connect_details1, "9000000001"},
                {R.id.email_type, "films@example.com"}};
        for (Object[] field : shown) {
            assertEquals(field[1], text(activity, (Integer) field[0]));
        }
        assertNotNull(bitmap(activity, R.id.imageViewdd));

        activity.findViewById(R.id.imageViewWatchLatern).performClick();
        // The email action must start a chooser, so the email intent itself is read from its
        // EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"films@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("New Query for Film Audition", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.call).performClick();
        // Without CALL_PHONE, the first tap only requests the permission. After it is granted, a
        // second tap must place an ACTION_CALL to the contact number.
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9000000001", call.getDataString());
    }

    @Test
    public void panelExpandsOnATapAndCollapsesOnTheRootAndUpLeadsToTheMainScreen() {
        listinglist activity = open("3");
        ScalingLayout panel = activity.findViewById(R.id.scalingLayoutn);
        panel.performClick();
        idle();
        assertEquals(State.EXPANDED, panel.getState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filterLayout).getVisibility());
        // A tap on the root must collapse the panel and show the fab icon again.
        activity.findViewById(R.id.rootLayout).performClick();
        idle();
        assertEquals(State.COLLAPSED, panel.getState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fabIcon).getVisibility());

        // NavUtils reads the parent declared for this activity, which must be MainActivity.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(activity).getComponent().getClassName());
    }

    @Test
    public void aListingWithoutAPhotoSaysSo() {
        open("3");
        assertEquals("image not loded", ShadowToast.getTextOfLatestToast());
    }
}
