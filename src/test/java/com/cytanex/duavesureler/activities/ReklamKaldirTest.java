/*
 * Opens the ad-removal screen and advances the main looper past its delayed product load, then
 * checks the single product row. Tapping the row and then the restore card must both leave the VIP
 * flag false, and the restore shows a toast saying no payment was made. A banner screen opened
 * afterwards must still show its ad frame.
 */
package com.cytanex.duavesureler.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.ezan.EzanDinleNew;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReklamKaldirTest {

    @Test
    public void unpaidStandInLeavesVipFalseAndAdsOn() {
        Application app = RuntimeEnvironment.getApplication();
        ReklamKaldir screen = Robolectric.buildActivity(ReklamKaldir.class).setup().get();
        // Setup, the product's details, and the list two seconds later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.loadProducts).getVisibility());
        View row = list.getChildAt(0);
        // One row, the loader hidden, and the row's name equal to ITEM_SKU show that the product's
        // details reached the list.
        assertEquals(ReklamKaldir.ITEM_SKU, ((TextView) row.findViewById(R.id.tv_productName)).getText().toString());

        // Buying: the flow ends without a purchase.
        row.performClick();
        // idle runs the tasks the purchase flow posted before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(EasySharedPreferences.isVipUser(app));

        // Restoring finds nothing.
        screen.findViewById(R.id.cv_restoreAds).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.txt_odeme_islemi_once_yapilmamis), ShadowToast.getTextOfLatestToast());
        assertFalse(EasySharedPreferences.isVipUser(app));
        // A restore that finds nothing leaves the product list visible.
        assertEquals(View.VISIBLE, list.getVisibility());

        // Ads stay on: a banner screen keeps its ad frame.
        EzanDinleNew banner = Robolectric.buildActivity(EzanDinleNew.class,
                new Intent(app, EzanDinleNew.class).putExtra("vakit", 0)).setup().get();
        // With VIP still false, the banner screen keeps frame_adView visible.
        assertEquals(View.VISIBLE, banner.findViewById(R.id.frame_adView).getVisibility());
    }
}
