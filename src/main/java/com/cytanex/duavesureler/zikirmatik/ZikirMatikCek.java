/*
 * Runs a tap counter for one dhikr held in the static zItem, which must be set before this screen
 * starts. onCreate fills the labels from that item and wires the buttons only when it is non-null.
 * Taps change the item's counters in memory, and onPause writes it through MyDatabase. The
 * vibration preference is stored in EasySharedPreferences and read again on every tap, so a toggle
 * takes effect at once. Each onResume sends an analytics screen view.
 */
package com.cytanex.duavesureler.zikirmatik;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melnykov.fab.FloatingActionButton;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.db.MyDatabase;
import com.cytanex.duavesureler.db.ZikirItem;

public class ZikirMatikCek extends BaseActivityBannerAds {

    private Tracker mTracker;
    String screenName;
	/**
	 * Shared static item that every handler reads and changes. If it is null at onCreate, the
	 * layout shows with no listeners except back, and onPause saves nothing.
	 */
	public static ZikirItem zItem;
	TextView tvZikir, tvHedef, tvOkunan, tvOmurBoyu, tvZikirTur;
	Button btnAnlam, btnFayda, btnArttir,  btnVibrate;
	ImageView iv_info;
	FloatingActionButton btnMinus, btnReset;
	MaterialDialog contentDialog;
	String analyticsScreenName = "";
    private MediaPlayer turVoice;
    boolean isVibrateOn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Entry animation. onPause sets the mirrored pair when leaving.
		overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
		setContentView(R.layout.zikir_matik_cek);

