/*
 * MaterialProgressBar subclass whose three constructors only forward to the base class, so it
 * behaves like the library view and can be declared in XML layouts.
 */
package com.cytanex.duavesureler.widget;

import android.content.Context;
import android.util.AttributeSet;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class DSProgressBar extends MaterialProgressBar {

    public DSProgressBar(Context context) {
        super(context);
    }

    public DSProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DSProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
