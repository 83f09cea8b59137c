/*
 * Lists the special days in a RecyclerView, read from the session's SpecialDateDao or, when the
 * store is empty, fetched through NVNetApi. A fetch runs on the io scheduler and is handled on the
 * main thread. It replaces the stored rows and rebuilds the adapter; an empty answer or an error
 * pops this fragment. The request field holds the live subscription, so a new fetch or the view's
 * teardown cancels it.
 */
package com.cytanex.duavesureler.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseFragmentWithAds;
import com.cytanex.duavesureler.activities.prayertime.adapters.SpecialDatesAdapter;
import com.cytanex.duavesureler.activities.prayertime.model.SpecialDate;
import com.cytanex.duavesureler.activities.prayertime.model.SpecialDateDao;
import com.cytanex.duavesureler.activities.prayertime.network.NVNetApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The More menu's special days: SpecialDatesActivity's list in a fragment. The stored days are
 * shown, or fetched from the web service when none are stored; the button fetches them again.
 */
public class SpecialDaysFragment extends BaseFragmentWithAds {

    private RecyclerView rv_specialDates;
    private SpecialDateDao mSpecialDateDao;
    private Disposable request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_special_dates, container, false);
        // The list is set up before the DAO branch below, because fillSpecialDateList sets its
        // adapter at once when rows are already stored.
        rv_specialDates = root.findViewById(R.id.rv_specialDates);
        rv_specialDates.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_specialDates.setHasFixedSize(true);
        root.findViewById(R.id.fab_updateSpecialDates).setOnClickListener(v -> getSpecialDatesFromWebservice());
        mSpecialDateDao = MyApp.Companion.getInstance().getSession().getSpecialDateDao();
        if (mSpecialDateDao.count() == 0) {
            getSpecialDatesFromWebservice();
        } else {
            fillSpecialDateList(mSpecialDateDao.loadAll());
        }
        return root;
    }

    void fillSpecialDateList(List<SpecialDate> specialDates) {
        rv_specialDates.setAdapter(new SpecialDatesAdapter(requireContext(), specialDates));
    }

    void getSpecialDatesFromWebservice() {
        // Cancels a fetch still running, so repeated taps on the button leave only the newest
        // request to write the store.
        if (request != null) request.dispose();
        request = NVNetApi.getWebService().getSpecialDates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<SpecialDate> specialDates = response.getSpecialDates();
                    // An empty list leaves the stored rows untouched and closes the page rather
                    // than showing nothing.
                    if (specialDates.size() == 0) {
                        close();
                    } else {
                        // The table is cleared first, so days the service no longer returns do not
                        // remain beside the new ones.
                        mSpecialDateDao.deleteAll();
                        mSpecialDateDao.insertOrReplaceInTx(specialDates);
                        fillSpecialDateList(specialDates);
                    }
                }, e -> close());
    }

    /** Like the activity's finish on an error: leaves the page. */
    private void close() {
        // popBackStack runs only while the fragment is attached; a result arriving after detach
        // does nothing.
        if (isAdded()) getParentFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        // Disposing here keeps a late response from touching rv_specialDates after its view is
        // gone.
        if (request != null) request.dispose();
        super.onDestroyView();
    }
}
