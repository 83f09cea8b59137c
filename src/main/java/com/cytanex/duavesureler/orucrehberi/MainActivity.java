/*
 * Builds a six-page menu screen. Six localized titles and six fragment instances are handed in
 * matching order to a CoolMenuFrameLayout, through a FragmentPagerAdapter backed by the fragments
 * list. A banner ad is requested only for users not marked VIP. The analytics tracker obtained in
 * onCreate reports a screen view on every onResume, which depends on onCreate having run first.
 */
package com.cytanex.duavesureler.orucrehberi;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.dxtt.coolmenu.CoolMenuFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cytanex.duavesureler.CheckInApp.EasySharedPreferences;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private Tracker mTracker;
    String screenName;
    private AdView mAdView;
    CoolMenuFrameLayout coolMenuFrameLayout;

    /**
     * The pager adapter reads pages straight from this list, so its order defines the page order.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titleList =null;
    boolean open;
    Button bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_oruc_rehberi);

        coolMenuFrameLayout = $( R.id.rl_main );
        // Titles and the fragments added below are matched by index. Both lists must keep the same
        // order and the same count of six.
        titleList = Arrays.asList(
                getString(R.string.hadis_ayetler),
                getString(R.string.oruc_bozmayan),
                getString(R.string.oruc_mekruh),
                getString(R.string.oruc_kaza_kefaret),
                getString(R.string.oruc_kaza),
                getString(R.string.oruc_kisimlari)
        );


        coolMenuFrameLayout.setTitles( titleList );

        fragments.add( new Fragment1() );
        fragments.add( new Fragment2() );
        fragments.add( new Fragment3() );
        fragments.add( new Fragment4() );
        fragments.add( new Fragment5() );
        fragments.add( new Fragment6() );

        // getItem returns the prebuilt instance at that index. getCount follows the list size, so
        // adding a fragment to the list adds a page.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter( getSupportFragmentManager() ) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get( position );
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        coolMenuFrameLayout.setAdapter( fragmentPagerAdapter );

        mAdView = (AdView) findViewById(R.id.ad_view);
        // Devices registered with addTestDevice get test ads rather than live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("570CD5BF92053A3AFEC5F15162887495")
                .build();
        // VIP users never get a request, so their AdView stays empty.
        if (!EasySharedPreferences.isVipUser(this)){
            mAdView.loadAd(adRequest);
        }

        MyApp application = (MyApp) getApplication();
        mTracker = application.getDefaultTracker();
        screenName = "Oruç Rehberi";
    }

    @Override
    protected void onResume() {
        // mTracker is set in onCreate, which always runs before onResume, so it is non-null here.
        // The screen name sent is "Activity :" followed by screenName.
        super.onResume();
        // google analytics
        mTracker.setScreenName("Activity :" +screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * The result of findViewById is cast to whatever type the caller assigns it to, such as
     * CoolMenuFrameLayout above. A wrong type fails with ClassCastException at the caller's
     * assignment, not inside this method.
     */
    private <T extends View> T $( @IdRes int resId ) {
        return ( T ) findViewById( resId );
    }
}
