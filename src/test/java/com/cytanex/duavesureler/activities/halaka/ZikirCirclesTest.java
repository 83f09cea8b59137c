/*
 * Checks that two signed-in users in the same seeded zikir circle share one counter. Each user
 * signs in, opens the circles list, waits for its two entries and opens the first circle. Both
 * detail screens stay open at once, so a tap on one screen must reach the other through the
 * database. Social.closeAll destroys both screens after the test.
 */
package com.cytanex.duavesureler.activities.halaka;

import static com.cytanex.duavesureler.activities.dua_istekleri.Social.caller;
import static com.cytanex.duavesureler.activities.dua_istekleri.Social.signIn;
import static com.cytanex.duavesureler.activities.dua_istekleri.Social.started;
import static com.cytanex.duavesureler.activities.dua_istekleri.Social.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.dua_istekleri.Social;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZikirCirclesTest {

    @After
    public void close() {
        Social.closeAll();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void tap(Activity screen, int times) {
        MBButton button = screen.findViewById(R.id.btn_halakaIncrease);
        // A tap before the click listener is set would do nothing, so the helper waits for the
        // listener first.
        waitFor(button::hasOnClickListeners);
        for (int i = 0; i < times; i++) button.performClick();
    }

    /** A user opens the first of the seeded open circles from the home card's list. */
    private static HalakaDetailsActivity openCircle(String name, String email) {
        signIn(name, email);
        HalakaActivity.start(caller());
        HalakaActivity circles = started(HalakaActivity.class);
        RecyclerView list = circles.findViewById(R.id.rv_halakas);
        // The list must hold both seeded circles and have bound its first row before that row can
        // be clicked.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return started(HalakaDetailsActivity.class);
    }

    @Test
    public void theCounterMovesForBothOfTwoUsers() {
        HalakaDetailsActivity ali = openCircle("Ali Demir", "ali@example.com");
        HalakaDetailsActivity zeynep = openCircle("Zeynep Acar", "zeynep@example.com");
        // Both users appear in the online count once both screens are open.
        waitFor(() -> text(ali, R.id.tv_halakaOnlineUserCount).equals("2"));
        assertEquals("Allah her eksiklikten uzaktır", text(zeynep, R.id.zikir_online_anlam));
        // The counter starts at whatever the circle already holds, so later values are checked
        // relative to it. Three taps give start+3 on both screens, then two more give start+5.
        long start = Long.parseLong(text(ali, R.id.tv_halakaReadCount));

        tap(ali, 3);
        assertEquals(String.valueOf(start + 3), text(ali, R.id.tv_halakaReadCount));
        waitFor(() -> text(zeynep, R.id.tv_halakaReadCount).equals(String.valueOf(start + 3)));
        tap(zeynep, 2);
        waitFor(() -> text(ali, R.id.tv_halakaReadCount).equals(String.valueOf(start + 5))
                && text(zeynep, R.id.tv_halakaReadCount).equals(String.valueOf(start + 5)));
    }
}
