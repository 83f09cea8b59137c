/*
 * Fragment that shows one content entry: text, an optional zoomable image, sound buttons, a video
 * button and a share button, with ads depending on VIP status. getFragmentToStart packs a
 * DuaVeSurelerParameters into the arguments bundle and replaces R.id.container with the fragment.
 * onCreate unpacks the bundle back into mDuaVeSurelerParameters, and onCreateView and
 * onViewCreated build the UI from it. onResume reports a screen view to Google Analytics, using
 * the title resolved in onCreate.
 */
package com.cytanex.duavesureler.activities.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melnykov.fab.FloatingActionButton;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.DuaVeSurelerParameters;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.util.MbGoogleAdManager;

import uk.co.senab.photoview.PhotoViewAttacher;

public class BaseFragment extends BaseFragmentWithAds {

    /**
     * Argument keys: getFragmentToStart writes each of them and onCreate reads each of them, so
     * both must use these same constants.
     */
    public static final String CONTENT = "content";
    public static final String TITLE = "title";
    public static final String DRAWABLE_ID = "imgId";
    public static final String SOUND_ID = "soundId";
    public static final String VIDEO_LINK = "videoLink";
    /**
     * Created with the fragment and used in onCreateView to load an interstitial; that call is
     * made for VIP users too.
     */
    MbGoogleAdManager googleAdManager = new MbGoogleAdManager();
    /**
     * Adds pinch zoom to iv_image; it is set only in the branches that show an image.
     */
    PhotoViewAttacher mAttacher;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.btn_PlayVideo)
    ImageButton btn_PlayVideo;
    @BindView(R.id.fab_share_content)
    FloatingActionButton btn_share_content;
    DuaVeSurelerParameters mDuaVeSurelerParameters;
    @BindView(R.id.btn_playPuseSound)
    ImageButton btn_playPuseSound;
    @BindView(R.id.btn_StopSound)
    ImageButton btn_StopSound;
    @BindView(R.id.btn_loopSound)
    ImageButton btn_loopSound;
    private Tracker mTracker;
    String screenName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDuaVeSurelerParameters = new DuaVeSurelerParameters();
        // getArguments() is null for a fragment created without arguments, so create it through
        // getFragmentToStart.
        Bundle bndl = getArguments();
        // Bundle.getInt returns 0 for a missing key, so an id that was never put arrives as 0, not
        // -1. This is why the sound checks in onViewCreated accept both 0 and -1.
        mDuaVeSurelerParameters.contentTextId = bndl.getInt(CONTENT);
        mDuaVeSurelerParameters.titleId = bndl.getInt(TITLE);
        mDuaVeSurelerParameters.drawableId = bndl.getInt(DRAWABLE_ID);
        mDuaVeSurelerParameters.soundId = bndl.getInt(SOUND_ID);
        mDuaVeSurelerParameters.videoLink = bndl.getString(VIDEO_LINK);

        // Obtain the shared Tracker instance.
        mTracker = ((MyApp) getActivity().getApplication()).getDefaultTracker();

        // The next line overwrites this value with the title text, so the title is what onResume
        // sends to analytics.
        screenName = getApplicationName(getActivity().getApplicationContext());
        screenName = getText(mDuaVeSurelerParameters.titleId).toString();
        Log.i("SCREENNAME", "Setting screen name: " + screenName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_general_layout, container, false);
        ButterKnife.bind(this, view);

        //initialize the google ads manager

        googleAdManager.loadInterstitialAd(getActivity(), null);


        final AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // VIP users get the banner hidden and no request is sent; other users load the request
        // built above.
        if (EasySharedPreferences.isVipUser(getActivity())) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.loadAd(adRequest);
        }

        return view;
    }


    /**
     * Reads the string resource behind the application's manifest label.
     */
    public static String getApplicationName(Context context) {
        int stringId = context.getApplicationInfo().labelRes;
        return context.getString(stringId);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Loaded from the assets folder; createFromAsset throws if the font file is not there.
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Roboto-Medium.ttf");

        tv_content.setTypeface(custom_font);

        tv_content.setText(mDuaVeSurelerParameters.contentTextId);
        // There are three layouts. An image with no sound (soundId 0 or -1) hides the sound
        // buttons and shows the image. No image (drawableId -1) and no sound also hides the image.
        // Any other case, meaning a sound id is set, shows the image and keeps the sound buttons,
        // so a drawable id with soundId 5 takes the last branch. In every branch, the video button
        // shows only when videoLink is non-null and non-empty.
        if (mDuaVeSurelerParameters.drawableId != -1 && (mDuaVeSurelerParameters.soundId == 0 || mDuaVeSurelerParameters.soundId == -1)) {
            btn_playPuseSound.setVisibility(View.INVISIBLE);
            btn_StopSound.setVisibility(View.INVISIBLE);
            btn_loopSound.setVisibility(View.INVISIBLE);
            if (mDuaVeSurelerParameters.videoLink == null || mDuaVeSurelerParameters.videoLink.isEmpty()) {
                btn_PlayVideo.setVisibility(View.INVISIBLE);
            } else {
                btn_PlayVideo.setVisibility(View.VISIBLE);
            }

            iv_image.setImageResource(mDuaVeSurelerParameters.drawableId);
            this.mAttacher = new PhotoViewAttacher(iv_image);
        } else if (mDuaVeSurelerParameters.drawableId == -1 && (mDuaVeSurelerParameters.soundId == 0 || mDuaVeSurelerParameters.soundId == -1)) {
            // GONE rather than INVISIBLE, so the text takes over the image's space, while the
            // hidden buttons keep theirs.
            iv_image.setVisibility(View.GONE);
            btn_playPuseSound.setVisibility(View.INVISIBLE);
            btn_StopSound.setVisibility(View.INVISIBLE);
            btn_loopSound.setVisibility(View.INVISIBLE);
            if (mDuaVeSurelerParameters.videoLink == null || mDuaVeSurelerParameters.videoLink.isEmpty()) {
                btn_PlayVideo.setVisibility(View.INVISIBLE);
            } else {
                btn_PlayVideo.setVisibility(View.VISIBLE);
            }
        } else {
            iv_image.setImageResource(mDuaVeSurelerParameters.drawableId);
            this.mAttacher = new PhotoViewAttacher(iv_image);

            if (mDuaVeSurelerParameters.videoLink == null || mDuaVeSurelerParameters.videoLink.isEmpty()) {
                btn_PlayVideo.setVisibility(View.INVISIBLE);
            } else {
                btn_PlayVideo.setVisibility(View.VISIBLE);
            }
        }

        // setting Actionbar title by set id of title resource
        setActionbarTitleByID(mDuaVeSurelerParameters.titleId);

        // Shares the title as the subject and the body as the text, both read from string
        // resources at click time, through the system chooser.
        btn_share_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");

                // text to share

                CharSequence contentTitle = getText(mDuaVeSurelerParameters.titleId);
                String metinPaylas = contentTitle.toString() + "\n";
                String icerik = getText(mDuaVeSurelerParameters.contentTextId).toString();

                share.putExtra(Intent.EXTRA_SUBJECT, metinPaylas);
                share.putExtra(Intent.EXTRA_TEXT, icerik);

                startActivity(Intent.createChooser(share, getString(R.string.txt_bununla_paylas)));
            }
        });


        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.btn_buyut)
    void button_buyutClicked() {
        // getTextSize is in pixels, so the new size is set in pixels too; each tap adds 2 px, for
        // example 42 px becomes 44 px.
        float readFontSizePx = tv_content.getTextSize();
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, readFontSizePx + 2);
    }

    @OnClick(R.id.btn_kucult)
    void button_kucultClicked() {
        float readFontSizePx = tv_content.getTextSize();
        // Mirror of the enlarge button: each tap takes off 2 px, so 44 px becomes 42 px.
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, readFontSizePx - 2);
    }

    public static void getFragmentToStart(FragmentManager fManager, DuaVeSurelerParameters dsp) {

        // A null manager does nothing. Otherwise the fragment replaces whatever is in
        // R.id.container, and commit schedules the transaction rather than running it at once.
        if (fManager != null) {
            BaseFragment fragment = new BaseFragment();
            Bundle args = new Bundle();
            args.putInt(TITLE, dsp.titleId);
            args.putInt(CONTENT, dsp.contentTextId);
            args.putInt(DRAWABLE_ID, dsp.drawableId);
            args.putInt(SOUND_ID, dsp.soundId);
            // videoLink may be null; onCreate then reads it back as null, which onViewCreated
            // treats as no video.
            args.putString(VIDEO_LINK, dsp.videoLink);
            fragment.setArguments(args);


            FragmentTransaction transaction = fManager.beginTransaction();
            transaction.replace(
                    R.id.container,
                    fragment).commit();

        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so each return to this fragment sends one more screen-view hit
        // with the title from onCreate.
        super.onResume();

        // Set screen name.
        mTracker.setScreenName("Activity :" + screenName);

        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
