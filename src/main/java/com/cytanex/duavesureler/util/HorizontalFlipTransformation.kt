package com.cytanex.duavesureler.util

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Flips pages around the Y axis while swiping.
 */
class HorizontalFlipTransformation : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {

        // Cancels the pager's own sideways slide, so pages stay stacked in place and only rotate.
        page.translationX = -position * page.width
        page.cameraDistance = 12000f

        // Only a page within half a page of centre is visible, so two overlapping pages are never
        // both shown.
        if (position < 0.5 && position > -0.5) {
            page.visibility = View.VISIBLE
        } else {
            page.visibility = View.INVISIBLE
        }

        if (position < -1f) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.alpha = 0f
        } else if (position <= 0f) { // [-1,0]
            page.alpha = 1f

            // For example, position -0.5 gives 180 * 1.5 = 270 degrees, and position 0 gives 360
            // degrees.
            page.rotationY = 1f * 180 * (1 - abs(position) + 1)
        } else if (position <= 1f) { // (0,1]
            page.alpha = 1f

            page.rotationY = -1f * 180 * (1 - abs(position) + 1)
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.alpha = 0f
        }
    }
}
