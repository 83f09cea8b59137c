/*
 * Stand-in for SwipeMenuListView's SwipeMenuLayout (com.baoyz.swipemenulistview 1.3.0, not on Maven
 * Central): one row, the adapter's view with its swipe menu beside it, hidden until opened.
 */
package com.baoyz.swipemenulistview;

import android.view.View;
import android.widget.LinearLayout;

public class SwipeMenuLayout extends LinearLayout {

    private final SwipeMenuView menuView;
    private View contentView;
    int position;

    SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
        super(contentView.getContext());
        this.menuView = menuView;
        setOrientation(HORIZONTAL);
        setContent(contentView);
        menuView.setVisibility(GONE);
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    void setContent(View content) {
        if (contentView != null) removeView(contentView);
        contentView = content;
        addView(content, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public View getContentView() {
        return contentView;
    }

    public SwipeMenuView getMenuView() {
        return menuView;
    }

    public boolean isOpen() {
        return menuView.getVisibility() == VISIBLE;
    }

    /**
     * The menu just appears here; the library slides the row's content aside with an animation to
     * reveal it.
     */
    public void openMenu() {
        menuView.setVisibility(VISIBLE);
    }

    public void closeMenu() {
        menuView.setVisibility(GONE);
    }
}
