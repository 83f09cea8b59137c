/*
 * Base activity that wraps each incoming context with the app's chosen language, so resources
 * resolve in that locale. It also offers a shorthand for inflating layouts.
 */
package com.cytanex.duavesureler.activities.prayertime.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cytanex.duavesureler.activities.LocaleContext;
import com.cytanex.duavesureler.activities.language.LanguageUtils;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap happens in attachBaseContext, before onCreate, so strings and layouts loaded
        // later already use the language from LanguageUtils.
        super.attachBaseContext(
                LocaleContext.wrap(newBase, LanguageUtils.getLanguage()));
    }

    /**
     * attachToParent is unboxed for the inflater call, so it must not be null.
     */
    protected View inflate(@LayoutRes int layout, @Nullable ViewGroup parent, Boolean attachToParent) {
        return getLayoutInflater().inflate(layout, parent, attachToParent);
    }

}
