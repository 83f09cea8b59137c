/*
 * Runs the screen where the user sets, for each of the six prayer times, whether its alarm is on,
 * a minute offset, and one notification sound shared by all six. onCreate binds the views, loads
 * the on/off flags and minute offsets from EasySharedPreferences (storing defaults if none exist),
 * shows them, and attaches listeners. Each ± press, alarm toggle or sound change updates the
 * matching field or flag, then calls savePrefs, which writes the flags, all six re-parsed fields
 * and the chosen sound back to preferences. In both arrays and across all views, index 0 to 5
 * means imsak, gunes, ogle, ikindi, aksam, yatsi. Today's row is also read from the PrayerTime DAO
 * by date.
 */
package com.cytanex.duavesureler.activities.prayertime;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTime;
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTimeDao;
import com.cytanex.duavesureler.activities.prayertime.utils.DateUtils;
import com.cytanex.duavesureler.activities.prayertime.utils.MyUtils;
import com.cytanex.duavesureler.activities.prayertime.utils.NVAlarmUtils;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

import java.util.List;

import timber.log.Timber;

/**
 * Bu sınıf için namaz alarmları ayarlar.
 */
public class NamazAlarmSettings extends BaseActivityBannerAds {

    /**
     * These are the stored values for the notification sound. savePrefs writes only these two, but
     * onCreate treats any stored value other than VOICE_DEFAULT as the ezan sound.
     */
    public static final int VOICE_DEFAULT = 0;
    public static final int VOICE_EZAN = 1;

    /**
     * Only the two radio buttons are filled by ButterKnife through NamazAlarmSettings_ViewBinding;
     * every other view field is looked up by findViewById in onCreate.
     */
    @BindView(R.id.radio_btn_defaultVoice)
    RadioButton radio_btn_defaultVoice;

    @BindView(R.id.radio_btn_ezan)
    RadioButton radio_btn_ezan;

    // alarmları tutan dizi
    private boolean[] activatedAlerts;

    // alarm dakikalarını tutan dizi
    private int[] alarmTimeMinutes;

    // butonlar
    ImageButton img_btn_minus_imsak;
    ImageButton img_btn_minus_gunes;
    ImageButton img_btn_minus_ogle;
    ImageButton img_btn_minus_ikindi;
    ImageButton img_btn_minus_aksam;
    ImageButton img_btn_minus_yatsi;

    ImageButton img_btn_plus_imsak;
    ImageButton img_btn_plus_gunes;
    ImageButton img_btn_plus_ogle;
    ImageButton img_btn_plus_ikindi;
    ImageButton img_btn_plus_aksam;
    ImageButton img_btn_plus_yatsi;

    ImageButton img_btn_setAlarm_imsak;
    ImageButton img_btn_setAlarm_gunes;
    ImageButton img_btn_setAlarm_ogle;
    ImageButton img_btn_setAlarm_ikindi;
    ImageButton img_btn_setAlarm_aksam;
    ImageButton img_btn_setAlarm_yatsi;

    Button img_btn_save_alarm_times;

    // veri girişi edittextleri
    EditText et_imsak_time;
    EditText et_gunes_time;
    EditText et_ogle_time;
    EditText et_ikindi_time;
    EditText et_aksam_time;
    EditText et_yatsi_time;

    // veritabanından bugunku vakitleri alir
    PrayerTimeDao prayerTimeDao;
    // bu bugunun vakitlerini tutar
    PrayerTime todayPrayerTime;


    NVAlarmUtils alarmUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        setContentView(R.layout.activity_namaz_alarm_settings);
        // This must follow setContentView, because the binder searches the window's view tree for
        // the radio buttons; any earlier and the lookup would fail and the fields would stay null.
        ButterKnife.bind(this);

