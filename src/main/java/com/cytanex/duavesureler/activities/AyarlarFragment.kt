/*
 * Runs the settings screen. Its switches and cards are bound to values kept through
 * EasySharedPreferences, and it schedules a daily reminder through GunlukDuaHatirlatma. It keeps
 * the ongoing prayer-time widget service in step with widget mode and colors, and it backs up or
 * restores user data as one JSON object at backups/<uid>/backup.dvs in Firebase Storage. The
 * reminder hour, minute and on/off state live in fields, and setupAlarm writes them back and
 * reschedules on creation, after a time is picked and on every pause. Backup, restore and delete
 * each check the network, the login and anonymity in that order, and their asynchronous Storage
 * callbacks check isAdded before touching the context, with one progress HUD shown while the work
 * runs.
 */
package com.cytanex.duavesureler.activities

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.codetroopers.betterpickers.timepicker.TimePickerBuilder
import com.codetroopers.betterpickers.timepicker.TimePickerDialogFragment
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.UploadTask
import com.google.firebase.storage.ktx.storage
import com.google.firebase.storage.ktx.storageMetadata
import com.google.gson.Gson
import com.kaopiz.kprogresshud.KProgressHUD
import com.alnolin.utilcommon.StringUtils
import com.cytanex.duavesureler.MyApp
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.dua_istekleri.LoginActivity
import com.cytanex.duavesureler.activities.halaka.LoginHelper
import com.cytanex.duavesureler.activities.language.LanguageActivity
import com.cytanex.duavesureler.activities.prayertime.Constants
import com.cytanex.duavesureler.activities.prayertime.receiver.OngoingWidgetService
import com.cytanex.duavesureler.activities.prayertime.utils.MyUtils
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences
import com.cytanex.duavesureler.db.BackupFile
import com.cytanex.duavesureler.db.Habit
import com.cytanex.duavesureler.db.MyDatabase
import com.cytanex.duavesureler.gunlukhatirlatici.GunlukDuaHatirlatma
import com.cytanex.duavesureler.util.EvenBusHabit

import java.io.File
import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

import yuku.ambilwarna.AmbilWarnaDialog

/**
 * Also serves as the time picker's handler: the picker opened from the time card reports the
 * chosen time back through onDialogTimeSet.
 */
class AyarlarFragment : Fragment(), TimePickerDialogFragment.TimePickerDialogHandler {
    /**
     * Built lazily by showLoadingHUD and set back to null by hideLoadingHUD, so each show that
     * follows a hide builds a fresh HUD instead of reusing a dismissed one.
     */
    private var hud_loading: KProgressHUD? = null
    /**
     * Loaded from preferences in onCreateView and changed by the reminder switch; setupAlarm reads
     * it to decide whether a reminder is scheduled after the old one is cancelled.
     */
    var isAlarmChecked = true
    /**
     * Reminder hour as given by the time picker's hourOfDay (0 to 23), loaded from preferences in
     * onCreateView and saved again by setupAlarm.
     */
    var saat = 0
    /**
     * Reminder minute as given by the time picker (0 to 59), kept and saved together with saat.
     */
    var dakika = 0
    /**
     * Assigned in onCreateView; setupAlarm uses it, so a call to setupAlarm before the view is
     * created would throw UninitializedPropertyAccessException.
     */
    lateinit var alarmManager: GunlukDuaHatirlatma

    /**
     * Taken from MyApp in onCreateView and used in onResume, which runs after onCreateView, so it
     * is always set by the time a screen view is sent.
     */
    private lateinit var mTracker: Tracker
    var screenName: String? = null
    /**
     * Keeps the last warning dialog built by the dark theme switch listener.
     */
    var contentDialog: MaterialDialog? = null

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreate(savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_ayarlar, container, false)
        val btnGeri = view.findViewById<ImageView>(R.id.btn_ayarlar_back)
        // The back arrow delegates to the host activity's back handling instead of popping
        // anything itself.
        btnGeri.setOnClickListener { activity?.onBackPressed() }
        alarmManager = GunlukDuaHatirlatma(requireContext())
        val buttonDestekReklam = view.findViewById<CardView>(R.id.btn_destek_reklam)
        buttonDestekReklam.setOnClickListener { btn_destek_reklam() }
        val changeColorButton = view.findViewById<Button>(R.id.btn_color_chooser)
        changeColorButton.setOnClickListener { btn_color_chooser() }

