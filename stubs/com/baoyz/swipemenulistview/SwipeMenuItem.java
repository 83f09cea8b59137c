/*
 * Stand-in for SwipeMenuListView's SwipeMenuItem (com.baoyz.swipemenulistview 1.3.0, not on Maven
 * Central): one button of a row's swipe menu (background, width, title and/or icon).
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    final Context context;
    /**
     * The library's item also has getters for these values; this stub has none, and SwipeMenuView
     * reads the fields.
     */
    Drawable background;
    Drawable icon;
    String title;
    int titleSize;
    int titleColor;
    int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setIcon(int resId) {
        this.icon = context.getResources().getDrawable(resId, context.getTheme());
    }

    public void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int sp) {
        this.titleSize = sp;
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
    }

    public void setWidth(int px) {
        this.width = px;
    }
}
