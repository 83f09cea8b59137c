package com.cytanex.duavesureler.activities.halaka.listener;

import android.view.animation.Animation;

/**
 * Animation listener that does nothing; subclasses override only the callbacks they need.
 */
public class SimpleAnimationListner implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