        val btnChangeTextColor = view.findViewById<Button>(R.id.btn_text_color_chooser)
        btnChangeTextColor.setOnClickListener { btn_text_color_chooser() }
        val btnChangeLanguage = view.findViewById<CardView>(R.id.btn_change_language)
        btnChangeLanguage.setOnClickListener { btn_change_language() }
        val btnNotificationTime = view.findViewById<CardView>(R.id.button_saatSec)
        btnNotificationTime.setOnClickListener {
            // The picker is shown on the activity's fragment manager and reports back to this
            // fragment through addTimePickerDialogHandler(this) and onDialogTimeSet.
            TimePickerBuilder()
                .setFragmentManager(requireActivity().supportFragmentManager)
                .setStyleResId(R.style.BetterPickersDialogFragment)
                .addTimePickerDialogHandler(this)
                .show()
        }
        val btnBackup = view.findViewById<CardView>(R.id.btn_backup)
        btnBackup.setOnClickListener {
            // runOnceAHour returns true when the action is blocked. It is consulted only when the
            // device is online and a non-anonymous user is logged in, so an offline or logged-out
            // attempt goes straight to takeBackup without starting the two-hour wait.
            if (!(MyApp.isNetworkAvailable(requireContext()) && LoginHelper.IsUserLoggedIn() &&
                        !LoginHelper.IsUserLoggedInAnonymous()) || !runOnceAHour("backup")) {
                takeBackup()
            }
        }
        val btnRestore = view.findViewById<CardView>(R.id.btn_restore)
        btnRestore.setOnClickListener { restoreBackup() }
        val btnDeleteBackup = view.findViewById<CardView>(R.id.btn_delete_backup)
        btnDeleteBackup.setOnClickListener { deleteBackup() }
        // Without Google Play Services the ad-removal card and its title are both hidden, so the
        // section does not appear at all.
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(requireContext()) != ConnectionResult.SUCCESS
        ) {
            view.findViewById<CardView>(R.id.btn_destek_reklam).visibility = View.GONE
            val tv = view.findViewById<TextView>(R.id.title_reklam)
            tv.visibility = View.GONE
        }
        val application = requireActivity().application

        // Obtain the shared Tracker instance.
        val application1 = application as MyApp
        // The cast to MyApp throws ClassCastException if the application object is of another
        // class.
        mTracker = application1.defaultTracker

        screenName = "Ayarlar"
        Log.i("SCREENNAME", "Setting screen name: $screenName")

        val swNotificationReminder = view.findViewById<Switch>(R.id.sw_habit_reminder)
        val swHabitsOnMain = view.findViewById<Switch>(R.id.sw_habit_on_main)
        val swPrayerWidget = view.findViewById<Switch>(R.id.switchPrayerWidget)
        val swDarkTheme = view.findViewById<Switch>(R.id.sw_darkTheme)
        val saatTxt = view.findViewById<TextView>(R.id.tv_saat)
        isAlarmChecked =
            EasySharedPreferences.getHatirlatmaBildirim(requireContext())
        // The time card is visible only while the reminder is enabled, both when the screen opens
        // and whenever the switch changes.
        swNotificationReminder.isChecked = isAlarmChecked
        if (isAlarmChecked) {
            view.findViewById<CardView>(R.id.button_saatSec).visibility =
                View.VISIBLE
        } else {
            view.findViewById<CardView>(R.id.button_saatSec).visibility =
                View.GONE
        }
        // The listener only stores the flag and toggles the time card; the alarm itself is
        // rescheduled by setupAlarm, which runs at the next onPause or time selection, not here.
        swNotificationReminder.setOnCheckedChangeListener { _, b ->
            isAlarmChecked = b
            EasySharedPreferences.setHatirlatmaBildirim(
                requireContext(),
                isAlarmChecked
            )
            if (isAlarmChecked) {
                requireView().findViewById<CardView>(R.id.button_saatSec).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<CardView>(R.id.button_saatSec).visibility =
                    View.GONE
            }
        }
        // Hour and minute are shown as zero-padded HH:mm after the label; for example, saat 7 and
        // dakika 5 give "07:05".
        saat =
            EasySharedPreferences.getHatirlatmaBildirimSaati(requireContext())
        dakika =
            EasySharedPreferences.getHatirlatmaBildirimDakika(requireContext())
        saatTxt.text =
            getString(R.string.btn_ayarlar_bildirim_saati) + get24Format(saat) + ":" + get24Format(
                dakika
            )

        // setting alarm
        setupAlarm()

        //init switch button on the main view
        swHabitsOnMain.isChecked =
            EasySharedPreferences.getHabitsOnMain(requireContext())
        // Both branches store the flag and then post an EvenBusHabit carrying the value read back
        // from preferences on the default EventBus, so subscribers on that bus get the new setting
        // as soon as it changes.
        swHabitsOnMain.setOnCheckedChangeListener { _, b ->
            if (b) {
                EasySharedPreferences.setHabitsOnMain(requireContext(), true)
                val evenBusHabit = EvenBusHabit(
                    EasySharedPreferences.getHabitsOnMain(requireContext())
                )
                EventBus.getDefault().post(evenBusHabit)
            } else {
                EasySharedPreferences.setHabitsOnMain(requireContext(), false)
                val evenBusHabit = EvenBusHabit(
                    EasySharedPreferences.getHabitsOnMain(requireContext())
                )
                EventBus.getDefault().post(evenBusHabit)
            }
        }
        // Set to true before the listener is attached, so this line triggers nothing; the stored
        // value is applied at the end of onCreateView, once the listener exists.
        swPrayerWidget.isChecked = true
        // Switching on stores widget mode and starts or refreshes the ongoing widget service;
        // switching off stores it and stops the service.
        swPrayerWidget.setOnCheckedChangeListener { _, b ->
            if (b) {
                EasySharedPreferences.setWidgetMode(requireContext(), true)
                OngoingWidgetService.startOrUpdate(requireContext())
            } else {
                EasySharedPreferences.setWidgetMode(requireContext(), false)
                OngoingWidgetService.stop(requireContext())
            }
        }

        //init dark theme switch
        val isDarkThemeEnabled = EasySharedPreferences.getIsDarkTheme(requireContext())
        swDarkTheme.isChecked = isDarkThemeEnabled
        // Moving the switch does not store the theme by itself: the dialog cannot be cancelled,
        // and only its neutral button writes the value, opens BottomMainActivity and finishes
        // every activity in the task, so the new theme is used from a fresh start.
        swDarkTheme.setOnCheckedChangeListener { _, b ->
            contentDialog = MaterialDialog.Builder(
                requireActivity()
            )
                .title(getString(R.string.warning))
                .cancelable(false)
                .neutralText(R.string.tamam)
                .autoDismiss(false)
                .content(getString(R.string.app_restart))
                .callback(object : MaterialDialog.ButtonCallback() {
                    override fun onNeutral(dialog: MaterialDialog) {
                        EasySharedPreferences.setIsDarkTheme(requireContext(), b)
                        val intentMain = Intent(requireContext(), BottomMainActivity::class.java)
                        startActivity(intentMain)
                        Constants.IS_ANOTHER_FRAGMENT_OPEN = false
                        ActivityCompat.finishAffinity(requireActivity())
                    }
                }).show()
            contentDialog?.show()
        }
        // Applied after the listener is attached: if the stored value is false, the switch moves
        // from true to false, so the listener fires, writes false again and stops the widget
        // service.
        swPrayerWidget.isChecked = EasySharedPreferences.getWidgetMode(requireContext())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each color button is painted with the saved widget background or text color, so the
        // button itself shows the current choice.
        val buttonColorWidgetBackground = EasySharedPreferences.getWidgetBackgroundColor(requireContext())
        val buttonColorWidgetTextsColor = EasySharedPreferences.getWidgetTextColor(requireContext())
        val btnChangeColor = requireView().findViewById<Button>(R.id.btn_color_chooser)
        val btnChangeText = requireView().findViewById<Button>(R.id.btn_text_color_chooser)
        btnChangeColor.setBackgroundColor(buttonColorWidgetBackground)
        btnChangeText.setBackgroundColor(buttonColorWidgetTextsColor)
    }

    /**
     * Before deleting, a metadata request checks whether a backup exists, so a missing object
     * gives the no-backup message instead of a failed delete.
     */
    private fun deleteBackup() {
        if (MyApp.isNetworkAvailable(requireContext())) {
            if (LoginHelper.IsUserLoggedIn()) {
                // Anonymous users are logged out and sent to LoginActivity; the return stops the
                // method before any Storage work begins.
                if (LoginHelper.IsUserLoggedInAnonymous()) {
                    val dialog = ProgressDialog(requireContext())
                    dialog.setTitle(R.string.txt_yukleniyor)
                    dialog.setMessage(getString(R.string.txt_lutfen_bekleyin))
                    dialog.isIndeterminate = true
                    dialog.setCancelable(false)
                    dialog.show()
                    LoginHelper.LogoutAnonymous()
                    // Handler() binds to the looper of the current thread, here the UI thread of
                    // the click, so run executes on that thread 500 ms later, after the logout
                    // call has been made.
                    val handler = Handler()
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            dialog.dismiss()
                            LoginActivity.start(requireContext(), null, true)
                        }
                    }, 500)
                    return
                }
                // Nothing is deleted until the user presses the positive button of this
                // confirmation dialog.
                MaterialDialog.Builder(requireContext())
                    .title(getString(R.string.dialog_title_delete_backup))
                    .content(getString(R.string.dialog_content_delete_backup))
                    .positiveColor(Color.WHITE)
                    .negativeColor(Color.WHITE)
                    .backgroundColor(Color.DKGRAY)
                    .positiveText(getString(R.string.dialog_accept_delete_backup))
                    .negativeText(getString(R.string.txt_vazgec))
                    .onPositive { dialog1: MaterialDialog, which: DialogAction ->
                        showLoadingHUD(false)
                        // Same object path that takeBackup writes and installFromBackupApproved
                        // reads: one backup.dvs per user uid.
                        val storageReference = Firebase.storage.reference.child(
                            "backups/" + LoginHelper.getCurrentUserUID() + "/backup.dvs"
                        )
                        // Any metadata failure, whatever its cause, is reported as no backup to
                        // delete. Storage callbacks can arrive after the fragment is detached,
                        // when requireContext would throw IllegalStateException, so the HUD is
                        // hidden and the callback returns before the toast.
                        storageReference.metadata.addOnFailureListener { exception: Exception ->
                            if (!isAdded) { hideLoadingHUD(); return@addOnFailureListener }
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.txt_no_backup_to_delete),
                                Toast.LENGTH_LONG
                            ).show()
                            Timber.e(exception)
                            hideLoadingHUD()
                        }
                            .addOnSuccessListener { storageMetadata: StorageMetadata? ->
                                storageReference.delete().addOnSuccessListener {
                                    if (!isAdded) { hideLoadingHUD(); return@addOnSuccessListener }
                                    Toast.makeText(
                                        requireContext(),
                                        getString(R.string.txt_backup_deleted),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    Timber.i("DONE")
                                    hideLoadingHUD()
                                }.addOnFailureListener { e: Exception ->
                                    Timber.e(e)
                                    hideLoadingHUD()
                                    if (!isAdded) return@addOnFailureListener
                                    Toast.makeText(
                                        requireContext(),
                                        getString(R.string.txt_backup_failed),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                    }.onNegative { dialog1: MaterialDialog, which: DialogAction ->
                        dialog1.dismiss()
                    }
                    .show()
            } else {
                LoginActivity.start(requireContext(), null, true)
            }
        } else {
            // When offline, the dialog offers the system wireless settings screen; the delete is
            // not retried when the user returns.
            MaterialDialog.Builder(requireContext())
                .title(R.string.internet_baglanti_hatasi)
                .content(R.string.backup_internet_warning_content)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColor(Color.DKGRAY)
                .positiveText(R.string.baglanti_ayarlari)
                .negativeText(R.string.tamam)
                .onPositive { dialog: MaterialDialog, which: DialogAction ->
                    startActivity(
                        Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    )
                }
                .onNegative { dialog: MaterialDialog, which: DialogAction -> dialog.dismiss() }
                .show()
        }
    }

    /**
     * Uses the same network, login and anonymity checks as deleteBackup; here a passed check only
     * leads to a confirmation, and the download itself happens in installFromBackupApproved.
     */
    private fun restoreBackup() {
        if (MyApp.isNetworkAvailable(requireContext())) {
            if (LoginHelper.IsUserLoggedIn()) {
                if (LoginHelper.IsUserLoggedInAnonymous()) {
                    val dialog = ProgressDialog(requireContext())
                    dialog.setTitle(R.string.txt_yukleniyor)
                    dialog.setMessage(getString(R.string.txt_lutfen_bekleyin))
                    dialog.isIndeterminate = true
                    dialog.setCancelable(false)
                    dialog.show()
                    LoginHelper.LogoutAnonymous()
                    val handler = Handler()
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            dialog.dismiss()
                            LoginActivity.start(requireContext(), null, true)
                        }
                    }, 500)
                    return
                }
                // The restore confirmation appears only if the two-hour window has passed. The
                // timestamp is stored by runOnceAHour only when the user confirms the restore.
                if (System.currentTimeMillis() - EasySharedPreferences.getRestore24HourTimer(requireContext()) >= 7_200_000 || !runOnceAHour("restore")) {
                    // Example: a restore confirmed at 10:00 and a button press at 11:30 give
                    // 5_400_000 ms, which is under 7_200_000, so runOnceAHour shows the two-hour
                    // toast and this dialog never appears.
                    MaterialDialog.Builder(requireContext())
                        .title(getString(R.string.txt_dialog_restrore_title))
                        .content(getString(R.string.txt_dialog_restrore_content))
                        .positiveColor(Color.WHITE)
                        .negativeColor(Color.WHITE)
                        .backgroundColor(Color.DKGRAY)
                        .positiveText(getString(R.string.txt_dialog_yes_restore))
                        .negativeText(getString(R.string.txt_vazgec))
                        .onPositive { dialog: MaterialDialog, which: DialogAction ->
                            if (!runOnceAHour("restore")) installFromBackupApproved()
                        }.onNegative { dialog: MaterialDialog, which: DialogAction -> dialog.dismiss() }
                        .show()
                }
            } else {
                LoginActivity.start(requireContext(), null, true)
            }
        } else {
            MaterialDialog.Builder(requireContext())
                .title(R.string.internet_baglanti_hatasi)
                .content(R.string.backup_internet_warning_content)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColor(Color.DKGRAY)
                .positiveText(R.string.baglanti_ayarlari)
                .negativeText(R.string.tamam)
                .onPositive { dialog: MaterialDialog, which: DialogAction ->
                    startActivity(
                        Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    )
                }
                .onNegative { dialog: MaterialDialog, which: DialogAction -> dialog.dismiss() }
                .show()
        }
    }

    /**
     * Downloads in two steps: a metadata request decides whether a backup exists, then getFile
     * copies it into a temporary file that is read as text, deleted and parsed by Gson into a
     * BackupFile.
     */
    private fun installFromBackupApproved() {
        showLoadingHUD(false)
        val storage = Firebase.storage
        val calendar = Calendar.getInstance()
        val day = calendar[Calendar.DAY_OF_MONTH]
        val month = calendar[Calendar.MONTH]
        val year = calendar[Calendar.YEAR]
        val storageRef =
            storage.reference.child("backups/" + LoginHelper.getCurrentUserUID() + "/backup.dvs")
        // A metadata failure, for any reason, is shown as no backup yet; the HUD is hidden on both
        // the attached and detached paths.
        storageRef.metadata.addOnFailureListener { exception: Exception ->
            if (!isAdded) { hideLoadingHUD(); return@addOnFailureListener }
            Toast.makeText(
                requireContext(),
                getString(R.string.txt_no_backup_yet),
                Toast.LENGTH_LONG
            ).show()
            Timber.e(exception)
            hideLoadingHUD()
        }
            .addOnSuccessListener { storageMetadata: StorageMetadata ->
                if (!isAdded) { hideLoadingHUD(); return@addOnSuccessListener }
                Toast.makeText(
                    requireContext(),
                    getString(R.string.txt_backup_downloaded),
                    Toast.LENGTH_SHORT
                ).show()
                Timber.i("DONE")
                val time = storageMetadata.creationTimeMillis
                calendar.time = Date(time)
                // The temporary file is deleted on download failure, on detach, and right after
                // its text has been read.
                val file = File.createTempFile("bkup", "dvs")
                storageRef.getFile(file)
                    .addOnFailureListener { e: Exception ->
                        file.delete()
                        if (!isAdded) { hideLoadingHUD(); return@addOnFailureListener }
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.txt_dialog_restrore_inst_failed),
                            Toast.LENGTH_LONG
                        ).show()
                        Timber.e(e)
                        hideLoadingHUD()
                    }
                    .addOnSuccessListener { taskSnapshot: FileDownloadTask.TaskSnapshot? ->
                        if (!isAdded) { file.delete(); hideLoadingHUD(); return@addOnSuccessListener }
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.txt_dialog_restrore_inst_success),
                            Toast.LENGTH_SHORT
                        ).show()
                        // readText decodes UTF-8 by default, the same charset toByteArray uses
                        // when takeBackup writes the upload.
                        val backupDestStr = file.readText()
                        file.delete()
                        // Gson maps the JSON back onto BackupFile; fillFromBackup then expects its
                        // lists to be non-null.
                        val backupFile =
                            Gson().fromJson(backupDestStr, BackupFile::class.java)
                        fillFromBackup(backupFile)
                        Timber.i("DONE")
                        hideLoadingHUD()
                        // The restart offer comes only after the data and preferences are written;
                        // declining leaves the app running with the restored values already
                        // stored.
                        restartDialog()
                    }
            }
    }

    private fun restartDialog() {
        // The positive button calls MyUtils.restartApp and the negative one only closes the
        // dialog.
        MaterialDialog.Builder(requireContext())
            .title(getString(R.string.txt_dialog_backup_successufly))
            .content(getString(R.string.txt_dialog_restrore_reboot))
            .positiveColor(Color.WHITE)
            .negativeColor(Color.WHITE)
            .backgroundColor(Color.DKGRAY)
            .positiveText(getString(R.string.txt_reboot_accept))
            .negativeText(getString(R.string.txt_reboot_not_accept))
            .onPositive { dialog: MaterialDialog, which: DialogAction ->
                MyUtils.restartApp(
                    requireContext()
                )
            }.onNegative { dialog: MaterialDialog, which: DialogAction -> dialog.dismiss() }
            .show()
    }

    /**
     * Writes the backup's settings straight into the preferences object under literal keys, not
     * through the EasySharedPreferences setters used elsewhere in this class, then loads habits,
     * zikirler and push items into the databases.
     */
    private fun fillFromBackup(backupFile: BackupFile) {
        val editor = EasySharedPreferences.getMySharedPrefs(
            requireContext()
        ).edit()
        editor.putBoolean("habits_on_main_activity", backupFile.habitsOnMainScreen)
        editor.putBoolean("hbild1", backupFile.habitsReminder)
        editor.putBoolean("widgetmode", backupFile.namazTimeWidget)
        editor.putBoolean("isDarkTheme", backupFile.darkMode)
        editor.putBoolean("vibrationMode", backupFile.vibrationZikirmatik)
        editor.putBoolean("notificationMode", backupFile.notificationSound)
        editor.putBoolean("notification_on_off", backupFile.notificationModeOnOff)
        editor.putInt("widgetTextColor", backupFile.widgetTextColor)
        editor.putInt("widgetBackgroundColor", backupFile.widgetBackgroundColor)
        editor.putInt("hbild_saat1", backupFile.habitReminderHour)
        editor.putInt("hbild_dakika1", backupFile.habitReminderMin)
        editor.putInt("notificationVoice", backupFile.namazAlarmSound)
        // The !! makes a null list throw NullPointerException. The alarm minutes are stored as
        // Gson JSON only when the list has entries, so an empty list keeps the current value.
        if (backupFile.namazAlarmMins
            !!.isNotEmpty()
        ) {
            editor.putString("alarmMinutes", Gson().toJson(backupFile.namazAlarmMins))
                .apply()
        }
        // apply writes to disk asynchronously, but readers of the same preferences object see the
        // new values at once.
        editor.apply()
        // The habits are added to what is already in the database; existing habits are not removed
        // first, one with the same id is replaced. If the app instance or database is null, the
        // habits are skipped without any error.
        if (backupFile.habits
            !!.isNotEmpty()
        ) {
            // A null app instance, database or DAO skips the habits without an error because of
            // the safe calls.
            val appDb = MyApp.getInstance()?.appDatabase
            val habitDao = appDb?.habitDao()
            habitDao?.addAll(backupFile.habits!!)
        }
        val myDB = MyDatabase(activity)
        // Existing zikirler are cleared only when the backup has some, so an empty list leaves the
        // current ones in place; addZikirler still runs with that empty list.
        if (backupFile.zikirler
            !!.isNotEmpty()
        ) {
            myDB.removeAllZikirs()
        }
        myDB.addZikirler(backupFile.zikirler!!)
        if (backupFile.pushItems
            !!.isNotEmpty()
        ) {
            // No removal comes before this, unlike the zikirler, so the backup's push items are
            // added to what is already stored.
            myDB.addAllPushItems(backupFile.pushItems!!)
        }
        // The MyDatabase handle is closed once all three collections have been written.
        myDB.close()
    }

    /**
     * Gathers zikirler and push items from MyDatabase, habits from the app database and the
     * settings from preferences into one BackupFile, serializes it with Gson and uploads it with
     * putBytes.
     */
    private fun takeBackup() {
        if (MyApp.isNetworkAvailable(requireContext())) {
            if (LoginHelper.IsUserLoggedIn()) {
                if (LoginHelper.IsUserLoggedInAnonymous()) {
                    val dialog =
                        ProgressDialog(requireContext())
                    dialog.setTitle(R.string.txt_yukleniyor)
                    dialog.setMessage(getString(R.string.txt_lutfen_bekleyin))
                    dialog.isIndeterminate = true
                    dialog.setCancelable(false)
                    dialog.show()
                    LoginHelper.LogoutAnonymous()
                    val handler = Handler()
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            dialog.dismiss()
                            LoginActivity.start(requireContext(), null, true)
                        }
                    }, 500)
                    return
                }
                showLoadingHUD(false)
                val storage = Firebase.storage

                // Create a storage reference from our app
                val calendar = Calendar.getInstance()
                val day = calendar[Calendar.DAY_OF_MONTH]
                val month = calendar[Calendar.MONTH]
                val year = calendar[Calendar.YEAR]
                val storageRef =
                    storage.reference.child("backups/" + LoginHelper.getCurrentUserUID() + "/backup.dvs")
                // The MyDatabase handle is closed as soon as both lists are read, before the
                // habits are fetched.
                val myDb = MyDatabase(activity)
                val allDuas = myDb.zikirler
                val allPushItems = myDb.pushItems
                myDb.close()
                // If the app instance, database or DAO is null, all three values are null and the
                // backup carries an empty habit list.
                val appDb = MyApp.getInstance()?.appDatabase
                val habitDao = appDb?.habitDao()
                val all = habitDao?.getAll()
                var habitsList: List<Habit>? = null
                if (all != null) {
                    // blockingFirst waits on the calling thread, here the UI thread of the click,
                    // until the DAO stream emits its first list.
                    habitsList = all.blockingFirst()
                }
                if (habitsList == null) {
                    habitsList = ArrayList()
                }
                val backupFile = BackupFile(allDuas, allPushItems, habitsList!!)
                // writing settings
                backupFile.habitsOnMainScreen =
                    EasySharedPreferences.getHabitsOnMain(requireContext())
                backupFile.habitsReminder =
                    EasySharedPreferences.getHatirlatmaBildirim(requireContext())
                backupFile.namazTimeWidget = EasySharedPreferences.getWidgetMode(requireContext())
                backupFile.darkMode = EasySharedPreferences.getIsDarkTheme(requireContext())
                backupFile.vibrationZikirmatik =
                    EasySharedPreferences.getVibrationMode(requireContext())
                backupFile.notificationSound =
                    EasySharedPreferences.getNotificationMode(requireContext())
                backupFile.notificationModeOnOff =
                    EasySharedPreferences.getNotificationOnOff(requireContext())
                backupFile.widgetTextColor = EasySharedPreferences.getWidgetTextColor(requireContext())
                backupFile.widgetBackgroundColor =
                    EasySharedPreferences.getWidgetBackgroundColor(requireContext())
                backupFile.habitReminderHour =
                    EasySharedPreferences.getHatirlatmaBildirimSaati(requireContext())
                backupFile.habitReminderMin =
                    EasySharedPreferences.getHatirlatmaBildirimDakika(requireContext())
                backupFile.namazAlarmSound = EasySharedPreferences.getNotificationVoice(requireContext())
                // Null alarm minutes become an empty list, which fillFromBackup skips when
                // restoring, so the alarm minutes already on the device are kept.
                backupFile.namazAlarmMins =
                    (EasySharedPreferences.getMinutesForAlarmTiems(requireContext())
                        ?.asList() ?: mutableListOf()) as MutableList<Int>
                val backupDestStr = Gson().toJson(backupFile)
                val data = backupDestStr.toByteArray()
                // The metadata marks the uploaded object as JSON, whatever the .dvs name suggests.
                val metadata = storageMetadata {
                    contentType = "application/json"
                }
                // Every backup goes to the same path, so a new upload replaces the previous backup
                // for that user.
                val uploadTask = storageRef.putBytes(data, metadata)
                // The HUD is hidden before the isAdded check, so it is dismissed even when the
                // callback arrives after the fragment is detached.
                uploadTask.addOnFailureListener { exception: Exception ->
                    hideLoadingHUD()
                    if (!isAdded) return@addOnFailureListener
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.txt_backup_failed),
                        Toast.LENGTH_LONG
                    ).show()
                    Timber.e(exception)
                }
                    .addOnSuccessListener { taskSnapshot: UploadTask.TaskSnapshot? ->
                        hideLoadingHUD()
                        if (!isAdded) return@addOnSuccessListener
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.txt_dialog_backup_successufly),
                            Toast.LENGTH_LONG
                        ).show()
                        Timber.i("DONE")
                    }
            } else {
                LoginActivity.start(requireContext(), null, true)
            }
        } else {
            MaterialDialog.Builder(
                requireContext()
            )
                .title(R.string.internet_baglanti_hatasi)
                .content(R.string.backup_internet_warning_content)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColor(Color.DKGRAY)
                .positiveText(R.string.baglanti_ayarlari)
                .negativeText(R.string.tamam)
                .onPositive { dialog: MaterialDialog, which: DialogAction ->
                    startActivity(
                        Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    )
                }
                .onNegative { dialog: MaterialDialog, which: DialogAction -> dialog.dismiss() }
                .show()
        }
    }

    fun btn_change_language() {
        // Opens LanguageActivity on top of the current screen; this fragment stays on the back
        // stack below it.
        startActivity(Intent(requireContext(), LanguageActivity::class.java))
    }

    /**
     * Passes its own button to openColorPicker, which tells the two buttons apart by comparing the
     * view with the one found by id.
     */
    fun btn_color_chooser() {
        val btnChanceColor =
            requireView().findViewById<Button>(R.id.btn_color_chooser)
        openColorPicker(btnChanceColor)
    }

    /**
     * Passes the text color button, so openColorPicker starts from and saves the widget text
     * color.
     */
    fun btn_text_color_chooser() {
        val btnChangeTextBtn =
            requireView().findViewById<Button>(R.id.btn_text_color_chooser)
        openColorPicker(btnChangeTextBtn)
    }

    /**
     * layoutId is the clicked button: if it is btn_color_chooser, the picker starts from the saved
     * widget background color, and any other view starts from the text color.
     */
    fun openColorPicker(layoutId: View) {
        val btnChangeColor =
            requireView().findViewById<Button>(R.id.btn_color_chooser)
        // Color picker for the widget's background or text color
        // define color to be selected as default
        val defaultColor = if (layoutId == btnChangeColor) {
            EasySharedPreferences.getWidgetBackgroundColor(
                requireContext()
            )
        } else {
            EasySharedPreferences.getWidgetTextColor(requireContext())
        }
        val colorPickerBackground = AmbilWarnaDialog(
            requireContext(),
            defaultColor,
            object : AmbilWarnaDialog.OnAmbilWarnaListener {
                // On OK the button shows the color and the matching preference is written; then
                // the widget service is started or refreshed if widget mode is on and stopped if
                // not, so the ongoing widget is updated with the stored colors.
                override fun onOk(dialog: AmbilWarnaDialog, color: Int) {
                    layoutId.setBackgroundColor(color)
                    if (layoutId == btnChangeColor) {
                        EasySharedPreferences.setWidgetBackgroundColor(
                            requireContext(),
                            color
                        )
                    }
                    val btnTextWidget = requireView().findViewById<Button>(
                        R.id.btn_text_color_chooser
                    )
                    // A view that matches neither button still gets its background set, but no
                    // preference is written.
                    if (layoutId == btnTextWidget) {
                        EasySharedPreferences.setWidgetTextColor(
                            requireContext(),
                            color
                        )
                    }
                    if (EasySharedPreferences.getWidgetMode(requireContext())) {
                        OngoingWidgetService.startOrUpdate(requireContext())
                    } else {
                        OngoingWidgetService.stop(requireContext())
                    }
                }

                // Cancel writes no color but still refreshes or stops the widget service in the
                // same way as OK.
                override fun onCancel(dialog: AmbilWarnaDialog) {
                    if (EasySharedPreferences.getWidgetMode(requireContext())) {
                        OngoingWidgetService.startOrUpdate(requireContext())
                    } else {
                        OngoingWidgetService.stop(requireContext())
                    }
                }
            })
        colorPickerBackground.show()
    }

    fun btn_destek_reklam() {
        // Opens the ReklamKaldir activity, the target of the ad-removal card that is hidden when
        // Play Services are missing.
        val i = Intent(requireContext(), ReklamKaldir::class.java)
        startActivity(i)
    }

    private fun setSelectedBackgroundColor(selectedColor: Int, layoutId: View) {
        layoutId.setBackgroundColor(selectedColor)
    }

    /**
     * Leaving the screen saves the reminder fields and reschedules, and this is where a reminder
     * switch change made without picking a time takes effect.
     */
    override fun onPause() {
        super.onPause()
        setupAlarm()
    }

    override fun onDestroy() {
        // Dismisses a HUD left open by a Storage task that is still running, so it is not left on
        // a destroyed screen.
        hideLoadingHUD()
        super.onDestroy()
    }

    /**
     * Updates the fields and the label, then reschedules at once; the label set here lacks the
     * prefix that onCreateView and onResume add, until the next onResume rewrites it.
     */
    override fun onDialogTimeSet(reference: Int, hourOfDay: Int, minute: Int) {
        saat = hourOfDay
        dakika = minute
        val saatTxt = requireView().findViewById<TextView>(R.id.tv_saat)
        // For minutes 0 to 59, "%02d" gives the same two digits as get24Format, for example 5
        // becomes "05".
        saatTxt.text = get24Format(saat) + ":" + String.format("%02d", dakika)
        setupAlarm()
    }

    /**
     * Saves hour, minute and enabled flag, then always cancels before starting, so with the switch
     * off the reminder is only cancelled and with it on it is set for saat:dakika.
     */
    fun setupAlarm() {
        EasySharedPreferences.setHatirlatmaBildirimDakika(requireContext(), dakika)
        EasySharedPreferences.setHatirlatmaBildirimSaati(requireContext(), saat)
        EasySharedPreferences.setHatirlatmaBildirim(requireContext(), isAlarmChecked)
        alarmManager.cancelAlarm()
        if (isAlarmChecked) {
            alarmManager.startAlarm(saat, dakika)
        }
    }

    /**
     * Pads a value below 10 with a leading zero, so 7 gives "07" and 15 gives "15"; it is used for
     * both hour and minute.
     */
    fun get24Format(zaman: Int): String {
        if (zaman < 10) {
            return "0$zaman"
        }
        return zaman.toString() + ""
    }

    override fun onResume() {
        super.onResume()
        // Rewrites the label from the fields each time the screen returns, which also restores the
        // prefix that onDialogTimeSet leaves out.
        val saatTxt = requireView().findViewById<TextView>(R.id.tv_saat)
        saatTxt.text =
            getString(R.string.btn_ayarlar_bildirim_saati) + get24Format(saat) + ":" + get24Format(
                dakika
            )
        // The screen name is set on the tracker before the hit is built, so the screen view is
        // sent as "Activity :Ayarlar".
        mTracker.setScreenName("Activity :$screenName")
        mTracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * Every other overload ends here. The HUD is a green indeterminate spinner with a 0.65 dim,
     * and it is created only when none is held yet.
     */
    fun showLoadingHUD(label: String?, detailLabel: String?, cancelable: Boolean) {
        if (hud_loading == null) {
            hud_loading = KProgressHUD.create(requireContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setBackgroundColor(loadingHudColor())
                .setAnimationSpeed(1)
                .setDimAmount(0.65f)
        }
        // Label and detail are set only when the text is not empty, so a HUD shown without labels
        // displays just the spinner.
        if (!StringUtils.isEmpty(label)) {
            hud_loading!!.setLabel(label)
        }
        if (!StringUtils.isEmpty(detailLabel)) {
            hud_loading!!.setDetailsLabel(detailLabel)
        }
        hud_loading!!.setCancellable(cancelable)
        hud_loading!!.show()
    }

    fun getColorById(idColor: Int): Int {
        return ContextCompat.getColor(requireContext(), idColor)
    }

    protected fun loadingHudColor(): Int {
        return getColorById(R.color.green)
    }

    /**
     * Forwards a text label with no detail line; the user cannot cancel the HUD unless cancalable
     * is true.
     */
    protected fun showLoadingHUD(label: String?, cancalable: Boolean = false) {
        showLoadingHUD(label, null, cancalable)
    }

    /**
     * Resolves both string resources with getString before delegating, so the ids must be valid
     * string resources.
     */
    protected fun showLoadingHUD(
        label: Int,
        detailLabel: Int,
        cancelable: Boolean
    ) {
        showLoadingHUD(getString(label), getString(detailLabel), cancelable)
    }

    /**
     * Resolves only the label resource; the detail line stays unset.
     */
    protected fun showLoadingHUD(label: Int, cancalable: Boolean = false) {
        showLoadingHUD(getString(label), null, cancalable)
    }

    /**
     * showLoadingHUD(false), used by the Storage flows, resolves here and passes a null label, so
     * a spinner the user cannot cancel is shown.
     */
    fun showLoadingHUD(cancalable: Boolean = false) {
        showLoadingHUD(null, cancalable)
    }

    /**
     * Can be called repeatedly: it dismisses only a showing HUD and always drops the reference, so
     * the next show builds a new one.
     */
    fun hideLoadingHUD() {
        if (hud_loading != null) {
            if (hud_loading!!.isShowing) {
                hud_loading!!.dismiss()
            }
            hud_loading = null
        }
    }

    /**
     * For "restore" and "backup" it compares the current time with that action's stored last-use
     * time. At 7_200_000 ms (2 × 60 × 60 × 1000) or more it stores the current time as the new
     * mark and returns false; otherwise it shows the two-hour toast and returns true. Any other
     * string returns false with no side effects.
     */
    fun runOnceAHour(clickedButton: String): Boolean {
        var result = false
        if (clickedButton == "restore") {
            val lastUsedRestoreTime = EasySharedPreferences.getRestore24HourTimer(requireContext())
            val currentTime = System.currentTimeMillis()
            val time = currentTime - lastUsedRestoreTime
            // Example: a backup mark at 09:00 and a press at 10:59 give 7_140_000 ms, so the press
            // is blocked; at 11:00 exactly the difference is 7_200_000, so the press is allowed
            // and 11:00 becomes the new mark.
            if (time >= 7_200_000) //2 saat
            {
                EasySharedPreferences.setRestore24HourTimer(requireContext(), currentTime)
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.txt_toast_2_hours_usage),
                    Toast.LENGTH_LONG
                ).show()
                result = true
            }
        } else if (clickedButton == "backup") {
            // Backup uses its own stored timer, separate from restore, so using one action does
            // not block the other.
            val lastUsedBackupTime = EasySharedPreferences.getBackup24HourTimer(requireContext())
            val currentTime = System.currentTimeMillis()
            val time = currentTime - lastUsedBackupTime
            if (time >= 7_200_000) //2 saat
            {
                EasySharedPreferences.setBackup24HourTimer(requireContext(), currentTime)
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.txt_toast_2_hours_usage),
                    Toast.LENGTH_LONG
                ).show()
                result = true
            }
        }
        return result
    }
}
