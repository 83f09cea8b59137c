package com.cytanex.duavesureler.zikirmatik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.db.MyDatabase;
import com.cytanex.duavesureler.db.ZikirItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The counter: taps up to the target count a round, the counts survive leaving, reset keeps the lifetime count. */
@RunWith(RobolectricTestRunner.class)
public class ZikirMatikCekTest {

    private static String text(ZikirMatikCek screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static ZikirItem first() {
        MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());
        ZikirItem item = db.getZikirler().get(0);
        db.close();
        return item;
    }

    @Test
    public void countsRoundsSavesAndResets() {
        Context app = RuntimeEnvironment.getApplication();
        EasySharedPreferences.setVibrationMode(app, false);
        // As the list does on a tap: the chosen row, then the screen.
        ZikirMatikCek.zItem = first();
        int target = ZikirMatikCek.zItem.hedef;
        ActivityController<ZikirMatikCek> controller = Robolectric.buildActivity(ZikirMatikCek.class).setup();
        ZikirMatikCek screen = controller.get();

        for (int i = 0; i < target; i++) screen.findViewById(R.id.btnZikirCekArttir).performClick();
        assertEquals("1", text(screen, R.id.zikirTur));
        assertEquals("0", text(screen, R.id.zikirCekOkunan));
        assertEquals(String.valueOf(target), text(screen, R.id.zikirCekOmurBoyu));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(400, shadowOf(vibrator).getMilliseconds());

        // Two more taps, then the screen is left: the counts are stored and shown again on return.
        screen.findViewById(R.id.btnZikirCekArttir).performClick();
        screen.findViewById(R.id.btnZikirCekArttir).performClick();
        controller.pause().stop().destroy();
        ZikirItem saved = first();
        assertEquals(2, saved.okunan);
        assertEquals(1, saved.zikirTur);
        assertEquals(target + 2, saved.omurBoyu);
        ZikirMatikCek.zItem = saved;
        screen = Robolectric.buildActivity(ZikirMatikCek.class).setup().get();
        assertEquals("2", text(screen, R.id.zikirCekOkunan));

        // The meaning dialog shows the zikir's meaning.
        screen.findViewById(R.id.btnZikirCekAnlamNe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(saved.anlam, ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());

        // Reset after confirming: the count and the rounds go, the lifetime count stays.
        screen.findViewById(R.id.fab_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("0", text(screen, R.id.zikirCekOkunan));
        assertEquals("0", text(screen, R.id.zikirTur));
        assertEquals(String.valueOf(target + 2), text(screen, R.id.zikirCekOmurBoyu));

        // The vibration toggle flips the stored setting.
        screen.findViewById(R.id.btnVibrate).performClick();
        assertEquals(true, EasySharedPreferences.getVibrationMode(app));
        screen.findViewById(R.id.btnVibrate).performClick();
        assertFalse(EasySharedPreferences.getVibrationMode(app));
    }
}
