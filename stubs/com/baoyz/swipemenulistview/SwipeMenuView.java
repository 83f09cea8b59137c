/*
 * Stand-in for SwipeMenuListView's SwipeMenuView (com.baoyz.swipemenulistview 1.3.0, not on Maven
 * Central): the buttons of one row's menu; each button's id is its index in the menu.
 */
package com.baoyz.swipemenulistview;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuView extends LinearLayout {

    interface OnItemClick {
        void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
    }

    private final SwipeMenu menu;
    SwipeMenuLayout layout;

    SwipeMenuView(SwipeMenu menu, OnItemClick onItemClick) {
        super(menu.getContext());
        this.menu = menu;
        setOrientation(HORIZONTAL);
        int index = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            LinearLayout button = new LinearLayout(getContext());
            button.setId(index);
            button.setGravity(Gravity.CENTER);
            button.setOrientation(VERTICAL);
            button.setBackground(item.background);
            if (item.icon != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.icon);
                button.addView(icon);
            }
            // An empty title still adds a text view here; the library adds one only for a
            // non-empty title.
            if (item.title != null) {
                TextView title = new TextView(getContext());
                title.setText(item.title);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                title.setTextColor(item.titleColor);
                button.addView(title);
            }
            final int i = index++;
            button.setOnClickListener(v -> onItemClick.onItemClick(this, this.menu, i));
            addView(button, new LayoutParams(item.width, LayoutParams.MATCH_PARENT));
        }
    }

    public SwipeMenu getMenu() {
        return menu;
    }
}
