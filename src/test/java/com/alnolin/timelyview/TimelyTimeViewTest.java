/*
 * Robolectric test of TimelyTimeView: it sets a time, either as a string or as milliseconds, then
 * reads the six digit TextViews in display order and joins their texts into one string to compare.
 * A string that is not hours:minutes:seconds must throw.
 */
package com.alnolin.timelyview;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimelyTimeViewTest {

    /**
     * The order is hours, minutes, seconds, each left digit then right, so the joined string reads
     * like the time without colons.
     */
    private static final int[] DIGITS = {R.id.ttv_hours_left, R.id.ttv_hours_right,
            R.id.ttv_minutes_left, R.id.ttv_minutes_right, R.id.ttv_seconds_left, R.id.ttv_seconds_right};

    @Test
    public void showsTheTimeAndTheCountdownItIsGiven() {
        TimelyTimeView view = new TimelyTimeView(RuntimeEnvironment.getApplication());
        view.setTime("12:34:56");
        assertEquals("123456", shown(view));
        // The separator view keeps its colon after a time is set.
        assertEquals(":", ((TextView) view.findViewById(R.id.tv_seperator1)).getText().toString());

        // (2·60+5)·60+9 = 7509 s, so 7,509,000 ms plus 999 ms; the expected 020509 shows that the
        // spare 999 ms are dropped, not rounded up, and that the hours are zero-padded.
        view.setTime(((2 * 60 + 5) * 60 + 9) * 1000L + 999);
        assertEquals("020509", shown(view));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsATimeNotInHoursMinutesSeconds() {
        // Only two fields are given, so the string does not match hours:minutes:seconds.
        new TimelyTimeView(RuntimeEnvironment.getApplication()).setTime("7:05");
    }

    private static String shown(TimelyTimeView view) {
        StringBuilder sb = new StringBuilder();
        for (int id : DIGITS) sb.append(((TextView) view.findViewById(id)).getText());
        return sb.toString();
    }
}
