/*
 * Wraps ViewPager so that a single mutable flag, when true, makes touches, touch interception,
 * horizontal scroll checks and key paging all report unhandled.
 */
package com.cytanex.duavesureler.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** ViewPager with every gesture channel gated by [swipeLocked] so the user can't tab/swipe between pages. */
class LockableViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Checked on every event, so a change takes effect at once; setCurrentItem is not overridden
     * and still changes pages.
     */
    var swipeLocked = false

    override fun onTouchEvent(event: MotionEvent): Boolean =
        if (swipeLocked) false else super.onTouchEvent(event)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        if (swipeLocked) false else super.onInterceptTouchEvent(event)

    /**
     * Returning false also tells parent views this pager cannot scroll horizontally.
     */
    override fun canScrollHorizontally(direction: Int): Boolean =
        if (swipeLocked) false else super.canScrollHorizontally(direction)

    /**
     * Blocks arrow and tab key paging.
     */
    override fun executeKeyEvent(event: KeyEvent): Boolean =
        if (swipeLocked) false else super.executeKeyEvent(event)
}
