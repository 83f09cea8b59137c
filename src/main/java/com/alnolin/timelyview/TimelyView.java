/*
 * A TextView whose paint fills and strokes each glyph, so stroke_width thickens the digits. The
 * stroke width and join style are set on the view's own Paint, and text_color overrides the text
 * colour only when it is present.
 */
package com.alnolin.timelyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One digit of TimelyTimeView: text drawn with a stroke of stroke_width around it, in text_color,
 * with round joins when rounded_corner is set.
 */
public class TimelyView extends TextView {

    public TimelyView(Context context) {
        this(context, null);
    }

    public TimelyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimelyView);
        // Without text_color the TextView's own textColor stays.
        if (a.hasValue(R.styleable.TimelyView_text_color)) {
            setTextColor(a.getColor(R.styleable.TimelyView_text_color, 0));
        }
        setStrokeWidth(a.getDimension(R.styleable.TimelyView_stroke_width, 0f));
        setRoundedCorner(a.getBoolean(R.styleable.TimelyView_rounded_corner, false));
        a.recycle();
    }

    public void setStrokeWidth(float strokeWidth) {
        getPaint().setStrokeWidth(strokeWidth);
        requestLayout();
        invalidate();
    }

    public void setRoundedCorner(boolean rounded) {
        // ROUND rounds the corners where stroke edges meet; MITER leaves them sharp.
        getPaint().setStrokeJoin(rounded ? Paint.Join.ROUND : Paint.Join.MITER);
        invalidate();
    }
}
