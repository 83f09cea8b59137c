/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview 1.3.0, not on Maven Central): a
 * ListView whose rows show the menu the creator makes when swiped to the left (and hide it when
 * swiped back); a tap on a menu button tells the listener the row, the menu and the button index,
 * and the menu closes unless the listener returns true.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private float downX, downY;
    private int downPosition = INVALID_POSITION;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // getAdapter gives back this wrapper, not the adapter passed in; the library's wrapper
        // exposes the inner one through getWrappedAdapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A new touch leaves any other open row open here; the library closes the open row when a
        // touch starts on another row.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
            swiping = false;
        } else if (isSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(ev);
        } else if (isSwipe(ev)) {
            // The menu opens or closes only when the finger lifts; the library's row follows the
            // finger while it moves and then settles open or shut.
            if (action == MotionEvent.ACTION_UP) {
                SwipeMenuLayout row = rowAt(downPosition);
                if (row != null) {
                    if (ev.getX() < downX) row.openMenu(); else row.closeMenu();
                }
                swiping = false;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** A mostly horizontal move longer than the touch slop, from a row, is a swipe. */
    private boolean isSwipe(MotionEvent ev) {
        if (!swiping && downPosition != INVALID_POSITION && menuCreator != null) {
            float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
            swiping = dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > dy;
        }
        return swiping;
    }

    private SwipeMenuLayout rowAt(int position) {
        View v = getChildAt(position - getFirstVisiblePosition());
        return v instanceof SwipeMenuLayout ? (SwipeMenuLayout) v : null;
    }

    /** Wraps each row of the app's adapter with its menu. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
            View content = adapter.getView(position, row == null ? null : row.getContentView(), parent);
            if (row == null) {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) menuCreator.create(menu);
                row = new SwipeMenuLayout(content, new SwipeMenuView(menu, (view, m, index) -> {
                    boolean keepOpen = onMenuItemClickListener != null
                            && onMenuItemClickListener.onMenuItemClick(view.layout.position, m, index);
                    if (!keepOpen) view.layout.closeMenu();
                }));
                row.getMenuView().layout = row;
            } else if (row.getContentView() != content) {
                row.setContent(content);
            }
            row.closeMenu();
            row.position = position;
            return row;
        }
    }
}
