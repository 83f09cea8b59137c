/*
 * Shows all countries in a searchable list. CountriesJsonHelper loads them in the app language on
 * a computation thread. Tapping a country hands it to ChooseRegionActivity and closes the screen;
 * nothing is saved here. If there is no network at start, or loading fails while offline, a dialog
 * informs the user and returns to the previous screen. The load is disposed when the activity is
 * destroyed.
 */
package com.cytanex.duavesureler.activities.prayertime.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.ChooseRegionActivity;
import com.cytanex.duavesureler.activities.language.LanguageUtils;
import com.cytanex.duavesureler.activities.prayertime.adapters.CountryAdapter;
import com.cytanex.duavesureler.activities.prayertime.model.Country;
import com.cytanex.duavesureler.activities.prayertime.utils.CountriesJsonHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectCountryActivity extends com.cytanex.duavesureler.activities.base.BaseActivity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.lv_countries)
    ListView lv_countries;

    CountryAdapter adapter_country;

    private Disposable countriesDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);

        ButterKnife.bind(this);

        // Loading starts only if the network is available when the screen is created. The work
        // runs on the computation scheduler and the results arrive on the main thread.
        if (MyApp.isNetworkAvailable(SelectCountryActivity.this)) {
            countriesDisposable = CountriesJsonHelper.getInstance().loadAllCountries(getAssets(), LanguageUtils.getLanguage())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe(list -> prepareListWithCountries(list), throwable -> {
                        // A load error is shown only if the network has gone since; any other
                        // error leaves the list empty without a message.
                        if (!MyApp.isNetworkAvailable(SelectCountryActivity.this)) {
                            noInternetDialog();
                        }
                    });
        } else {
            noInternetDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // countriesDisposable stays null when no load was started because the network was
        // unavailable.
        if (countriesDisposable != null) {
            countriesDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Outside taps do not close this dialog. Its single button closes it and goes back, since the
     * screen has nothing to show.
     */
    protected void noInternetDialog() {
        new MaterialDialog.Builder(SelectCountryActivity.this)
                .title(R.string.warning)
                .content(R.string.txt_internet_kontrol)
                .positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE)
                .backgroundColor(Color.DKGRAY)
                .positiveText(R.string.tamam)
                .canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        onBackPressed();
                    }
                }).show();
    }

    /**
     * Runs once for each successful load. The search and click listeners are attached here, so
     * they only ever act on a built adapter.
     */
    private void prepareListWithCountries(List<Country> list) {
        adapter_country = new CountryAdapter(this, list);

        lv_countries.setAdapter(adapter_country);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is lowercased with the default locale, and every edit triggers a new
                // filter call on the adapter.
                String filterText = et_search.getText().toString().toLowerCase();
                adapter_country.filter(filterText);
            }
        });

        lv_countries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is read from the adapter and passed to ChooseRegionActivity's
                // setter before closing. Unlike city selection, nothing is written to preferences
                // here.
                ChooseRegionActivity.Companion.setCountry(adapter_country.getItem(position));
                finish();
            }
        });
    }

    /**
     * Needs no extras, unlike SelectCityActivity.start, which requires a country.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SelectCountryActivity.class);
        context.startActivity(starter);
    }
}
