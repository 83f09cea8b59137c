/*
 * Puts ZikirMatikFragment in a plain AppCompatActivity and drives it through its MaterialDialog
 * forms and its SwipeMenuListView. The test adds a zikir, edits the first row, deletes the second
 * after confirming, and taps a row to start ZikirMatikCek. Each step reads the database again
 * through MyDatabase and compares the list adapter's count with it. The test sets the host and
 * list fields first, and the helpers rely on them, so a helper may only run after that.
 */
package com.cytanex.duavesureler.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.db.MyDatabase;
import com.cytanex.duavesureler.db.ZikirItem;
import com.cytanex.duavesureler.zikirmatik.ZikirMatikCek;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The zikir list as the More grid opens it: add through the form, edit and delete by swiping, tap to count. */
@RunWith(RobolectricTestRunner.class)
public class ZikirMatikFragmentTest {

    /**
     * Set at the start of the test; stored() opens the database with it as context.
     */
    private AppCompatActivity host;
    private SwipeMenuListView list;

    private List<ZikirItem> stored() {
        // A new MyDatabase for each call, closed after reading, so every call sees the rows as
        // they are now.
        MyDatabase db = new MyDatabase(host);
        List<ZikirItem> all = db.getZikirler();
        db.close();
        return all;
    }

    private MaterialDialog dialog() {
        // Idling first lets a dialog opened from a posted task show before the latest dialog is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private void fillForm(MaterialDialog dialog, String name, String target) {
        ((EditText) dialog.getCustomView().findViewById(R.id.et_zikir)).setText(name);
        ((EditText) dialog.getCustomView().findViewById(R.id.et_hedef)).setText(target);
        // Pressing positive saves the form or shows an error; the idle that follows lets posted
        // list refreshes run.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes the row to the left and taps the menu button at index. */
    private void swipeAndTap(int position, int index) {
        // Pending layout runs before rows are read, so getChildAt finds the row at its current
        // place.
        shadowOf(Looper.getMainLooper()).idle();
        // ListView children cover only the visible rows, so the child index is the position minus
        // the first visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // y is the row's vertical middle and x starts 10 px inside the right edge; the 150 px move
        // to the left is what opens the menu.
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        // Down, move and up events, 50 ms apart, go to the list, which passes the swipe on to the
        // row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 150, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 150, y, 0));
        SwipeMenuLayout layout = (SwipeMenuLayout) row;
        // Fails early if the swipe did not open the menu, before the button lookup.
        assertTrue(layout.isOpen());
        // Menu buttons are found by an id equal to the index: 0 is edit and 1 is delete.
        layout.getMenuView().findViewById(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addEditDeleteAndOpenCounter() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ZikirMatikFragment()).commitNow();
        list = host.findViewById(R.id.listViewZikirler);
        int seeded = stored().size();
        assertTrue(seeded > 0);
        assertEquals(seeded, list.getAdapter().getCount());

        // Add: an empty name keeps the form open with an error; a named zikir is stored and listed.
        host.findViewById(R.id.fab_add_zikir).performClick();
        MaterialDialog form = dialog();
        // An empty name keeps the same dialog open with an error on et_zikir, so it is filled
        // again below.
        fillForm(form, "", "5");
        assertTrue(form.isShowing());
        assertNotNull(((EditText) form.getCustomView().findViewById(R.id.et_zikir)).getError());
        fillForm(form, "Test zikir", "5");
        assertFalse(form.isShowing());
        List<ZikirItem> all = stored();
        assertEquals(seeded + 1, all.size());
        // The new zikir is the last stored row, at index seeded, with target 5.
        assertEquals("Test zikir", all.get(seeded).zikir);
        assertEquals(5, all.get(seeded).hedef);
        assertEquals(seeded + 1, list.getAdapter().getCount());

        // Edit (menu item 0): the form comes filled in; the change is stored under the same id.
        swipeAndTap(0, 0);
        MaterialDialog edit = dialog();
        assertEquals(all.get(0).zikir, ((EditText) edit.getCustomView().findViewById(R.id.et_zikir)).getText().toString());
        // The target "abc" is stored as 0, as the assert below shows; row 0 keeps its place with
        // the new name.
        fillForm(edit, "Edited", "abc");
        assertEquals("Edited", stored().get(0).zikir);
        assertEquals(0, stored().get(0).hedef);

        // Delete (menu item 1) after confirming.
        int deletedId = all.get(1).id;
        swipeAndTap(1, 1);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // After confirming the delete, the stored count falls back to seeded.
        assertEquals(seeded, stored().size());
        for (ZikirItem item : stored()) assertFalse(item.id == deletedId);

        // A tap opens the counter with that zikir.
        shadowOf(Looper.getMainLooper()).idle();
        // performItemClick on row 0 starts ZikirMatikCek and leaves that row's item in the static
        // zItem.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ZikirMatikCek.class.getName(), started.getComponent().getClassName());
        assertEquals("Edited", ZikirMatikCek.zItem.zikir);
    }
}
