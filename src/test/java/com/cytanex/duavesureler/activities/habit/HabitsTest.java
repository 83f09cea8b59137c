/*
 * Walks the habit flow under Robolectric: from the list screen's add button into the options
 * screen, through the day chooser and the icon dialog, into Room via MyApp's database, and back to
 * the list. Room answers on background threads, so await and blocking reads come before any check
 * of what the lists show. The first test saves a habit for today plus one other day with a target
 * of 2, counts it by taps and deletes it. The second test checks that cancelling the day dialog
 * keeps every day selected.
 */
package com.cytanex.duavesureler.activities.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.db.Habit;
import com.cytanex.duavesureler.db.dao.HabitDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Habits from the More grid: add one for two days, see it in today's list, count it by taps, delete it. */
@RunWith(RobolectricTestRunner.class)
public class HabitsTest {

    /** Room answers on Rx threads; the lists are filled on the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 250 rounds of 20 ms, about five seconds, and then fails through the final
        // assert.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static HabitAdapter adapter(HabitListActivity list, int id) {
        return (HabitAdapter) ((RecyclerView) list.findViewById(id)).getAdapter();
    }

    @Test
    public void addTwoDayHabitCountAndDelete() throws Exception {
        // Converts Calendar's Sunday-first 1..7 into a Monday-first 0..6 index: Monday, 2, gives
        // (2+5)%7 = 0 and Sunday, 1, gives 6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Adds three days and wraps mod 7, so the result can never equal today: today 6 gives
        // other 2.
        int other = (today + 3) % 7;
        ActivityController<HabitListActivity> listController = Robolectric.buildActivity(HabitListActivity.class).setup();
        HabitListActivity list = listController.get();
        list.findViewById(R.id.fabAddHabit).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        AddHabitOptions add = Robolectric.buildActivity(AddHabitOptions.class, addIntent).setup().get();

        // The name is required.
        add.findViewById(R.id.btn_save_habit).performClick();
        assertNotNull(((EditText) add.findViewById(R.id.etName)).getError());
        ((EditText) add.findViewById(R.id.etName)).setText("Read");

        // Days: every day starts chosen; leave today and one other.
        add.findViewById(R.id.tv_day_chooser).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        // Every day starts checked, so clicking each of the five other rows unchecks it and leaves
        // only today and other.
        for (int d = 0; d < 7; d++) {
            if (d != today && d != other) days.getListView().performItemClick(null, d, d);
        }
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] shortDays = add.getResources().getStringArray(R.array.days_short);
        // The chooser lists short day names in ascending index order, joined by commas: indexes 6
        // and 2 show the name at 2, then the name at 6.
        assertEquals(shortDays[Math.min(today, other)] + "," + shortDays[Math.max(today, other)],
                ((TextView) add.findViewById(R.id.tv_day_chooser)).getText().toString());

        // One press of plus is followed by a stored target of 2. Icon row 1 is stored as "namaz".
        add.findViewById(R.id.btn_plus).performClick();
        add.findViewById(R.id.btn_icon_chooser).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView icons = (RecyclerView) ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        icons.findViewHolderForAdapterPosition(1).itemView.performClick();
        add.findViewById(R.id.btn_save_habit).performClick();
        assertTrue(add.isFinishing());

        HabitDao dao = MyApp.instance.appDatabase.habitDao();
        Habit stored = dao.getAll().blockingFirst().get(0);
        // The stored day string uses the same ascending order, for example "2,6".
        assertEquals(Math.min(today, other) + "," + Math.max(today, other), stored.getDay());
        assertEquals(2, stored.getTarget());
        assertEquals("namaz", stored.getIcon());

        // Back on the list: today's habit, counted up to its target by taps.
        listController.pause().resume();
        await(() -> adapter(list, R.id.rvTodayHabits).getItems().size() == 1);
        assertEquals(0, adapter(list, R.id.rvOtherHabits).getItems().size());
        RecyclerView todayRv = list.findViewById(R.id.rvTodayHabits);
        // Three taps against a target of 2 leave current at 2, so counting stops at the target and
        // the completed toast is shown.
        for (int tap = 0; tap < 3; tap++) {
            shadowOf(Looper.getMainLooper()).idle();
            todayRv.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        assertEquals(2, dao.getAll().blockingFirst().get(0).getCurrent());
        assertEquals(list.getString(R.string.toast_completed_habit), ShadowToast.getTextOfLatestToast());

        // Delete after confirming.
        await(() -> todayRv.findViewHolderForAdapterPosition(0) != null);
        todayRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        // The confirmation dialog's positive button is found by its tag rather than by an id.
        View yes = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("awesome_positive");
        yes.performClick();
        List<Habit> left = dao.getAll().blockingFirst();
        assertEquals(0, left.size());
        await(() -> adapter(list, R.id.rvTodayHabits).getItems().isEmpty());
    }

    @Test
    public void cancellingTheDayDialogSavesTheDaysShown() {
        AddHabitOptions add = Robolectric.buildActivity(AddHabitOptions.class).setup().get();
        ((EditText) add.findViewById(R.id.etName)).setText("Read");
        add.findViewById(R.id.tv_day_chooser).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is unchecked, but the negative button discards that change, so all seven days are
        // saved as "0,1,2,3,4,5,6".
        days.getListView().performItemClick(null, 0, 0);
        days.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        add.findViewById(R.id.btn_icon_chooser).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView icons = (RecyclerView) ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        icons.findViewHolderForAdapterPosition(1).itemView.performClick();
        add.findViewById(R.id.btn_save_habit).performClick();
        assertEquals("0,1,2,3,4,5,6", MyApp.instance.appDatabase.habitDao().getAll().blockingFirst().get(0).getDay());
    }
}
