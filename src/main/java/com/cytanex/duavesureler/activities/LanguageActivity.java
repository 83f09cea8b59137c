package com.cytanex.duavesureler.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.onesignal.OneSignal;
import com.cytanex.duavesureler.Admob.BaseActivity;
import com.cytanex.duavesureler.CheckInApp.EasySharedPreferences;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.prayertime.receiver.OngoingWidgetService;
import com.cytanex.duavesureler.util.Analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick the app language by tapping one of two flag buttons, Turkish ("tr") or
 * English ("en"). onCreate inflates the layout, binds the views and runs initUI, which attaches
 * the click listeners. A click stores the code through LanguageUtils.setLanguage. Then, depending
 * on the saved app-intro flag, it either restarts the app or initializes OneSignal and opens
 * AppIntroActivity.
 */
public class LanguageActivity extends BaseActivity {

    @BindView(R.id.rv_languages) RecyclerView rv_languages;
    LanguageAdapter adapter_language;
    @BindView(R.id.imgButton_turkish) ImageButton imgButton_turkish;
    @BindView(R.id.imgButton_american) ImageButton imgButton_american;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_language);
            ButterKnife.bind(this);
            initUI();
            setTitleIfAvailable(R.string.title_change_language);
        }

        private void initUI() {
            imgButton_turkish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDefaultLanguage("tr");
                }
            });
            imgButton_american.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDefaultLanguage("en");
                }
            });
        }

    /**
     * The code is stored first, both in memory and in preferences, so it is in place before either
     * branch below runs.
     */
    private void setDefaultLanguage(String language) {
        LanguageUtils.setLanguage(language);
        // When getAppIntro returns true, the change is logged, the ongoing widget service is
        // stopped and the app restarts. Otherwise OneSignal is initialized to show in-focus
        // messages as notifications and to unsubscribe when notifications are disabled. Then
        // AppIntroActivity opens, and this activity finishes so that back does not return to it.
        if(EasySharedPreferences.getAppIntro(this))
        {
            Analytics.event("ChangeLanguage","->" + language);
            OngoingWidgetService.stop(this);
            restartApp();
        }
        else
        {
            OneSignal.startInit(this)
                    .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                    .unsubscribeWhenNotificationsAreDisabled(true)
                    .init();
            this.startActivity(new Intent(this,AppIntroActivity.class));
            finish();
        }
    }

    private void initData() {
            List<Language> list = new ArrayList<>();
            list.add(new Language("tr", getString(R.string.lang_turkish), R.drawable.ic_turkish_flag));
            list.add(new Language("en", getString(R.string.lang_english), R.drawable.ic_english_flag));

            adapter_language.setAll(list);

    }

    /**
     * Opens this screen from any Context, with no extras.
     */
    public static void start(Context context) {
                context.startActivity(new Intent(context, LanguageActivity.class));
    }

    public String getActivityNameForGA() {
        return "NV-Language";
    }
}
