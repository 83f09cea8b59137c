/*
 * Builds a RecyclerView with one header and two PrayerTime rows and lays it out on a fixed 1080 by
 * 1920 canvas. It checks that the data row under the header binds its own day, month name and
 * evening time. A click on that row must report the data index, not the adapter position. Finally
 * the test clears the rows and checks that only the header is left, both counted and drawn.
 */
package com.cytanex.duavesureler.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.hfradapter.ALinearLayoutManager;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InAdvancePrayerTimesAdapterTest {

    @Test
    public void rowsUnderAHeaderBindAndClickTheirOwnDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new ALinearLayoutManager(activity));
        InAdvancePrayerTimesAdapter adapter = new InAdvancePrayerTimesAdapter();
        list.setAdapter(adapter);
        adapter.addHeader(new TextView(activity));
        adapter.setAll(Arrays.asList(
                new PrayerTime(null, "2024-03-05", "05:10", "06:40", "12:15", "15:30", "17:55", "19:20"),
                new PrayerTime(null, "2024-04-06", "05:00", "06:30", "12:10", "15:35", "18:05", "19:30")));
        List<Integer> clicked = new ArrayList<>();
        // The listener only records the position it is given, so the asserts below compare that
        // position with the data index.
        adapter.setOnItemClickedListener((v, position) -> clicked.add(position));
        layout(list);

        // One header plus two rows gives three adapter items.
        assertEquals(3, adapter.getItemCount());
        // The header holds adapter position 0, so position 2 is the second data row; its tv_date
        // shows the day part of its date and tv_dateBottom shows the month name from resources.
        View second = list.getLayoutManager().findViewByPosition(2);
        assertEquals("06", ((TextView) second.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(activity.getString(R.string.april),
                ((TextView) second.findViewById(R.id.tv_dateBottom)).getText().toString());
        assertEquals("18:05", ((TextView) second.findViewById(R.id.tv_aksam)).getText().toString());

        second.performClick();
        // Clicking adapter position 2 reports 1, the position with the header taken off, and
        // getItem(1) returns the same object as getItems().get(1).
        assertEquals(Arrays.asList(1), clicked);
        assertSame(adapter.getItems().get(1), adapter.getItem(clicked.get(0)));

        // setAll(null) empties the rows without failing; after a new layout the header is the only
        // item and the only child view.
        adapter.setAll(null);
        layout(list);
        assertEquals(1, adapter.getItemCount());
        assertEquals(1, list.getChildCount());
    }

    private static void layout(RecyclerView list) {
        // Measures with EXACTLY specs and then lays out, so the RecyclerView creates and binds its
        // children without a window; until then findViewByPosition finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
