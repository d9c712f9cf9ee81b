/*
 * Drives LoginActivity through its form: logIn types a number, clicks the button and idles so the
 * posted database reply is delivered. One test checks an accepted login, and that a second launch
 * goes straight on without the form. The other checks that two rejected numbers stay on the form
 * with the same toast.
 */
package com.melsalor.castingcrew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {

    private LoginActivity logIn(String number) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_mobile)).setText(number);
        activity.findViewById(R.id.login).performClick();
        idle();
        return activity;
    }

    @Test
    public void activeMemberGetsInAndIsKeptLoggedIn() {
        // The test expects this number to have status "1" in the copied data.
        LoginActivity activity = logIn("9876543210");
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SharedPreferences prefs = activity.getSharedPreferences("mob", 0);
        assertEquals("9876543210", prefs.getString("mn", null));
        assertEquals("1", prefs.getString("st", null));

        // This second activity is never clicked: it must find the preferences saved by the first
        // and start MainActivity from onCreate alone.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void blockedAndUnknownNumbersStayWithAMessage() {
        // Going by the test's name, one number has a non-active status and the other has no
        // record; both must give the same message and no new screen.
        for (String number : new String[] {"9123456780", "5550000000"}) {
            LoginActivity activity = logIn(number);
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
            assertEquals(number + " is not an active member", ShadowToast.getTextOfLatestToast());
        }
    }
}
