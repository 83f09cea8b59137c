/*
 * Shows one item of content (text, an optional image, optional sound controls and an optional
 * video button) together with banner and interstitial ads and an analytics screen hit. The static
 * getFragmentToStart packs a DuaVeSurelerParameters into the argument Bundle under the key
 * constants, and onCreate reads the same keys back into mDuaVeSurelerParameters. onViewCreated
 * then uses those values to decide which views are visible. onCreateView must run before onResume
 * because it creates mInterstitialAd, which onResume may load; the ad's listener shows the ad as
 * soon as it arrives.
 */
package com.cytanex.duavesureler.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melnykov.fab.FloatingActionButton;
import com.cytanex.duavesureler.CheckInApp.EasySharedPreferences;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class BaseFragment extends BaseFragmentWithAds  {
    /**
     * Filled in onCreate from the arguments; onViewCreated, onResume and the share button all read
     * from it, so it must be set before the view is created.
     */
    DuaVeSurelerParameters mDuaVeSurelerParameters; // tüm kullanımı tek parametre üzerinden yapalım.
    /**
     * These fields are assigned by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.tv_content)      TextView tv_content;
    @BindView(R.id.iv_image)        ImageView iv_image;
    @BindView(R.id.btn_playPuseSound)ImageButton btn_playPuseSound;
    @BindView(R.id.btn_StopSound)    ImageButton btn_StopSound;
    @BindView(R.id.btn_PlayVideo)    ImageButton btn_PlayVideo;
    @BindView(R.id.btn_loopSound)    ImageButton btn_loopSound;
    @BindView(R.id.fab_share_content)FloatingActionButton btn_share_content;

    private Tracker mTracker;
    /**
     * Becomes the title text of the shown content and is sent to analytics on each resume.
     */
    String screenName;
    public static final String CONTENT = "content";
    public static final String TITLE   = "title";
    public static final String DRAWABLE_ID   = "imgId";
    /**
     * SOUND_ID and VIDEO_LINK are private, so only this class's getFragmentToStart can write them
     * into the arguments.
     */
    private static final String SOUND_ID     = "soundId";
    private static final String VIDEO_LINK   = "videoLink";

    InterstitialAd mInterstitialAd;

    /**
     * Adds pinch zoom to iv_image; it is created only in branches that set an image resource.
     */
    PhotoViewAttacher mAttacher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDuaVeSurelerParameters = new DuaVeSurelerParameters();

        Bundle b = getArguments();

        // Bundle.getInt returns 0 for a missing key, so a caller that omits DRAWABLE_ID and
        // SOUND_ID gets 0 and 0, which takes the first branch of onViewCreated.
        mDuaVeSurelerParameters.contentTextId = b.getInt(CONTENT);
        mDuaVeSurelerParameters.titleId = b.getInt(TITLE);
        mDuaVeSurelerParameters.drawableId = b.getInt(DRAWABLE_ID);
        mDuaVeSurelerParameters.soundId = b.getInt(SOUND_ID);
        // getString gives null when the key is absent; onViewCreated checks for null before using
        // the link.
        mDuaVeSurelerParameters.videoLink = b.getString(VIDEO_LINK);

        mTracker = ((MyApp) getActivity().getApplication()).getDefaultTracker();

        screenName = getApplicationName(getActivity().getApplicationContext());
        // set screen name
        screenName = getText(mDuaVeSurelerParameters.titleId).toString();

        Log.i("SCREENNAME", "Setting screen name: " + screenName);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general_layout, container, false);
        // Binds the annotated fields and the two text-size buttons to this inflated view;
        // onViewCreated relies on these fields being set.
        ButterKnife.bind(this, view);
        // google ads
        // Instantiate an InterstitialAd object.
        mInterstitialAd = newInterstitialAd();
        // google ads
        AdView adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // VIP users get the banner removed with GONE, so it takes no space; all other users load
        // it.
        if ( EasySharedPreferences.isVipUser(getActivity()) ){
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd(adRequest);
        }

        return view;


    }

    public static String getApplicationName(Context context) {
        return context.getString(context.getApplicationInfo().labelRes);
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        // The counter is static and shared by every instance, and it counts resumes for VIP and
        // non-VIP users alike.
        HomeActivity.adCounterforShowingAds++; // her seferinde artsın.

        if ( ! EasySharedPreferences.isVipUser(getActivity()) ) {
            // Only every tenth resume requests an interstitial: a counter of 9 becomes 10 on this
            // resume, 10 % 10 == 0, and a load starts; counts 11 through 19 do nothing.
            if ( HomeActivity.adCounterforShowingAds % 10 == 0 ) {
                loadInterstitial();
            }
        }


        // google analytics
        mTracker.setScreenName("Activity" + " :" + screenName);
        // Sends one screen-view hit per resume, using the screen name set just before.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // google analytics
    }

    /**
     * The listener shows the ad as soon as it loads, so a load from loadInterstitial leads
     * straight to display; failures and closes are ignored, so nothing retries or preloads.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        // Set the adUnitId (string from AdMob) so the app
        // knows where to get an ad when it's ready.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override public void onAdLoaded()            {
                // On the Ad loaded callback, show the ad.
                showInterstitial(); // Ad loaded, so now we show it.
            }
            @Override public void onAdFailedToLoad(int i) {           }
            @Override public void onAdClosed()            {           }
        });
        return interstitialAd;
    }

    // Show the ad if it's ready.
    private void showInterstitial() {
        // Keeps show() from running before the ad exists or before its content has arrived.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    // Request a new interstitial ad.
    private void  loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        // Reuses the instance created in onCreateView; display happens later, in the listener, not
        // here.
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");
        tv_content.setTypeface(tf);
        tv_content.setText(mDuaVeSurelerParameters.contentTextId); // content

        // A sound id of 0 or -1 means there is no sound, so all three sound buttons are hidden;
        // the image is hidden only when drawableId is -1. Any other sound id takes the last branch
        // and leaves the sound buttons as they are. For example, drawableId -1 with soundId 5 goes
        // to the last branch. In every branch the video button shows only for a non-null,
        // non-empty link.
        if ( mDuaVeSurelerParameters.drawableId != -1 &&
                (mDuaVeSurelerParameters.soundId == 0 || mDuaVeSurelerParameters.soundId == -1)) {
             iv_image.setImageResource(mDuaVeSurelerParameters.drawableId);
             mAttacher = new PhotoViewAttacher(iv_image);
             btn_playPuseSound.setVisibility(View.INVISIBLE);
             btn_StopSound.setVisibility(View.INVISIBLE);
             btn_loopSound.setVisibility(View.INVISIBLE);
            if ( mDuaVeSurelerParameters.videoLink != null && ! mDuaVeSurelerParameters.videoLink .isEmpty())
            {
                btn_PlayVideo.setVisibility(View.VISIBLE);
            } else {
                btn_PlayVideo.setVisibility(View.INVISIBLE);
            }
        } else if ( mDuaVeSurelerParameters.drawableId == -1 &&
                (mDuaVeSurelerParameters.soundId == 0 || mDuaVeSurelerParameters.soundId == -1)) {
            iv_image.setVisibility(View.GONE);
            btn_playPuseSound.setVisibility(View.INVISIBLE);
            btn_StopSound.setVisibility(View.INVISIBLE);
            btn_loopSound.setVisibility(View.INVISIBLE);
            if ( mDuaVeSurelerParameters.videoLink != null && ! mDuaVeSurelerParameters.videoLink .isEmpty())
            {
                btn_PlayVideo.setVisibility(View.VISIBLE);
            } else {
                btn_PlayVideo.setVisibility(View.INVISIBLE);
            }
        }
        else  {
            iv_image.setImageResource(mDuaVeSurelerParameters.drawableId);

            mAttacher = new PhotoViewAttacher(iv_image);
            if ( mDuaVeSurelerParameters.videoLink != null && ! mDuaVeSurelerParameters.videoLink .isEmpty())
            {
                btn_PlayVideo.setVisibility(View.VISIBLE);
            } else {
                btn_PlayVideo.setVisibility(View.INVISIBLE);
            }
        }

        // The helper swallows any failure, so a missing action bar does not stop the rest of the
        // setup.
        setActionbarTitleByID(mDuaVeSurelerParameters.titleId);

        btn_share_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                // The subject is the title plus a newline and the body is the content text; the
                // chooser lets the user pick the receiving app.
                String shareBody = getText(mDuaVeSurelerParameters.titleId).toString() + "\n";
                String shareBody2 = getText(mDuaVeSurelerParameters.contentTextId).toString();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody2);
                startActivity(Intent.createChooser(sendIntent, getString(R.string.txt_bununla_paylas)));
            }
        });

        super.onViewCreated(view, savedInstanceState);
    }


    @OnClick(R.id.btn_kucult)      void button_kucultClicked() {
        // getTextSize returns pixels, so the new size is set with COMPLEX_UNIT_PX; for example, 42
        // px becomes 40 px. The one-argument setTextSize would read the value as sp and scale it.
        float newsiz = tv_content.getTextSize() - 2; // sadece 2 px azalt
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, newsiz);
    }
    /**
     * Mirrors the shrink button: 42 px becomes 44 px.
     */
    @OnClick(R.id.btn_buyut)      void button_buyutClicked() {
        float newsiz = tv_content.getTextSize() + 2; // sadece 2 px çoğalt
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX , newsiz);
    }

    /**
     * Passes title, content, drawable, sound id and video link; other fields of parameters do not
     * reach the fragment. A null manager does nothing. The fragment replaces whatever is in R.id.container
     * without a back stack entry.
     */
    public static void getFragmentToStart(FragmentManager fragmentManager, DuaVeSurelerParameters parameters)
    {
        if ( fragmentManager != null ) {
            Bundle bundle = new Bundle();
            bundle.putInt(TITLE , parameters.titleId);
            bundle.putInt(CONTENT, parameters.contentTextId);
            bundle.putInt(DRAWABLE_ID, parameters.drawableId);
            bundle.putInt(SOUND_ID, parameters.soundId);
            bundle.putString(VIDEO_LINK, parameters.videoLink);
            BaseFragment baseFragment1 = new BaseFragment();
            baseFragment1.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.container, baseFragment1).commit();
        }
    }


}
