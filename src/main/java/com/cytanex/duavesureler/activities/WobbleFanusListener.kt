package com.cytanex.duavesureler.activities

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.util.Analytics
import com.cytanex.duavesureler.util.SimpleAnimationListener

/**
 * When the wobble ends, slides the ramadan container up and hides it once the slide finishes.
 */
class WobbleFanusListener(
    private val fragment: MainFragment
) : SimpleAnimationListener() {
    override fun onAnimationEnd(animation: Animation) {
        try {
            val slide_up = AnimationUtils.loadAnimation(
                fragment.context,
                R.anim.slide_up
            )
            slide_up.setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    // Clears the finished slide before hiding, so the view keeps no animation.
                    fragment.v_ramadanContainer!!.clearAnimation()
                    fragment.v_ramadanContainer!!.visibility = View.GONE
                }
            })
            // The slide is started here, which also requests a redraw of the container. A null
            // container here is reported, but the end callback runs later, outside this try.
            fragment.v_ramadanContainer!!.startAnimation(slide_up)
        } catch (e: Exception) {
            Analytics.exception(e)
        }
    }
}
