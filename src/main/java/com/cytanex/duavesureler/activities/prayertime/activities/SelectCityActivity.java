/*
 * Lists the cities of one country, which start passes in as JSON. CountriesJsonHelper loads them
 * on a computation thread, and they are shown in a list with a text filter. Choosing a city stores
 * the country and city in shared preferences, empties the stored prayer times, hands the city to
 * ChooseRegionActivity and closes the screen. If the network check fails before loading, or
 * loading fails while offline, a dialog tells the user and goes back. The subscription is disposed
 * in onDestroy.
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
import com.cytanex.duavesureler.activities.prayertime.adapters.CityAdapter;
import com.cytanex.duavesureler.activities.prayertime.model.City;
import com.cytanex.duavesureler.activities.prayertime.model.Country;
import com.cytanex.duavesureler.activities.prayertime.utils.CountriesJsonHelper;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Extends the BaseActivity from the activities.base package, not the BaseActivity declared next to
 * this class.
 */
public class SelectCityActivity extends com.cytanex.duavesureler.activities.base.BaseActivity {

    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * The city screen reuses the country screen's layout, so the city list binds to the
     * lv_countries id.
     */
    @BindView(R.id.lv_countries)
    ListView lv_cities;

    CityAdapter adapter_city;
    Disposable subscription;
    Country selectedCountry;
    /**
     * Extra key under which start stores the country as JSON; onCreate reads it back with
     * Country.fromJson.
     */
    private static final String KEY_COUNTRY = "COUNTRY_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);

        ButterKnife.bind(this);

        // The activity must be opened through start so that the COUNTRY_ID extra exists. The
        // network is checked before the extra is read, so with no network the country is never
        // parsed and only the dialog appears.
        if (MyApp.isNetworkAvailable(SelectCityActivity.this)) {
            // The country's id picks which cities the helper loads. subscribeOn runs the load on
            // the computation scheduler even though it comes after observeOn, and the results are
            // delivered on the main thread.
            selectedCountry = Country.fromJson(getIntent().getExtras().getString(KEY_COUNTRY));
            // City names are requested in the app language, as the country list is.
            subscription = CountriesJsonHelper.getInstance().loadAllCitiesForCountry(getAssets(), LanguageUtils.getLanguage(), selectedCountry.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe(this::prepareListWithCountries, throwable -> {
                        // An error is shown only if the network is gone at that moment; any other
                        // load error leaves the list empty with no message.
                        if (!MyApp.isNetworkAvailable(SelectCityActivity.this)) {
                            noInternetDialog();
                        }
                    });
        } else {
            noInternetDialog();
        }
    }
/**
 * Modal warning that outside taps cannot close. Its only button dismisses it and goes back, so the
 * user leaves a screen that has no cities to show.
 */
protected void noInternetDialog() {
    new MaterialDialog.Builder(SelectCityActivity.this)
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
     * Called on the main thread with the loaded cities. The search and click listeners are
     * attached only here, after the adapter exists, so they never act before a successful load.
     */
    private void prepareListWithCountries(List<City> list) {
        adapter_city = new CityAdapter(this, list);

        lv_cities.setAdapter(adapter_city);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lowercased with the default locale before each filter call; the
                // adapter's filter decides how the text matches.
                String filterText = et_search.getText().toString().toLowerCase();
                adapter_city.filter(filterText);
            }
        });

        lv_cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                City city = adapter_city.getItem(position);
                // The order matters: the selection is saved and the prayer time table is emptied
                // before the city goes to ChooseRegionActivity and the screen closes.
                SaveCountryCityToSharedPreferences(selectedCountry,city);
                // Clear database because values will be new
                MyApp.Companion.getInstance().getSession().getPrayerTimeDao().deleteAll();
                ChooseRegionActivity.Companion.setCity(adapter_city.getItem(position));
                finish();
            }
        });
    }
    void SaveCountryCityToSharedPreferences(Country country,City city){
        // Country and city are stored together through EasySharedPreferences, using the
        // application context rather than this activity.
        EasySharedPreferences.PutCountryCity(getApplicationContext(),country,city);

    }

    @Override
    protected void onDestroy() {
        // The null check covers the offline path, where no load was started. Disposing stops a
        // pending load from calling back into a destroyed activity.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        super.onDestroy();
    }
    /**
     * Serialises the country to JSON for the COUNTRY_ID extra, so country must not be null.
     */
    public static void start(Context context, Country country) {
        Intent starter = new Intent(context, SelectCityActivity.class);
        starter.putExtra(KEY_COUNTRY, country.toJson());
        context.startActivity(starter);
    }
}
