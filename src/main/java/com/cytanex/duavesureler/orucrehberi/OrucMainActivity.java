/*
 * Shows six fragment pages in a swipeable ViewPager and reports a screen view to a Google
 * Analytics tracker each time the activity resumes. onCreate builds the fragment list once and
 * hands it to an anonymous FragmentPagerAdapter, which only reads that list. onResume relies on
 * the tracker that onCreate fetched from the application object.
 */
package com.cytanex.duavesureler.orucrehberi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrucMainActivity extends AppCompatActivity {

    List<Fragment> fragments = new ArrayList<>();
    Button bt;
    boolean open;
    List<String> titleList = null;
    private AdView mAdView;
    private Tracker mTracker;
    String screenName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oruc_main);

        titleList = Arrays.asList(getString(R.string.hadis_ayetler), getString(R.string.oruc_bozmayan), getString(R.string.oruc_mekruh),
                getString(R.string.oruc_kaza_kefaret), getString(R.string.oruc_kaza), getString(R.string.oruc_kisimlari));

        // List order is page order: position 0 shows the Fragment1 instance and position 5 the
        // Fragment6 instance.
        fragments.add(new Fragment1());
        fragments.add(new Fragment2());
        fragments.add(new Fragment3());
        fragments.add(new Fragment4());
        fragments.add(new Fragment5());
        fragments.add(new Fragment6());



//        Create an adapter that knows which fragment should be shown on each page
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Position indexes the list directly, so only 0 to 5 are valid and any other index
                // throws.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Six pages, matching the fragments added above.
                return fragments.size();
            }
        };
        // The generic helper infers ViewPager from the assignment, so no explicit cast is written
        // here.
        ViewPager viewPager = findTypedView(R.id.vpPager);
        viewPager.setAdapter(fragmentPagerAdapter);

        EasySharedPreferences.isVipUser(this);
        // Obtain the shared Tracker instance.

        mTracker = ((MyApp) getApplication()).getDefaultTracker();
        // onResume reads both screenName and mTracker, and onCreate always runs before it, so both
        // are set by then.
        screenName = "Oruç Rehberi";

    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findTypedView(int id) {
        return (T) findViewById(id);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The sent name is the prefix joined to screenName, giving "Activity :Oruç Rehberi".
        mTracker.setScreenName("Activity :" + screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
