/*
 * Language selection screen with four buttons (Turkish, English, German, Arabic). Each button
 * applies its locale through Lingver and then passes the code to setDefaultLanguage, which saves
 * it and decides where to go next. If the app intro flag is already set, it reopens the main
 * screen with a language-changed extra and clears the task. Otherwise it sets up push
 * notifications, marks the intro as done and opens region selection. In both cases the ongoing
 * widget is stopped and, if widget mode is on, started again so it redraws.
 */
package com.cytanex.duavesureler.activities.language;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;
import com.yariksoffice.lingver.Lingver;
import com.cytanex.duavesureler.ContextExtKt;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.BottomMainActivity;
import com.cytanex.duavesureler.activities.ChooseRegionActivity;
import com.cytanex.duavesureler.activities.base.BaseActivity;
import com.cytanex.duavesureler.activities.prayertime.Constants;
import com.cytanex.duavesureler.activities.prayertime.receiver.OngoingWidgetService;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.util.Analytics;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends BaseActivity {
    RecyclerView rv_languages;
    LanguageAdapter adapter_language;
    LinearLayout imgButton_turkish, imgButton_american, imgButton_german, imgButton_arabic;
    TextView tv_toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // Binds any ButterKnife-annotated fields; initUI then looks up the views by id.
        ButterKnife.bind(this);
        initUI();

        setTitleIfAvailable(R.string.title_change_language);
    }

    private void initUI() {
        rv_languages = findViewById(R.id.rv_languages);
        imgButton_turkish = findViewById(R.id.imgButton_turkish);
        imgButton_american = findViewById(R.id.imgButton_american);
        imgButton_german = findViewById(R.id.imgButton_german);
        imgButton_arabic = findViewById(R.id.imgButton_arabic);
        tv_toolbar = findViewById(R.id.tv_toolbar_title);

        tv_toolbar.setText(R.string.title_change_language);

        // Push notification setup is best effort; any exception is printed and the screen
        // continues to work.
        try {
            // Location sharing is turned off both before and after initWithContext.
            OneSignal.setLocationShared(false);
            OneSignal.initWithContext(this);
            OneSignal.setLocationShared(false);
            ContextExtKt.promptForPushNotifications(this, "LanguageActivity",null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgButton_turkish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The locale is applied first so that later screens inflate in Turkish, then the
                // code is saved and navigation happens.
                Lingver.getInstance().setLocale(LanguageActivity.this, "tr");
                setDefaultLanguage("tr");
            }
        });

        imgButton_american.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Lingver.getInstance().setLocale(LanguageActivity.this, "en");
                setDefaultLanguage("en");
            }
        });

        imgButton_german.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Lingver.getInstance().setLocale(LanguageActivity.this, "de");
                setDefaultLanguage("de");
            }
        });

        imgButton_arabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Lingver.getInstance().setLocale(LanguageActivity.this, "ar");
                setDefaultLanguage("ar");
            }
        });
    }

    /**
     * Saves the code through LanguageUtils, which updates both its cache and the stored
     * preference, before either branch uses it.
     */
    private void setDefaultLanguage(String id) {
        LanguageUtils.setLanguage(id);
        // The intro flag tells a returning user, who goes back to the main screen, from a
        // first-time user, who goes on to region setup.
        if (EasySharedPreferences.getAppIntro(this)) {
            Analytics.event("ChangeLanguage", "->" + id,getApplicationContext());
            Intent intent = new Intent(this, BottomMainActivity.class);
            // Tells the main screen that it was opened after a language change.
            intent.putExtra("is_lang_changed", true);
            startActivity(intent);
            Constants.IS_ANOTHER_FRAGMENT_OPEN = false;
            // Stopping and restarting the widget makes it redraw with the new language; it comes
            // back only if widget mode is enabled.
            OngoingWidgetService.stop(this);
            if (EasySharedPreferences.getWidgetMode(this))
                OngoingWidgetService.startOrUpdate(this);
            // Closes every activity in the task so that none stays in the old language.
            finishAffinity();
        } else {
            OngoingWidgetService.stop(this);
            if (EasySharedPreferences.getWidgetMode(this))
                OngoingWidgetService.startOrUpdate(this);
            try {
                OneSignal.initWithContext(this);
                OneSignal.setLocationShared(false);
                OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
                OneSignal.setNotificationWillShowInForegroundHandler((OSNotificationReceivedEvent notification) -> {
                });
                OneSignal.unsubscribeWhenNotificationsAreDisabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set before navigating, so the next language change takes the returning-user branch.
            EasySharedPreferences.setAppIntro(this, true);
            ChooseRegionActivity.Companion.start(this, true);
        }
        // Runs after both branches; in the first it is an extra finish after finishAffinity.
        finish();
    }

    /**
     * Builds the four language entries in the order tr, ar, en, de and replaces the adapter's
     * contents with them.
     */
    private void initData() {
        List<Language> languageList = new ArrayList<>();
        languageList.add(new Language("tr", getString(R.string.lang_turkish), R.drawable.ic_turkish_flag));
        languageList.add(new Language("ar", getString(R.string.lang_arabic), R.drawable.ic_arabic_flag));
        languageList.add(new Language("en", getString(R.string.lang_english), R.drawable.ic_english_flag));
        languageList.add(new Language("de", getString(R.string.lang_german), R.drawable.ic_german_flag));
        adapter_language.setAll(languageList);
    }

    /**
     * Convenience launcher that starts this screen from any context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LanguageActivity.class));
    }

    /**
     * Screen name reported to analytics.
     */
    public String getActivityNameForGA() {
        return "NV-Language";
    }
}