        // Closing through this button goes back without calling savePrefs. Digits typed into a
        // field are only written by a later ±, toggle, sound change or OK press.
        findViewById(R.id.toolbar_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // bazadan bugunun vakitlerini aliriz
        prayerTimeDao = MyApp.Companion.getInstance().getSession().getPrayerTimeDao();
        // The DAO has to be assigned first, because getTodayPrayertime queries it. The result is
        // null when no row matches today's date.
        todayPrayerTime = getTodayPrayertime();


        // Min buttons
        img_btn_minus_imsak = (ImageButton) findViewById(R.id.img_btn_minus_imsak);
        img_btn_minus_gunes = (ImageButton) findViewById(R.id.img_btn_minus_gunes);
        img_btn_minus_ogle = (ImageButton) findViewById(R.id.img_btn_minus_ogle);
        img_btn_minus_ikindi = (ImageButton) findViewById(R.id.img_btn_minus_ikindi);
        img_btn_minus_aksam = (ImageButton) findViewById(R.id.img_btn_minus_aksam);
        img_btn_minus_yatsi = (ImageButton) findViewById(R.id.img_btn_minus_yatsi);

        // Plus buttons
        img_btn_plus_imsak = (ImageButton) findViewById(R.id.img_btn_plus_imsak);
        img_btn_plus_gunes = (ImageButton) findViewById(R.id.img_btn_plus_gunes);
        img_btn_plus_ogle = (ImageButton) findViewById(R.id.img_btn_plus_ogle);
        img_btn_plus_ikindi = (ImageButton) findViewById(R.id.img_btn_plus_ikindi);
        img_btn_plus_aksam = (ImageButton) findViewById(R.id.img_btn_plus_aksam);
        img_btn_plus_yatsi = (ImageButton) findViewById(R.id.img_btn_plus_yatsi);

        // alarm image buttons
        img_btn_setAlarm_imsak = (ImageButton) findViewById(R.id.img_btn_setAlarm_imsak);
        img_btn_setAlarm_gunes = (ImageButton) findViewById(R.id.img_btn_setAlarm_gunes);
        img_btn_setAlarm_ogle = (ImageButton) findViewById(R.id.img_btn_setAlarm_ogle);
        img_btn_setAlarm_ikindi = (ImageButton) findViewById(R.id.img_btn_setAlarm_ikindi);
        img_btn_setAlarm_aksam = (ImageButton) findViewById(R.id.img_btn_setAlarm_aksam);
        img_btn_setAlarm_yatsi = (ImageButton) findViewById(R.id.img_btn_setAlarm_yatsi);

        img_btn_save_alarm_times = (Button) findViewById(R.id.img_btn_save_alarm_times);
        // OK saves the typed minutes and closes the screen.
        img_btn_save_alarm_times.setOnClickListener(view -> {
            savePrefs();
            finish();
        });

        // edit texts
        et_imsak_time = (EditText) findViewById(R.id.et_imsak_time);
        et_gunes_time = (EditText) findViewById(R.id.et_gunes_time);
        et_ogle_time = (EditText) findViewById(R.id.et_ogle_time);
        et_ikindi_time = (EditText) findViewById(R.id.et_ikindi_time);
        et_aksam_time = (EditText) findViewById(R.id.et_aksam_time);
        et_yatsi_time = (EditText) findViewById(R.id.et_yatsi_time);

        // varolan degerleri ceker
        activatedAlerts = EasySharedPreferences.getActiveAlarmTiems(this);
        // Both arrays are held for the whole screen and changed in place by the listeners and by
        // savePrefs. The defaults below are written before the fields are filled, so the index
        // reads further down find six entries.
        alarmTimeMinutes = EasySharedPreferences.getMinutesForAlarmTiems(this);
        // Before the first scheduling nothing is stored: start from the scheduler's defaults (all on, 0 minutes).
        if (activatedAlerts == null) EasySharedPreferences.setActiveAlarmTimes(this, activatedAlerts = new boolean[]{true, true, true, true, true, true});
        if (alarmTimeMinutes == null) EasySharedPreferences.setMinutesForAlarmTimes(this, alarmTimeMinutes = new int[6]);

        // The radio state is set here, before any change listener is attached, so showing the
        // stored choice does not trigger a save. A stored 1, or any value other than 0, checks the
        // ezan button.
        int voice = EasySharedPreferences.getNotificationVoice(getApplicationContext());
        if (voice == VOICE_DEFAULT) {
            radio_btn_defaultVoice.setChecked(true);
        } else {
            radio_btn_ezan.setChecked(true);
        }

        // radio button voiceler icin
        radio_btn_defaultVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, uncheck the other one and save

                if (isChecked) {
                    // Setting a button to the state it already has fires no change callback, so
                    // this causes no loop. Unchecking the ezan button calls its listener with
                    // false, and that listener does nothing. The states are set before savePrefs
                    // because it reads isChecked to choose the sound.
                    radio_btn_defaultVoice.setChecked(true);
                    radio_btn_ezan.setChecked(false);
                    savePrefs();
                }
            }
        });

        radio_btn_ezan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, uncheck the other one and save

                if (isChecked) {
                    // This mirrors the default-sound listener: the ezan button ends up checked and
                    // the default unchecked before savePrefs reads which one is checked, so
                    // VOICE_EZAN is stored.
                    radio_btn_defaultVoice.setChecked(false);
                    radio_btn_ezan.setChecked(true);
                    savePrefs();
                }
            }
        });

        // imsak
        img_btn_minus_imsak.setOnClickListener(view -> {
            // An empty or non-digit field counts as 0. There is no bound, so 0 steps down to -1.
            int min = MyUtils.TryParseInt(et_imsak_time.getText().toString(), 0);
            --min;
            et_imsak_time.setText(min + "");
            savePrefs();
        });

        // gunes
        img_btn_minus_gunes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same parse, decrement and save as imsak. Because savePrefs re-parses all six
                // fields, any text typed into the other fields is saved along with this one.
                int min = MyUtils.TryParseInt(et_gunes_time.getText().toString(), 0);
                --min;
                et_gunes_time.setText(min + "");
                savePrefs();

            }
        });
        // ogle
        img_btn_minus_ogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ogle field is index 2 of the minutes array when savePrefs copies the fields
                // in.
                int min = MyUtils.TryParseInt(et_ogle_time.getText().toString(), 0);
                --min;
                et_ogle_time.setText(min + "");
                savePrefs();

            }
        });
        // ikindi
        img_btn_minus_ikindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int min = MyUtils.TryParseInt(et_ikindi_time.getText().toString(), 0);
                --min;
                et_ikindi_time.setText(min + "");
                savePrefs();

            }
        });
        // aksam
        img_btn_minus_aksam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The aksam field is index 4 in savePrefs; as with the other minus buttons, there
                // is no lower limit.
                int min = MyUtils.TryParseInt(et_aksam_time.getText().toString(), 0);
                --min;
                et_aksam_time.setText(min + "");
                savePrefs();

            }
        });
        // yatsi
        img_btn_minus_yatsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int min = MyUtils.TryParseInt(et_yatsi_time.getText().toString(), 0);
                --min;
                et_yatsi_time.setText(min + "");
                savePrefs();

            }
        });

        // imsak
        img_btn_plus_imsak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This parses like the minus buttons. There is no upper bound, so 5 becomes 6.
                int min = MyUtils.TryParseInt(et_imsak_time.getText().toString(), 0);
                ++min;
                et_imsak_time.setText(min + "");
                savePrefs();
            }
        });
        // gunes
        img_btn_plus_gunes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same parse, increment and save as the imsak plus button; for example "" becomes
                // 1, and 9 becomes 10.
                int min = MyUtils.TryParseInt(et_gunes_time.getText().toString(), 0);
                ++min;
                et_gunes_time.setText(min + "");
                savePrefs();
            }
        });
        // ogle
        img_btn_plus_ogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int min = MyUtils.TryParseInt(et_ogle_time.getText().toString(), 0);
                ++min;
                et_ogle_time.setText(min + "");
                savePrefs();
            }
        });
        // ikindi
        img_btn_plus_ikindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ikindi field is index 3 in savePrefs; as with the other plus buttons, there
                // is no upper limit.
                int min = MyUtils.TryParseInt(et_ikindi_time.getText().toString(), 0);
                ++min;
                et_ikindi_time.setText(min + "");
                savePrefs();
            }
        });
        // aksam
        img_btn_plus_aksam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int min = MyUtils.TryParseInt(et_aksam_time.getText().toString(), 0);
                ++min;
                et_aksam_time.setText(min + "");
                savePrefs();
            }
        });
        // yatsi
        img_btn_plus_yatsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The yatsi field is index 5, the last entry savePrefs copies into the minutes
                // array.
                int min = MyUtils.TryParseInt(et_yatsi_time.getText().toString(), 0);
                ++min;
                et_yatsi_time.setText(min + "");
                savePrefs();
            }
        });

        // btns alarm

        // imsak
        img_btn_setAlarm_imsak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This flips flag 0 in place and swaps the icon to match, so the icon always shows
                // the flag's new state; savePrefs then stores the whole flag array. If the stored
                // array has fewer entries, the index read throws, the flag stays as it was, and
                // Timber logs the exception.
                try {
                    if (activatedAlerts[0]) {
                        activatedAlerts[0] = false;
                        img_btn_setAlarm_imsak.setImageResource(R.drawable.namaz_alarm_off);
                    } else {
                        activatedAlerts[0] = true;
                        img_btn_setAlarm_imsak.setImageResource(R.drawable.namaz_alarm_on);
                    }
                    savePrefs();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });
        // gunes
        img_btn_setAlarm_gunes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Same toggle as imsak, on flag index 1.
                    if (activatedAlerts[1]) {
                        activatedAlerts[1] = false;
                        img_btn_setAlarm_gunes.setImageResource(R.drawable.namaz_alarm_off);
                    } else {
                        activatedAlerts[1] = true;
                        img_btn_setAlarm_gunes.setImageResource(R.drawable.namaz_alarm_on);
                    }
                    savePrefs();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });

        // ogle
        img_btn_setAlarm_ogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Same toggle, on flag index 2.
                    if (activatedAlerts[2]) {
                        activatedAlerts[2] = false;
                        img_btn_setAlarm_ogle.setImageResource(R.drawable.namaz_alarm_off);
                    } else {
                        activatedAlerts[2] = true;
                        img_btn_setAlarm_ogle.setImageResource(R.drawable.namaz_alarm_on);
                    }
                    savePrefs();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });

        // ikindi
        img_btn_setAlarm_ikindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Same toggle, on flag index 3.
                    if (activatedAlerts[3]) {
                        activatedAlerts[3] = false;
                        img_btn_setAlarm_ikindi.setImageResource(R.drawable.namaz_alarm_off);
                    } else {
                        activatedAlerts[3] = true;
                        img_btn_setAlarm_ikindi.setImageResource(R.drawable.namaz_alarm_on);
                    }
                    savePrefs();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });

        // aksam
        img_btn_setAlarm_aksam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Same toggle, on flag index 4.
                    if (activatedAlerts[4]) {
                        activatedAlerts[4] = false;
                        img_btn_setAlarm_aksam.setImageResource(R.drawable.namaz_alarm_off);
                    } else {
                        activatedAlerts[4] = true;
                        img_btn_setAlarm_aksam.setImageResource(R.drawable.namaz_alarm_on);
                    }
                    savePrefs();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });

        // yatsi
        img_btn_setAlarm_yatsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Same toggle, on flag index 5, the last entry in the flag array.
                    if (activatedAlerts[5]) {
                        activatedAlerts[5] = false;
                        img_btn_setAlarm_yatsi.setImageResource(R.drawable.namaz_alarm_off);
                    } else {
                        activatedAlerts[5] = true;
                        img_btn_setAlarm_yatsi.setImageResource(R.drawable.namaz_alarm_on);
                    }
                    savePrefs();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });


        // editTexte alinan degerler yazilir

        try {
            // This fills the six fields in index order. setText here does not save anything,
            // because no text listener is attached. If the array is shorter than six, the failing
            // index stops the block, and the remaining fields keep their layout text.
            et_imsak_time.setText("" + alarmTimeMinutes[0]);
            et_gunes_time.setText("" + alarmTimeMinutes[1]);
            et_ogle_time.setText("" + alarmTimeMinutes[2]);
            et_ikindi_time.setText("" + alarmTimeMinutes[3]);
            et_aksam_time.setText("" + alarmTimeMinutes[4]);
            et_yatsi_time.setText("" + alarmTimeMinutes[5]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // egerki alarm kapaliysa gorunumu kapali yapariz
        activatedAlerts = EasySharedPreferences.getActiveAlarmTiems(this);
        try {
            if (!activatedAlerts[0]) {
                img_btn_setAlarm_imsak.setImageResource(R.drawable.namaz_alarm_off);
            } else {
                img_btn_setAlarm_imsak.setImageResource(R.drawable.namaz_alarm_on);
            }
            if (!activatedAlerts[1]) {
                img_btn_setAlarm_gunes.setImageResource(R.drawable.namaz_alarm_off);
            } else {
                img_btn_setAlarm_gunes.setImageResource(R.drawable.namaz_alarm_on);
            }
            if (!activatedAlerts[2]) {
                img_btn_setAlarm_ogle.setImageResource(R.drawable.namaz_alarm_off);
            } else {
                img_btn_setAlarm_ogle.setImageResource(R.drawable.namaz_alarm_on);
            }
            if (!activatedAlerts[3]) {
                img_btn_setAlarm_ikindi.setImageResource(R.drawable.namaz_alarm_off);
            } else {
                img_btn_setAlarm_ikindi.setImageResource(R.drawable.namaz_alarm_on);
            }
            if (!activatedAlerts[4]) {
                img_btn_setAlarm_aksam.setImageResource(R.drawable.namaz_alarm_off);
            } else {
                img_btn_setAlarm_aksam.setImageResource(R.drawable.namaz_alarm_on);
            }
            if (!activatedAlerts[5]) {
                img_btn_setAlarm_yatsi.setImageResource(R.drawable.namaz_alarm_off);
            } else {
                img_btn_setAlarm_yatsi.setImageResource(R.drawable.namaz_alarm_on);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // This logs one line per flag, tagged with its index; for example, tag "namaz vakti3" with
        // "true" when ikindi is on.
        for (int i = 0; i < activatedAlerts.length; i++) {
            Log.i("namaz vakti" + i, String.valueOf(activatedAlerts[i]));
        }
    }

    /**
     * bütün değerleri ekrandan veya için başka yerlerde kullanılmak üzere kaydeder
     * kaydedilenler alarmlar için aktifler, kapalı açık özellikleri ve dakika değerleridir
     * bu değerleri alamk için EasySharedPrefs sınıfını çağırmanız yeterlidir.
     */
    private void savePrefs() {
        // The writes happen in this order: flags, then the re-parsed minutes, then the sound. An
        // exception at any step skips the writes after it. The stack trace is printed, and the
        // screen carries on.
        try {
            EasySharedPreferences.setActiveAlarmTimes(this, activatedAlerts);

            // The values are written into the array loaded in onCreate, in index order. An empty
            // or non-digit field counts as 0, as with the ± buttons.
            alarmTimeMinutes[0] = MyUtils.TryParseInt(et_imsak_time.getText().toString(), 0);
            alarmTimeMinutes[1] = MyUtils.TryParseInt(et_gunes_time.getText().toString(), 0);
            alarmTimeMinutes[2] = MyUtils.TryParseInt(et_ogle_time.getText().toString(), 0);
            alarmTimeMinutes[3] = MyUtils.TryParseInt(et_ikindi_time.getText().toString(), 0);
            alarmTimeMinutes[4] = MyUtils.TryParseInt(et_aksam_time.getText().toString(), 0);
            alarmTimeMinutes[5] = MyUtils.TryParseInt(et_yatsi_time.getText().toString(), 0);
            EasySharedPreferences.setMinutesForAlarmTimes(this, alarmTimeMinutes);

            // The sound depends only on the default button: if it is not checked, even when
            // neither button is checked, VOICE_EZAN is stored.
            int voiceID;
            if (radio_btn_defaultVoice.isChecked()) {
                voiceID = VOICE_DEFAULT;
            } else {
                voiceID = VOICE_EZAN;
            }

            EasySharedPreferences.setNotificationVoice(getBaseContext(), voiceID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This plays the reverse of the slide pair set in onCreate. It runs on every pause, not
        // only when the screen closes.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /***
     * Bu method o günün vakitlerini bazadan alır ve kullanabilmemiz için döner
     * @return bize gerekli olan vakitleri tutar
     */
    private PrayerTime getTodayPrayertime() {
        // Rows are matched by exact equality with today's date string from DateUtils. If several
        // rows share the date, the first in query order is used; if none match, the method returns
        // null, so callers must check for it.
        PrayerTime prayerTime;
        String todaysDate = DateUtils.GetTodaysDateNVFormate();
        List<PrayerTime> list = prayerTimeDao.queryBuilder().where(PrayerTimeDao.Properties.Date.eq(todaysDate)).list();
        if (list.size() >= 1) {
            prayerTime = list.get(0);
        } else {
            prayerTime = null;
        }

        return prayerTime;
    }

    private void setAlarm() {

    }
}
