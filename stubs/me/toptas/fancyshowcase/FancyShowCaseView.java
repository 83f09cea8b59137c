/*
 * Stand-in for FancyShowCaseView (me.toptas.fancyshowcase, served only from JitPack): a dimmed
 * overlay over the activity with the title, taken away by a tap. A view built with showOnce(key)
 * is shown once per key: the key is kept in the app's preferences when it is shown.
 * The focus shape, radius and animations are accepted but the spotlight is not cut out.
 */
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FancyShowCaseView extends FrameLayout {
    private static final String PREFS = "FancyShowCaseViewPrefs";

    private final Activity activity;
    private final String showOnceKey;
    private Runnable onDismissed;

    FancyShowCaseView(Activity activity, String title, String showOnceKey) {
        super(activity);
        this.activity = activity;
        this.showOnceKey = showOnceKey;
        setBackgroundColor(Color.argb(0xBB, 0, 0, 0));
        setClickable(true);
        TextView text = new TextView(activity);
        text.setText(title);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> hide());
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether this view was already shown under its showOnce key. */
    boolean isShownBefore() {
        return showOnceKey != null && prefs().getBoolean(showOnceKey, false);
    }

    void show(Runnable onDismissed) {
        this.onDismissed = onDismissed;
        if (isShownBefore() || activity.isFinishing()) {
            if (onDismissed != null) onDismissed.run();
            return;
        }
        if (showOnceKey != null) prefs().edit().putBoolean(showOnceKey, true).apply();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void show() {
        show(null);
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        Runnable next = onDismissed;
        onDismissed = null;
        if (next != null) next.run();
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String showOnceKey;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder enableAutoTextPosition() {
            return this;
        }

        public Builder disableFocusAnimation() {
            return this;
        }

        public Builder focusOn(View view) {
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            return this;
        }

        public Builder roundRectRadius(int radius) {
            return this;
        }

        public Builder showOnce(String key) {
            this.showOnceKey = key;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(activity, title, showOnceKey);
        }
    }
}
