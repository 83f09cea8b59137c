/*
 * Shows the list of open halakas from a Firebase-backed repository in a recycler view. Tapping an
 * item either opens that halaka's details or shows a dialog saying its target is already reached.
 * onCreate builds the repository and the list, but closes the activity at once when the device is
 * offline. onResume loads the halakas and sends an analytics screen hit. Load failures are counted
 * in shared preferences across launches, and repeated failures sign the user out through
 * LoginHelper.
 */
package com.cytanex.duavesureler.activities.halaka;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.alnolin.hfradapter.ALinearLayoutManager;
import com.alnolin.hfradapter.MBRecyclerView;
import com.alnolin.utilcommon.NetUtils;
import com.alnolin.utilcommon.RxUtils;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds;
import com.cytanex.duavesureler.activities.prayertime.adapters.HalakasAdapter;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.db.firebasemodels.Halaka;
import com.cytanex.duavesureler.db.repos.IHalakaRepo;
import com.cytanex.duavesureler.db.repos.impl.HalakaRepo;

public class HalakaActivity extends BaseActivityBannerAds {
    IHalakaRepo repo_halakas;
    String screenName;
    private Tracker mTracker;
    HalakasAdapter adapter_halakas;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * Stays true until the first onResume has loaded the list; after that, each resume reloads
     * after a delay instead.
     */
    private boolean isFirstRun = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_halakas_main);
        repo_halakas = getHalakaRepo();
        isFirstRun = true;
        // Returning right after finish skips initUI and the tracker lookup. An activity finished
        // inside onCreate is destroyed without reaching onResume, so neither of them is used.
        if (!NetUtils.isOnline(this)) {
            finish();
            return;
        }

        initUI();
        initData();
        // Obtain the shared Tracker instance.
        mTracker = ((MyApp) getApplication()).getDefaultTracker();
        screenName = this.getPackageName();

        Log.i("SCREENNAME", "Setting screen name: " + screenName);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume loads at once. A later resume posts the reload on a Handler bound to
        // the main thread's looper, so it runs 1000 ms later.
        if (isFirstRun) {
            refreshHalakas();
            isFirstRun = false;
        } else {
            new Handler().postDelayed(this::refreshHalakas, 1000);
        }


        mTracker.setScreenName("Activity :" + screenName);
        // This call replaces the name set just above, so the screen-view hit is always sent under
        // the fixed name.
        mTracker.setScreenName("Activity : ZikirOnlineMain");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void refreshHalakas() {
        // Each successful load replaces the adapter's whole list. It also resets the stored
        // failure count, so only consecutive failures add up.
        addDisposable(RxUtils.androidDefaults(repo_halakas.getOpenedHalakas()).subscribe(halakas -> {
            EasySharedPreferences.SetHalakaErrorCounter(this, 0);
            adapter_halakas.setAll(halakas);
        }, throwable -> {
            final int counter = EasySharedPreferences.GetHalakaErrorCounter(this);
            // After five consecutive failures, log the user out and reset the counter
            if (counter + 1 > 4) {
                LoginHelper.logout(HalakaActivity.this, null);
                EasySharedPreferences.SetHalakaErrorCounter(HalakaActivity.this, 0);
            } else {
                EasySharedPreferences.SetHalakaErrorCounter(HalakaActivity.this, counter + 1);
            }
            // Every failure closes the screen, whether or not the user was signed out.
            finish();
        }));
    }


    private void initData() {

    }

    private void initUI() {
        MBRecyclerView rv_caller = findViewById(R.id.rv_halakas);
        rv_caller.setLayoutManager(new ALinearLayoutManager(this));
        adapter_halakas = new HalakasAdapter();
        rv_caller.setAdapter(adapter_halakas);
        adapter_halakas.setOnItemClickedListener((view, pos) -> {
            Halaka item = adapter_halakas.getItem(pos);
            // Only a positive target is checked, and the read count must exceed it. With a target
            // of 33, a count of 33 still opens the details, while 34 shows the dialog.
            if (item.getTarget() > 0 && item.getReadCount()>item.getTarget()) {
                showTargetHasBeenAcheivedDialog();
            } else {
                HalakaDetailsActivity.start(HalakaActivity.this, item);
            }

        });

    }

    private void showTargetHasBeenAcheivedDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.halaka_target_title)
                .content(R.string.dialog_halaka_target_achieved)
                .positiveText(R.string.tamam)
                .positiveColor(Color.WHITE)
                .neutralColor(Color.WHITE)
                .backgroundColor(Color.DKGRAY)
                .autoDismiss(true)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, HalakaActivity.class));
    }

    private void showSuggestionDialog() {
    }

    private void showLogoutConfirmationDialog() {
    }

    public HalakaRepo getHalakaRepo() {
        // Each call builds a new repository over the database root reference.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        return new HalakaRepo(databaseReference);
    }
}
