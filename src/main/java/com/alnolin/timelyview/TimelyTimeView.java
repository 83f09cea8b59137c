/*
 * Shows HH:MM:SS across six digit views and two colon TextViews inflated from its layout, styled
 * from TimelyTimeView attributes with TimelyTimeViewStyle as the default style. Both setTime
 * overloads end in the string one, which checks the format, drops the colons and hands each of the
 * six characters to the digit at the same index. show() changes a digit only when its character
 * changed, then animates it in unless the view has not been measured yet.
 */
package com.alnolin.timelyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * A time of day or a countdown shown as HH:MM:SS in six TimelyView digits. A digit that changes
 * comes in with the animation_type animation: material slides it down into place, zoom grows it.
 */
public class TimelyTimeView extends LinearLayout {

    /**
     * Only the shape is checked: two digits on each side of each colon.
     */
    private static final Pattern TIME = Pattern.compile("\\d\\d:\\d\\d:\\d\\d");
    /**
     * The animation_type value for the zoom animation; any other value gives the fade-and-slide
     * one.
     */
    private static final int ZOOM = 1;
    private static final long ANIMATION_MILLIS = 250;

    private final TimelyView[] digits;
    private final TextView[] seperators;
    private final int animationType;

    public TimelyTimeView(Context context) {
        this(context, null);
    }

    public TimelyTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.timely_timeview_layout, this, true);
        // Order matters: index i takes the i-th digit of the time with the colons removed.
        digits = new TimelyView[]{findViewById(R.id.ttv_hours_left), findViewById(R.id.ttv_hours_right),
                findViewById(R.id.ttv_minutes_left), findViewById(R.id.ttv_minutes_right),
                findViewById(R.id.ttv_seconds_left), findViewById(R.id.ttv_seconds_right)};
        seperators = new TextView[]{findViewById(R.id.tv_seperator1), findViewById(R.id.tv_seperator2)};

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimelyTimeView, 0,
                R.style.TimelyTimeViewStyle);
        animationType = a.getInt(R.styleable.TimelyTimeView_animation_type, 0);
        // The setters need digits and seperators filled in, so the attributes are read only after
        // the lookups; unset attributes fall back to opaque black, no stroke, 14 sp colons and
        // rounded corners.
        setTextColor(a.getColor(R.styleable.TimelyTimeView_text_color, 0xFF000000));
        setStrokeWidth(a.getDimension(R.styleable.TimelyTimeView_stroke_width, 0f));
        setSeperatorsTextSize(a.getInt(R.styleable.TimelyTimeView_seperatorsTextSize, 14));
        boolean rounded = a.getBoolean(R.styleable.TimelyTimeView_rounded_corner, true);
        a.recycle();
        for (TimelyView digit : digits) digit.setRoundedCorner(rounded);
        // Starts at 00:00:00; the digits have no height yet, so show() sets them without
        // animating.
        setTime("00:00:00");
    }

    public void setTextColor(int color) {
        for (TimelyView digit : digits) digit.setTextColor(color);
        for (TextView seperator : seperators) seperator.setTextColor(color);
    }

    public void setStrokeWidth(float strokeWidth) {
        for (TimelyView digit : digits) digit.setStrokeWidth(strokeWidth);
    }

    /** Size of the ":" separators, in sp. */
    public void setSeperatorsTextSize(int size) {
        for (TextView seperator : seperators) seperator.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** Shows a time given as "HH:mm:ss". */
    public void setTime(String time) {
        if (time == null || !TIME.matcher(time).matches()) {
            throw new IllegalArgumentException("Time must be HH:mm:ss: " + time);
        }
        String digitsOnly = time.replace(":", "");
        for (int i = 0; i < digits.length; i++) show(digits[i], digitsOnly.charAt(i));
    }

    /** Shows a duration in milliseconds as hours, minutes and seconds; from 100 hours on, 99:59:59. */
    public void setTime(long millis) {
        // Negative input counts as 0 and the result caps at 359999 seconds; e.g. 3,725,000 ms is
        // 3725 s, which gives 01:02:05.
        long seconds = Math.min(Math.max(millis, 0) / 1000, 99 * 3600 + 59 * 60 + 59);
        // Locale.US keeps the digits ASCII, so the string passes the TIME check.
        setTime(String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    private void show(TimelyView digit, char value) {
        String text = String.valueOf(value);
        // Unchanged digits keep their text and don't animate again on each tick.
        if (text.contentEquals(digit.getText())) return;
        digit.setText(text);
        if (digit.getHeight() == 0) return; // not laid out yet: nothing to animate
        // Zoom grows the digit from nothing to full size; the other path fades it in while
        // dropping it from half its height above its place, both over ANIMATION_MILLIS.
        if (animationType == ZOOM) {
            digit.setScaleX(0f);
            digit.setScaleY(0f);
            digit.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_MILLIS);
        } else {
            digit.setAlpha(0f);
            digit.setTranslationY(-digit.getHeight() / 2f);
            digit.animate().alpha(1f).translationY(0f).setDuration(ANIMATION_MILLIS);
        }
    }
}
