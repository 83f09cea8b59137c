/*
 * Shows a list of special dates from a local database cache, filling the cache from a web service
 * when it is empty. onCreate reads the DAO's count: zero triggers a network fetch, otherwise every
 * stored row is loaded and shown. A successful fetch replaces the whole cache and then shows the
 * new list. An empty response or an error closes the screen. The floating button runs the same
 * fetch again. Subscriptions are collected in one CompositeDisposable and cleared in onDestroy.
 */
package com.cytanex.duavesureler.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds;
import com.cytanex.duavesureler.activities.prayertime.adapters.SpecialDatesAdapter;
import com.cytanex.duavesureler.activities.prayertime.model.SpecialDate;
import com.cytanex.duavesureler.activities.prayertime.model.SpecialDateDao;
import com.cytanex.duavesureler.activities.prayertime.network.NVNetApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SpecialDatesActivity extends BaseActivityBannerAds {

    @BindView(R.id.rv_specialDates)
    RecyclerView rv_specialDates;
    private SpecialDatesAdapter adapter_specialDates;
    private SpecialDateDao mSpecialDateDao;
    /**
     * Holds every in-flight web request so onDestroy can cancel them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_dates);
        ButterKnife.bind(this);
        rv_specialDates.setLayoutManager(new LinearLayoutManager(this));
        rv_specialDates.setHasFixedSize(true);
        mSpecialDateDao = MyApp.Companion.getInstance().daoSession.getSpecialDateDao();
        // An empty table is the only thing that triggers a fetch on open; cached data is never
        // refreshed automatically.
        if (mSpecialDateDao.count()==0) {
            getSpecialDatesFromWebservice();
        }else {
            List<SpecialDate> offlineSpecialDateList = mSpecialDateDao.loadAll();
            fillSpecialDateList(offlineSpecialDateList);
        }
    }

    void fillSpecialDateList(List<SpecialDate> specialDates) {
        adapter_specialDates = new SpecialDatesAdapter(this, specialDates);
        rv_specialDates.setAdapter(adapter_specialDates);
    }

    void getSpecialDatesFromWebservice() {

        // The request runs on the io scheduler, and results are delivered on the main thread, so
        // the DAO writes and adapter updates below run there.
        mDisposables.add(NVNetApi.getWebService().getSpecialDates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                            List<SpecialDate> specialDates = response.getSpecialDates();

                            // An empty response closes the screen and leaves the existing cache
                            // untouched, even when the fetch came from the refresh button.
                            if (specialDates.size() == 0) {
                                showErrorAndClose();

                            } else {
                                // The table is cleared before the insert, so dates missing from
                                // the new response are dropped from the cache.
                                mSpecialDateDao.deleteAll();
                                mSpecialDateDao.insertOrReplaceInTx(specialDates);
                                fillSpecialDateList(specialDates);
                            }
                        }
                        , e -> showErrorAndClose()));
    }

    void showErrorAndClose() {
        // Results are already delivered on the main thread, so runOnUiThread runs finish
        // immediately in that case.
        runOnUiThread(this::finish);
    }

    @Override
    protected void onDestroy() {
        // Clearing before super.onDestroy cancels pending requests, so no callback touches the
        // views of a destroyed activity.
        mDisposables.clear();
        super.onDestroy();
    }

    /**
     * Opens this screen from any Context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SpecialDatesActivity.class));
    }

    @OnClick(R.id.fab_updateSpecialDates)
    void updateSpecialDatesClicked() {
        getSpecialDatesFromWebservice();
    }
}
