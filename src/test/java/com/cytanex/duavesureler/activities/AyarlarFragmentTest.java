/*
 * Drives the settings fragment the way a user would, inside a bare AppCompatActivity under
 * Robolectric, and checks each control against what its reader sees. Those readers are
 * EasySharedPreferences, the shadow AlarmManager, started services and activities, and the default
 * EventBus. Two tests sign in through FirebaseAuth and press the backup button. One removes the
 * fragment while the upload is still pending. The other backs up, changes a zikir, a habit and a
 * setting, then restores and expects the backed-up values back.
 */
package com.cytanex.duavesureler.activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.prayertime.receiver.OngoingWidgetService;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.db.Habit;
import com.cytanex.duavesureler.db.MyDatabase;
import com.cytanex.duavesureler.db.ZikirItem;
import com.cytanex.duavesureler.db.dao.HabitDao;
import com.cytanex.duavesureler.gunlukhatirlatici.SabahMasaReciever;
import com.cytanex.duavesureler.util.EvenBusHabit;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AyarlarFragmentTest {

    /**
     * Collects every habit-on-main event posted while it is registered, in order, so the test can
     * check that exactly one event went out and what it carried.
     */
    public static class HabitEvents {
        final List<Boolean> seen = new ArrayList<>();

        @Subscribe
        public void on(EvenBusHabit event) {
            seen.add(event.getHabitOnMainScreenState());
        }
    }

    /** As the More menu opens it: the fragment in the main screen's container. */
    private static AyarlarFragment open() {
        // setup() takes the host through create, start and resume, and commitNow adds the fragment
        // synchronously, so requireView works as soon as this returns.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AyarlarFragment settings = new AyarlarFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        return settings;
    }

    @Test
    public void aSettingChangedOnTheScreenIsWhatItsReaderSees() {
        Application app = RuntimeEnvironment.getApplication();
        AyarlarFragment settings = open();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        // Reminder time: typed 0730 on the picker the card opens (24-hour keypad), stored and scheduled.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        // The click opens the time picker, and idling the main looper lets the dialog show so
        // getLatestDialog can return it.
        settings.requireView().findViewById(R.id.button_saatSec).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Each pair is a keypad row id and then a key id inside that row; the four presses enter
        // the four digits in order before done is pressed.
        for (int[] key : new int[][] {{R.id.fourth, R.id.key_middle}, {R.id.third, R.id.key_left},
                {R.id.first, R.id.key_right}, {R.id.fourth, R.id.key_middle}})
            picker.findViewById(key[0]).findViewById(key[1]).performClick();
        picker.findViewById(R.id.done_button).performClick();
        // The typed 0730 is stored as hour 7 and minute 30.
        assertEquals(7, EasySharedPreferences.getHatirlatmaBildirimSaati(app));
        assertEquals(30, EasySharedPreferences.getHatirlatmaBildirimDakika(app));
        // The next scheduled alarm must fire at 07:30 local time, and its PendingIntent must
        // target SabahMasaReciever.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(SabahMasaReciever.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Reminder off: leaving the screen cancels it.
        ((Switch) settings.requireView().findViewById(R.id.sw_habit_reminder)).setChecked(false);
        // onPause is called directly because that is where the off switch is saved and the alarm
        // cancelled; no alarm must then remain.
        settings.onPause();
        assertFalse(EasySharedPreferences.getHatirlatmaBildirim(app));
        assertNull(alarms.getNextScheduledAlarm());

        // The ongoing notification: off stops the service, on starts it.
        Switch widget = settings.requireView().findViewById(R.id.switchPrayerWidget);
        widget.setChecked(false);
        assertFalse(EasySharedPreferences.getWidgetMode(app));
        // Earlier starts are cleared so that the next started service can only be the one that
        // switching on caused.
        shadowOf(app).clearStartedServices();
        widget.setChecked(true);
        assertTrue(EasySharedPreferences.getWidgetMode(app));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OngoingWidgetService.class.getName(), started.getComponent().getClassName());

        // Habits on the home screen: stored, and the home screen is told.
        HabitEvents events = new HabitEvents();
        // The subscriber is registered only around the toggle. toggle flips whatever state the
        // switch had, so the expected value is read back from preferences afterwards and must be
        // the only event seen.
        EventBus.getDefault().register(events);
        ((Switch) settings.requireView().findViewById(R.id.sw_habit_on_main)).toggle();
        EventBus.getDefault().unregister(events);
        boolean onMain = EasySharedPreferences.getHabitsOnMain(app);
        assertEquals(List.of(onMain), events.seen);

        // Dark theme: stored once the restart dialog is confirmed, then the main screen starts again.
        ((Switch) settings.requireView().findViewById(R.id.sw_darkTheme)).setChecked(true);
        // Turning the switch on does not store anything yet; the value changes only once the
        // restart dialog's neutral button confirms it.
        assertFalse(EasySharedPreferences.getIsDarkTheme(app));
        MaterialDialog restart = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The neutral action stores the theme and starts BottomMainActivity again.
        restart.getActionButton(DialogAction.NEUTRAL).performClick();
        assertTrue(EasySharedPreferences.getIsDarkTheme(app));
        assertEquals(BottomMainActivity.class.getName(),
                shadowOf(settings.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Starts a backup and removes the fragment before the main looper runs the pending work, so
     * any callbacks arrive after detachment; the test passes if idling throws nothing and the
     * fragment is no longer added.
     */
    @Test
    public void leavingTheScreenWhileABackupIsUploadingDoesNotCrash() {
        // Signing in first lets the backup button go on to an upload rather than stop for lack of
        // a user.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("backup-user", null));
        AyarlarFragment settings = open();
        settings.requireView().findViewById(R.id.btn_backup).performClick();
        settings.getParentFragmentManager().beginTransaction().remove(settings).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isAdded());
    }

    @Test
    public void backupChangedDataAndRestoreGivesBackZikirsHabitsAndSettings() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("backup-user", null));
        MyDatabase zikirs = new MyDatabase(app);
        // Both stores are emptied first, so the counts of one after restore show that nothing was
        // added twice.
        zikirs.removeAllZikirs();
        ZikirItem zikir = new ZikirItem();
        zikir.zikir = "Subhanallah";
        zikir.hedef = 33;
        zikir.okunan = 12;
        zikirs.addZikir(zikir);
        HabitDao habits = MyApp.getInstance().appDatabase.habitDao();
        habits.deleteAll();
        habits.addHabit(new Habit(null, "Kuran", "0,3", 5, 2, "hafiz", null)).blockingAwait();

        AyarlarFragment settings = open();
        settings.requireView().findViewById(R.id.btn_backup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The success toast appears only after the main looper has run the upload's completion.
        assertEquals(app.getString(R.string.txt_dialog_backup_successufly), ShadowToast.getTextOfLatestToast());
        // At most once in two hours.
        settings.requireView().findViewById(R.id.btn_backup).performClick();
        // An immediate second tap gets the usage-limit toast instead of a new backup, so the
        // backup made above is the one restored.
        assertEquals(app.getString(R.string.txt_toast_2_hours_usage), ShadowToast.getTextOfLatestToast());

        // Changed after the backup: the zikir's count, the habit (same id) and a setting.
        zikir = zikirs.getZikirler().get(0);
        zikir.okunan = 30;
        zikirs.updateZikir(zikir);
        // The habit is also taken from the database, so the update changes the same row the backup
        // holds.
        Habit habit = habits.getAll().blockingFirst().get(0);
        habit.setTarget(9);
        habits.updateHabit(habit);
        // Set to 6 here, the hour is expected back as 20 after the restore.
        EasySharedPreferences.setHatirlatmaBildirimSaati(app, 6);

        settings.requireView().findViewById(R.id.btn_restore).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<ZikirItem> restored = zikirs.getZikirler();
        assertEquals(1, restored.size());
        assertEquals("Subhanallah", restored.get(0).zikir);
        // The count goes back to the backed-up 12, not the 30 written after the backup.
        assertEquals(12, restored.get(0).okunan);
        List<Habit> restoredHabits = habits.getAll().blockingFirst();
        assertEquals(1, restoredHabits.size());
        assertEquals("Kuran", restoredHabits.get(0).getName());
        assertEquals(5, restoredHabits.get(0).getTarget());
        assertEquals(20, EasySharedPreferences.getHatirlatmaBildirimSaati(app));
        // Closes the helper opened at the start of the test.
        zikirs.close();
    }
}