        findViewById(R.id.vb_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

		tvHedef = (TextView) findViewById(R.id.zikirCekHedef);
		tvOkunan = (TextView) findViewById(R.id.zikirCekOkunan);
		tvOmurBoyu = (TextView) findViewById(R.id.zikirCekOmurBoyu);
		tvZikir = (TextView) findViewById(R.id.zikirCekZikir);
		tvZikirTur = (TextView) findViewById(R.id.zikirTur);
		btnAnlam = (Button) findViewById(R.id.btnZikirCekAnlamNe);
		btnFayda = (Button) findViewById(R.id.btnZikirCekNeyeFaydali);
		iv_info = (ImageView) findViewById(R.id.iv_info);
		btnArttir = (Button) findViewById(R.id.btnZikirCekArttir);
		btnMinus = (FloatingActionButton) findViewById(R.id.fab_minus);
		btnReset = (FloatingActionButton) findViewById(R.id.fab_reset);

        turVoice = MediaPlayer.create(this, R.raw.finish_sound);
		btnVibrate = (Button) findViewById(R.id.btnVibrate);

        isVibrateOn = EasySharedPreferences.getVibrationMode(this);

        // Obtain the shared Tracker instance.
        MyApp application = (MyApp) getApplication();
        // The tracker comes from the application object, so every screen reports through the same
        // instance.
        mTracker = application.getDefaultTracker();

        // The local class name is used as the analytics screen label in onResume.
        screenName = getLocalClassName();
        Log.i("SCREENNAME", "Setting screen name: " + screenName);


        if (zItem != null) {
			// Counts are ints, so they are concatenated with an empty string to pass text rather
			// than a resource id to setText.
			tvHedef.setText(zItem.hedef + "");
			tvOkunan.setText(zItem.okunan + "");
			tvOmurBoyu.setText(zItem.omurBoyu + "");
			tvZikir.setText(zItem.zikir);
            tvZikirTur.setText(zItem.zikirTur + "");


			btnAnlam.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showDialog(getString(R.string.anlam), zItem.anlam);
				}
			});

			btnFayda.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showDialog(getString(R.string.neye_faydali), zItem.fayda);
				}
			});

			iv_info.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens a combined dialog that shows both the meaning and the benefit in a
					// custom view. Its own OK button dismisses it through contentDialog, which is
					// reassigned each time a dialog is built.
					contentDialog = new MaterialDialog.Builder(ZikirMatikCek.this)
                            .backgroundColor(Color.DKGRAY)
							.customView(R.layout.view_zikirmatik_dialog, false)
							.callback(new ButtonCallback() {
								@Override
								public void onPositive(
										MaterialDialog dialog) {
									super.onPositive(dialog);
									dialog.dismiss();
								}

							}).show();

					((TextView) contentDialog.getCustomView().findViewById(
							R.id.tv_anlamine)).setText(zItem.anlam);

					((TextView) contentDialog.getCustomView().findViewById(
							R.id.tv_neyefaydali)).setText(zItem.fayda);

					((Button) contentDialog.getCustomView().findViewById(
							R.id.btn_ok)).setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									contentDialog.dismiss();
								}
							});
					contentDialog.show();
				}
			});

			btnArttir.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The current round count (okunan) and the lifetime count (omurBoyu) both rise
					// on every tap. For example, with hedef 33 and okunan 32, a tap makes okunan
					// 33, which matches hedef. zikirTur then goes up by one, the device vibrates
					// for 400 ms, and okunan goes back to 0. The check is strict equality, so a
					// count already above the target keeps growing without ever completing a
					// round.
					zItem.okunan++;
					zItem.omurBoyu++;
					tvOmurBoyu.setText(zItem.omurBoyu + "");
					tvOkunan.setText(zItem.okunan + "");
					// Eðer okunan sayý ile hedef sayýsý eþitlenirse eðer reset
					// işlemi yapsın
					if (zItem.okunan == zItem.hedef) {
                        zItem.zikirTur++;
                        tvZikirTur.setText(zItem.zikirTur + "");
                        // The long round-complete vibration fires whatever the vibration
                        // preference says. Only the short per-tap buzz below depends on it.
                        Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        v2.vibrate(400);

						zItem.okunan = 0;
						tvOkunan.setText(0 + "");
					}

                    // A 150 ms buzz on each tap, and on a completing tap too, right after the 400
                    // ms one.
                    if(EasySharedPreferences.getVibrationMode(getBaseContext())){
                        Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        v2.vibrate(150);
                    }
				}
			});

			// Flips the stored vibration preference and swaps this button's icon to match. It
			// writes the same setting that btnVibrate toggles.
			btnMinus.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
                    if(EasySharedPreferences.getVibrationMode(getBaseContext())){
                        EasySharedPreferences.setVibrationMode(getBaseContext(), false);
                        btnMinus.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.vibrate_off, null));
                    } else {
                        EasySharedPreferences.setVibrationMode(getBaseContext(), true);
                        btnMinus.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.vibrate_on, null));
                    }
				}
			});

			btnReset.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
                    // A confirmation dialog that cannot be cancelled from outside and does not
                    // auto-dismiss, so each button callback must dismiss it itself.
                    contentDialog = new MaterialDialog.Builder(ZikirMatikCek.this)
                            .title(R.string.sifirla)
                            .cancelable(false)
                            .neutralText(R.string.txt_vazgec)
                            .autoDismiss(false)
                            .content(R.string.zikir_sayisi_sifirla_soru)
                            .positiveText(R.string.evet_sifirla)
                            .iconRes(android.R.drawable.ic_dialog_alert)
                            .positiveColor(Color.WHITE)
                            .neutralColor(Color.WHITE)
                            .backgroundColor(Color.DKGRAY)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onNeutral(MaterialDialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onPositive(
                                        MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    // Confirming clears only the current count and the round
                                    // count. The lifetime omurBoyu stays, and the change is stored
                                    // at the next onPause.
                                    zItem.okunan = 0;
                                    zItem.zikirTur = 0;
                                    tvOkunan.setText(zItem.okunan + "");
                                    tvZikirTur.setText(zItem.zikirTur + "");
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    contentDialog.show();
				}
			});

            // Sets the initial icon from the stored preference so it matches the state before any
            // tap.
            if(EasySharedPreferences.getVibrationMode(getBaseContext()))
                btnVibrate.setBackgroundResource(R.drawable.vibrate_on);
            else
                btnVibrate.setBackgroundResource(R.drawable.vibrate_off);

			// Toggles the preference and updates the background to match. Because the increment
			// handler reads the preference on each tap, the new setting applies from the next tap.
			btnVibrate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
                    if(EasySharedPreferences.getVibrationMode(getBaseContext())){
                        EasySharedPreferences.setVibrationMode(getBaseContext(), false);
                        btnVibrate.setBackgroundResource(R.drawable.vibrate_off);
                    } else {
                        EasySharedPreferences.setVibrationMode(getBaseContext(), true);
                        btnVibrate.setBackgroundResource(R.drawable.vibrate_on);
                    }
				}
			});
		}// zitem null kontrolu

	}

	/**
	 * Shows a single-button text dialog, used for the meaning and the benefit. autoDismiss is off
	 * and it cannot be cancelled, so only the positive callback closes it.
	 */
	private void showDialog(String title, String content) {
		contentDialog = new MaterialDialog.Builder(this).title(title).cancelable(false)
				.autoDismiss(false).content(content).positiveText(R.string.tamam).positiveColor(Color.WHITE).neutralColor(Color.WHITE).backgroundColor(Color.DKGRAY)
				.callback(new ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						super.onPositive(dialog);
						dialog.dismiss();
					}

				}).show();
		contentDialog.show();

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (zItem == null)
			return;

		// Saves the whole item on every pause, opening and closing a database helper each time.
		// Counts changed since the last pause are saved only through this path.
		MyDatabase db = new MyDatabase(this);
		db.updateZikir(zItem);
		db.close();
		overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
	}

	@Override
	protected void onStart() {
		super.onStart();
		analyticsScreenName = getLocalClassName();
	}

    @Override
    public void onResume() {
        super.onResume();
        // Builds the label from the class name read in onCreate and sends a fresh screen view hit
        // on each resume, including returns from the background.
        mTracker.setScreenName("Activity :" + screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
