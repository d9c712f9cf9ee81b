/*
 * Checks that the listing adapter's getView, given four parallel lists, fills a row's date, month,
 * fun and location views from the requested position. With position 1 that is the second entry of
 * each list: "05", "Mar", "Web Series", "Delhi".
 */
package com.melsalor.castingcrew;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

public class listingTest extends AppTestCase {

    @Test
    public void aRowShowsTheValuesOfItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listing adapter = new listing(activity, new ArrayList<>(Arrays.asList("12", "05")), new ArrayList<>(Arrays.asList("Jan", "Mar")),
                new ArrayList<>(Arrays.asList("Film Audition", "Web Series")), new ArrayList<>(Arrays.asList("Mumbai", "Delhi")));
        // Passing null as convertView means no recycled row can supply the values; the FrameLayout
        // is only a parent to inflate against.
        View row = adapter.getView(1, null, new FrameLayout(activity));
        int[] ids = {R.id.date, R.id.month, R.id.fun, R.id.location};
        String[] values = {"05", "Mar", "Web Series", "Delhi"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], ((TextView) row.findViewById(ids[i])).getText().toString());
        }
    }
}
