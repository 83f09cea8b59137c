/*
 * Shows one shared counter record ("halaka") kept in Firebase and lets the user add to it. start()
 * passes the record key, and onCreate closes the screen when the key is missing or empty. While
 * the screen is resumed, it subscribes to the record with a 500 ms debounce and raises the
 * online-user count, and onPause undoes both. Each tap bumps a local AtomicLong shown at once and
 * sends counts to the repo. Every remote update overwrites that local total, refreshes the views
 * and flashes the count fields. A vibrate button toggles the stored preference that the tap
 * handler reads.
 */
package com.cytanex.duavesureler.activities.halaka;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.rebound.SpringConfig;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.alnolin.utilcommon.RxUtils;
import com.alnolin.utilcommon.StringUtils;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.db.firebasemodels.Halaka;
import com.cytanex.duavesureler.db.repos.IHalakaRepo;
import com.cytanex.duavesureler.db.repos.impl.HalakaRepo;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class HalakaDetailsActivity extends BaseActivityBannerAds {

    /**
     * Intent extra key written by start() and read back in onCreate.
     */
    private static final String KEY_HALAKA_ID = "hkid";

    /**
     * The tap callback increments this value and refreshHalaka overwrites it with the server
     * value. The screen therefore shows an optimistic total until the next update replaces it.
     */
    private AtomicLong totalCount = new AtomicLong(0);
    /**
     * The title is set from the description of the first update only.
     */
    private boolean isFirstRun = true;
    private TextView tv_halakaReadCount;
    private TextView tv_halakaOnlineUserCount;
    private TextView zikir_online_anlam;
    private MBButton btn_halakaIncrease;
    private String halakaId;
    /**
     * The previous online count, which refreshHalaka compares against to pick a flash colour. It
     * starts at 0, so the first update with any users flashes green.
     */
    private long oldUserCountNumber = 0L;
    private Tracker mTracker;
    String screenName;
    private Disposable currentHalakaDisposable;
    IHalakaRepo repo_halaka;
    boolean isVibrateOn;

    Springifier springifier = Springifier.create();

    Button btnVibrate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_halaka_details);

        repo_halaka = getHalakaRepo();

        // When the extra is absent this becomes null. finish() inside onCreate skips onResume and
        // onPause, so no listener or online count is started for an empty id.
        halakaId  = !getIntent().hasExtra(KEY_HALAKA_ID) ? null : getIntent().getStringExtra(KEY_HALAKA_ID);
        if (StringUtils.isEmpty(halakaId)) {
            finish();
            return;
        }
        isFirstRun = true;

        findViewById(R.id.BtnZikirBack)
                .setOnClickListener(view -> onBackPressed());

        // initUI has to run before the vibrate setup below, because it assigns btnVibrate.
        initUI();
        initData();

        // The tracker is set here because onResume, which always runs after onCreate, sends a
        // screen view through it.
        mTracker = ((MyApp) getApplication()).getDefaultTracker();
        screenName = getPackageName();
        Log.i("SCREENNAME", "Setting screen name: " + screenName);


        isVibrateOn = EasySharedPreferences.getVibrationModeZikirOnline(this);

        // The button's drawable shows the stored preference. The click handler flips the
        // preference and the drawable together. The tap callback reads the preference again on
        // each tap, so a toggle takes effect at once.
        if (EasySharedPreferences.getVibrationModeZikirOnline(getBaseContext())){
            btnVibrate.setBackgroundResource(R.drawable.vibrate_on);
        }else{
            btnVibrate.setBackgroundResource(R.drawable.vibrate_off);
        }
        btnVibrate.setOnClickListener(view ->{

            if(EasySharedPreferences.getVibrationModeZikirOnline(getBaseContext())){
                EasySharedPreferences.setVibrationModeZikirOnline(getBaseContext(), false);
                btnVibrate.setBackgroundResource(R.drawable.vibrate_off);

            }else {
                EasySharedPreferences.setVibrationModeZikirOnline(getBaseContext(), true);
                btnVibrate.setBackgroundResource(R.drawable.vibrate_on);
            }
        });
    }

    private void initData() {

    }

    private void initUI() {
        tv_halakaReadCount = findViewById(R.id.tv_halakaReadCount);
        tv_halakaOnlineUserCount = findViewById(R.id.tv_halakaOnlineUserCount);
        zikir_online_anlam = findViewById(R.id.zikir_online_anlam);
        btn_halakaIncrease = findViewById(R.id.btn_halakaIncrease);
        btnVibrate = findViewById(R.id.btnVibrate);

        // The theme's textColor is resolved. If it equals white, the counter button gets the black
        // rounded background, otherwise the white one.
        TypedValue typedValue = new TypedValue();
        this.getTheme().resolveAttribute(R.attr.textColor, typedValue, true);
        int textColor = typedValue.data;


        if(ContextCompat.getColor(this, R.color.white) == textColor)
            btn_halakaIncrease.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rounded_corner_black));
        else
            btn_halakaIncrease.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rounded_corner_white));


        springifier.springify(btn_halakaIncrease, SpringConfig.fromOrigamiTensionAndFriction(200, 4), 0.95);

        // The first callback runs for each tap. It raises totalCount, shows it at once and, if
        // vibration is on, vibrates for 150 ms. The second callback receives a count and sends it
        // to the repo.
        btn_halakaIncrease.setAccumulatedClickListeners(count -> {
                    tv_halakaReadCount.setText(totalCount.incrementAndGet() + "");

                    if(EasySharedPreferences.getVibrationModeZikirOnline(getBaseContext())) {
                        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        v.vibrate(150);
                    }
                },
                count -> {
                    // Results and errors are ignored. A failed write leaves the screen ahead of
                    // the server until the next update overwrites the local total.
                    repo_halaka.increaseHalakaCounter(halakaId, count)
                            .subscribe(value -> { }, error -> { });
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Subscribing and raising the online count here, then reversing both in onPause, keeps the
        // online count paired for each resume and pause.
        listenToHalaka();

        increaseOnlineUserCount();
        mTracker.setScreenName("Activity : OnlineZikirDetails");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    @Override
    protected void onPause() {
        super.onPause();

        decreaseOnlineUserCount();
        stopListeningToHalaka();
    }

    private void increaseOnlineUserCount() {
        repo_halaka.increaseHalakaOnlineUser(halakaId)
                .subscribe(value -> { }, error -> { });
    }

    private void decreaseOnlineUserCount() {
        repo_halaka.decreaseHalakaOnlineUser(halakaId)
                .subscribe(value -> { }, error -> { });
    }

    private void stopListeningToHalaka() {
        // The disposable is reset to null so that repeated calls, or a pause with no active
        // subscription, do nothing.
        if (currentHalakaDisposable != null) {
            currentHalakaDisposable.dispose();
            currentHalakaDisposable = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The loading HUD shows for 600 ms before the real back action runs. The Handler is
        // created on the UI thread, so the delayed step runs there too.
        showLoadingHUD(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingHUD();
                HalakaDetailsActivity.super.onBackPressed();
            }
        }, 600);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow goes through the same delayed back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    // HELPERS
    public HalakaRepo getHalakaRepo() {
        // Each call builds a new repo over the database root. onCreate calls it once.
        DatabaseReference databaseRef = FirebaseDatabase.getInstance().getReference();
        HalakaRepo halakaRepo = new HalakaRepo(databaseRef);
        return halakaRepo;
    }

    private void listenToHalaka() {
        // Debounce drops any value followed by another within 500 ms. For example, changes at 0,
        // 200 and 400 ms deliver only the 400 ms one, at about 900 ms. Errors are ignored, and an
        // Rx error ends the stream, so updates stop until the next onResume subscribes again.
        currentHalakaDisposable = RxUtils.androidDefaults(repo_halaka.getHalakaListener(halakaId)
                .debounce(500, TimeUnit.MILLISECONDS))
                .subscribe(this::refreshHalaka, error -> { });
    }

    private void refreshHalaka(Halaka halaka) {
        if (isFirstRun) {
            isFirstRun = false;
            setTitle(halaka.getDesc());
        }

        // A missing read count counts as 0 for both the local total and the display.
        totalCount.set(halaka.getReadCount() == null ? 0 : halaka.getReadCount());

        long onlineUserCountNumber = halaka.getOnlineUserCount() == null ? 0 : halaka.getOnlineUserCount();
        long readCountNumber = halaka.getReadCount() == null ? 0 : halaka.getReadCount();

        tv_halakaOnlineUserCount.setText(onlineUserCountNumber + "");
        tv_halakaReadCount.setText(readCountNumber + "");
        zikir_online_anlam.setText(halaka.getDesc());
        btn_halakaIncrease.setText(halaka.getTitle());

        // A drop in online users flashes red, a rise flashes green and an equal count doesn't
        // flash. Each flash fades to transparent over 1000 ms. For example, going from 3 to 5
        // users flashes green.
        if (oldUserCountNumber > onlineUserCountNumber) {
            AnimationHelper.animateColors(tv_halakaOnlineUserCount, ContextCompat.getColor(this, R.color.red), Color.TRANSPARENT, 1000, null);
        } else if (oldUserCountNumber < onlineUserCountNumber) {
            AnimationHelper.animateColors(tv_halakaOnlineUserCount, ContextCompat.getColor(this, R.color.green), Color.TRANSPARENT, 1000, null);
        }

        oldUserCountNumber = onlineUserCountNumber;
        // The read-count field flashes the accent colour on every update, even when the number
        // hasn't changed.
        AnimationHelper.animateColors(tv_halakaReadCount, ContextCompat.getColor(this, R.color.colorAccent), Color.TRANSPARENT, 1000, null);
    }



    // DIRECTERS
    public static void start(Context context, Halaka halaka) {
        // Only the record's fbkey is passed. The details screen loads everything else through the
        // repo listener.
        Intent starter = new Intent(context, HalakaDetailsActivity.class);
        starter.putExtra(KEY_HALAKA_ID, halaka.getFbkey());
        context.startActivity(starter);
    }
}
