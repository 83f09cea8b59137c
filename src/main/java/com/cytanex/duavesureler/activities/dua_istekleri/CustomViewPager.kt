/*
 * ViewPager whose swiping is switched by isPagingEnabled; while false, the default, touches are
 * neither consumed nor intercepted, so pages change only from code.
 */
package com.cytanex.duavesureler.activities.dua_istekleri

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(
    (context)!!, attrs
) {
    var isPagingEnabled: Boolean = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return this.isPagingEnabled && super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return this.isPagingEnabled && super.onInterceptTouchEvent(event)
    }
}
