/*
 * Settings screen for prayer times with two actions. Changing the location first asks for
 * confirmation in a dialog that cannot be cancelled, then opens ChooseRegionActivity. The other
 * action opens the NamazAlarmSettings alarm screen. Slide animations are set when the screen opens
 * and again whenever it pauses.
 */
package com.cytanex.duavesureler.activities.prayertime;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.ChooseRegionActivity;
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds;

public class PrayTimeSettingChoices extends BaseActivityBannerAds {
    Button btn_times_change_location,btn_times_alarm;
    MaterialDialog contentDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overrides the transition used to open this screen, so it slides in from the right
        // instead of using the default animation.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        setContentView(R.layout.activity_pray_time_setting_choices);

         btn_times_change_location = findViewById(R.id.btn_times_change_location);
         btn_times_alarm = findViewById(R.id.btn_times_alarm);
        btn_times_change_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of cancelable(false), the back key and outside taps do not close this
                // dialog; only the neutral or positive button ends it.
                contentDialog = new MaterialDialog.Builder(PrayTimeSettingChoices.this)
                        .title(R.string.btn_activity_pray_time_setting_choices_chane_location)
                        .cancelable(false)
                        .neutralText(R.string.txt_iptal)
                        .content(R.string.txt_konum_degistirme_soru)
                        .positiveText(R.string.btn_evet)
                        .positiveColor(Color.WHITE)
                        .neutralColor(Color.WHITE)
                        .backgroundColor(Color.DKGRAY)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onNeutral(@NonNull MaterialDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onPositive(@NonNull MaterialDialog dialog) {
                                super.onPositive(dialog);
                                // Region selection starts only after the user confirms with the
                                // positive button; the neutral button just closes the dialog.
                                ChooseRegionActivity.Companion.start(PrayTimeSettingChoices.this,false);
                            }
                        })
                        .show();
                contentDialog.show();
            }
        });
        btn_times_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrayTimeSettingChoices.this, NamazAlarmSettings.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so the reverse slide is used both when leaving this screen and when
        // another screen, such as the alarm settings, opens on top of it.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
