/*
 * Animates views in two ways. An instance is bound to one view and one type string ("zoom",
 * "fade", "strcUD", "strcLR", "slideUD", "slideLR" or "bounc"). Its constructor puts the view into
 * that type's start state through setupAnimation, so the view stays hidden until showNotification
 * moves it to its laid-out state and hideNotification moves it back out with the caller's
 * listener. The static helpers work on any view. They scale with a Rebound spring, play legacy
 * scale, fade, translate and rotate Animations that report their end through
 * IDoOnEndOfWholeAnimation, and tween a background colour with a ValueAnimator. The instance
 * "zoom" show reuses the static spring helper scaleShow.
 */
package com.cytanex.duavesureler.activities.halaka;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.cytanex.duavesureler.activities.halaka.listener.IDoOnEndOfWholeAnimation;
import com.cytanex.duavesureler.activities.halaka.listener.SimpleAnimationListner;
import com.cytanex.duavesureler.activities.halaka.listener.SimpleAnimatorListener;

public class AnimationHelper {

    /**
     * Bounce-strength codes read by scale. Any other value keeps the defaults of tension 400 and
     * friction 10, which match BOUNCE_MID.
     */
    public static final int BOUNCE_LOW = 1;
    public static final int BOUNCE_MID = 2;
    public static final int BOUNCE_HIGH = 3;
    /**
     * These keys are final Strings set from literals, so they count as constants and can be used
     * as case labels in the switch statements below.
     */
    private final String ANIM_TYPE_ZOOM = "zoom";
    private final String ANIM_TYPE_FADE = "fade";
    private final String ANIM_TYPE_STRETCH_UD = "strcUD";
    private final String ANIM_TYPE_STRETCH_LR = "strcLR";
    private final String ANIM_TYPE_SLIDE_UD = "slideUD";
    private final String ANIM_TYPE_SLIDE_LR = "slideLR";
    private final String ANIM_TYPE_BOUNCE = "bounc";
    /**
     * The View to be animated.
     */
    private View view;
    /**
     * Both interpolators are built once in the constructor and shared by every show and hide call
     * on this instance.
     */
    private Interpolator accelerateInterpolator;
    private Interpolator accelerateDecelerateInterpolator;
    /**
     * Animation proporties vars
     */
    private int mAnimDuration = 1000;
    /**
     * Only the bounce show uses this longer 1100 ms duration. The bounce hide uses mAnimDuration.
     */
    private int mAnimBounceDuration = 1100;
    private String selectedAnimatinType = ANIM_TYPE_ZOOM;
    /**
     * Translation offsets are in pixels. A start value equals its matching end value, so a sliding
     * view leaves on the side it came from: 700 to the right for LR, 700 above for UD and bounce.
     * toX and toY of 0 mean the view's laid-out position.
     */
    private float startX = 700f;
    private float toX = 0;
    private float endX = 700f;
    private float startY = -700f;
    private float toY = 0;
    private float endY = -700f;

    /**
     * @param view          the View to be animated
     * @param selectedAnimatinType  the animation type: <code>"zoom"</code>, <code>"fade"</code>,
     *                      <code>"strcUD"</code>, <code>"strcLR"</code>, <code>"slideUD"</code>,
     *                      <code>"slideLR"</code> or <code>"bounc"</code>
     */
    public AnimationHelper(final View view, String selectedAnimatinType) {
        // setupAnimation changes the view at once, so the view is hidden from construction on. A
        // type string that matches no case leaves the view untouched, and show and hide then only
        // cancel. A null type makes the String switch throw NullPointerException.
        this.view = view;
        this.selectedAnimatinType = selectedAnimatinType;
        accelerateInterpolator = new AccelerateInterpolator();
        accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        setupAnimation();
    }

    /**
     * Call this before scaleFromZero so the 600 ms grow starts from nothing rather than from the
     * view's current size.
     */
    public static void prepareToScaleFromZero(final View v) {
        v.setScaleX(0);
        v.setScaleY(0);
    }

    public static void scaleFromZero(final View v) {
        // The view's ViewPropertyAnimator keeps its listener between uses. Clearing it stops a
        // listener left by scaleFromOne from setting the view GONE when this grow ends.
        v.animate().setListener(null).scaleX(1).scaleY(1).setDuration(600).start();
    }

    public static void scaleFromOne(final View v) {
        // The view shrinks to 0 on both axes over 600 ms and is set GONE at the end, so it no
        // longer takes layout space. The listener stays on the view's animator until something
        // replaces or clears it.
        v.animate().scaleX(0).scaleY(0).setDuration(600).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();
    }


    //-- Spring for Buttons: --//

    public static void scale(final View view, float scaleFrom, final float scaleTo, int bounceStrength, int delayMillisec) {
        double tension = 400;
        double friction = 10;
        // The strength code picks the spring's stiffness and damping. For example, BOUNCE_LOW
        // gives tension 200 and friction 12, and BOUNCE_HIGH gives tension 600 and friction 15.
        switch (bounceStrength) {
            case BOUNCE_LOW:
                tension = 200;
                friction = 12;
                break;
            case BOUNCE_MID:
                tension = 400;
                friction = 10;
                break;
            case BOUNCE_HIGH:
                tension = 600;
                friction = 15;
                break;
        }
        // The view jumps to scaleFrom and is made visible before the spring runs. This lets a show
        // start from a GONE view at scale 0.
        view.setScaleX(scaleFrom);
        view.setScaleY(scaleFrom);
        view.setVisibility(View.VISIBLE);
        // Each call makes its own SpringSystem and spring, so overlapping calls on different views
        // don't share state.
        final Spring scaleXSpring = SpringSystem.create().createSpring();
        scaleXSpring.setSpringConfig(new SpringConfig(tension, friction));
        scaleXSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // One spring drives both axes, so X and Y scale always stay equal.
                float value = (float) spring.getCurrentValue();
                view.setScaleX(value);
                view.setScaleY(value);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                // Only an exact target of 0 counts as a hide. In that case the listeners are
                // dropped so later spring updates no longer touch the view, and the view is set
                // GONE.
                if (scaleTo == 0.0f) {
                    spring.removeAllListeners();
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        // Delays under 10 ms start the spring at once. For example, 0 starts immediately, while 10
        // or more posts setEndValue on the view's message queue after that many milliseconds. The
        // spring does not move until its end value is set.
        if (delayMillisec < 10) {
            scaleXSpring.setEndValue(scaleTo);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scaleXSpring.setEndValue(scaleTo);
                }
            }, delayMillisec);
        }
    }



    //-- Spring scale shortcuts: --//

    public static void scaleShowDelay(View view, int bounceStrength, int delayMillisec) {
        scale(view, 0.0f, 1f, bounceStrength, delayMillisec);
    }

    public static void scaleHideDelay(View view, int bounceStrength, int delayMillisec) {
        scale(view, 1.0f, 0f, bounceStrength, delayMillisec);
    }

    /**
     * The variants without a delay pass 0, which is under scale's 10 ms threshold, so the spring
     * starts right away.
     */
    public static void scaleShow(View view, int bounceStrength) {
        scale(view, 0.0f, 1f, bounceStrength, 0);
    }

    public static void scaleHide(View view, int bounceStrength) {
        scale(view, 1.0f, 0f, bounceStrength, 0);
    }

    /**
     * The constructor calls this, and calling it again resets the view to the start state. Each
     * start state is undone by the matching case in showNotification. For example, bounce and
     * slideUD both begin at translationY -700 and return to 0.
     */
    public void setupAnimation() {
        // set the start state for the selected animation
        switch (selectedAnimatinType) {
            case ANIM_TYPE_BOUNCE:
                view.setTranslationY(startY);
                break;
            case ANIM_TYPE_FADE:
                view.setAlpha(0.0f);
                break;
            case ANIM_TYPE_ZOOM:
                view.setScaleX(0.0f);
                view.setScaleY(0.0f);
                break;
            // The two stretch types collapse only one axis and keep the other at 1, so the view
            // grows along a single direction.
            case ANIM_TYPE_STRETCH_LR:
                view.setScaleX(0.0f);
                view.setScaleY(1.0f);
                break;
            case ANIM_TYPE_STRETCH_UD:
                view.setScaleX(1.0f);
                view.setScaleY(0.0f);
                break;
            case ANIM_TYPE_SLIDE_UD:
                // set origin Y-axis location
                view.setTranslationY(startY);
                break;
            case ANIM_TYPE_SLIDE_LR:
                view.setTranslationX(startX);
                break;
        }

    }

    public void showNotification() {
        if (view == null) return;
        // The listener is cleared before the cancel. That way a listener left by an earlier
        // hideNotification gets neither this cancel nor this show's end. The cancel then stops a
        // running hide, so the show starts from the view's current values.
        view.animate().setListener(null);
        view.animate().cancel();

        switch (selectedAnimatinType) {
            case ANIM_TYPE_SLIDE_LR:
                view.animate().setDuration(mAnimDuration).translationX(toX).
                        setInterpolator(accelerateDecelerateInterpolator).start();
                break;
            case ANIM_TYPE_STRETCH_LR:
                view.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(accelerateInterpolator).
                        setDuration(mAnimDuration).start();
                break;
            case ANIM_TYPE_SLIDE_UD:
                view.animate().setDuration(mAnimDuration).translationY(toY).
                        setInterpolator(accelerateDecelerateInterpolator).start();
                break;
            case ANIM_TYPE_STRETCH_UD:
                view.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(accelerateInterpolator).
                        setDuration(mAnimDuration).start();
                break;
            case ANIM_TYPE_FADE:
                view.animate().alpha(1.0f).setInterpolator(accelerateInterpolator).
                        setDuration(mAnimDuration).start();
                break;
            // Zoom shows with a spring, not a timed animation, so mAnimDuration does not apply.
            // scale also makes the view VISIBLE.
            case ANIM_TYPE_ZOOM:
                scaleShow(view, BOUNCE_LOW);
                break;
            // The view drops from -700 to 0 over 1100 ms, and the BounceInterpolator makes it
            // rebound near the end.
            case ANIM_TYPE_BOUNCE:
                view.animate().setDuration(mAnimBounceDuration).translationY(toY).
                        setInterpolator(new BounceInterpolator()).start();
                break;
        }
    }

    public void hideNotification(Animator.AnimatorListener hideAnimationListener) {
        // Cancelling first stops a running show or hide. Unlike showNotification, the old listener
        // is not cleared, so it receives this cancel.
        view.animate().cancel();
        switch (selectedAnimatinType) {

            case ANIM_TYPE_SLIDE_LR:
                view.animate().setDuration(mAnimDuration).translationX(endX).setListener(hideAnimationListener).
                        setInterpolator(accelerateDecelerateInterpolator).start();
                break;
            case ANIM_TYPE_SLIDE_UD:
                view.animate().setDuration(mAnimDuration).translationY(endY).setListener(hideAnimationListener).
                        setInterpolator(accelerateDecelerateInterpolator).start();
                break;
            case ANIM_TYPE_STRETCH_LR:
                view.animate().scaleX(0f).scaleY(1.0f).setDuration(mAnimDuration).setListener(hideAnimationListener).
                        setInterpolator(accelerateInterpolator).start();
                break;
            case ANIM_TYPE_STRETCH_UD:
                view.animate().scaleX(1.0f).scaleY(0.0f).setDuration(mAnimDuration).setListener(hideAnimationListener).
                        setInterpolator(accelerateInterpolator).start();
                break;
            case ANIM_TYPE_FADE:
                view.animate().alpha(0f).setDuration(mAnimDuration).setListener(hideAnimationListener).
                        setInterpolator(accelerateInterpolator).start();
                break;
            // The zoom hide is a timed ViewPropertyAnimator shrink, not the spring used to show.
            // It leaves the view at scale 0 and does not set it GONE.
            case ANIM_TYPE_ZOOM:
                view.animate().scaleX(0.0f).scaleY(0.0f).setDuration(mAnimDuration).setListener(hideAnimationListener).
                        setInterpolator(accelerateInterpolator).start();
                break;
            // The bounce hide slides back up with accelerate-decelerate over mAnimDuration and
            // does not bounce.
            case ANIM_TYPE_BOUNCE:
                view.animate().setDuration(mAnimDuration).translationY(endY).setListener(hideAnimationListener).
                        setInterpolator(accelerateDecelerateInterpolator).start();
                break;
        }
    }

    public static void animateWithScale(View view, boolean isShow, final IDoOnEndOfWholeAnimation doOnFinish) {
        Animation anim;
        if (isShow) {
            // The scale pivots at 0.5 of the view's own width and height, so it grows from or
            // shrinks to the centre.
            anim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            anim = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        // These legacy Animations change only how the view is drawn, not its properties, and they
        // have no fillAfter. After a hide the view draws at full size again unless doOnFinish
        // changes it.
        anim.setDuration(150);
        anim.setAnimationListener(new SimpleAnimationListner() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (doOnFinish != null) doOnFinish.doIt();
            }
        });
        view.clearAnimation();
        // setAnimation attaches the animation without invalidating the view, so it begins when the
        // view is next drawn.
        view.setAnimation(anim);
    }



    //-- Fade Animation: --//
    public static void animateWithFade(final View view, boolean isFadeIn, final IDoOnEndOfWholeAnimation doOnFnish) {
        // The default fade lasts 300 ms.
        animateWithFade(view, isFadeIn, 300, doOnFnish);
    }


    public static void animateWithFade(final View view, boolean isFadeIn, int animDuration, final IDoOnEndOfWholeAnimation doOnFinish) {
        Animation anim;
        if (isFadeIn) {
            // A fade-in decelerates and a fade-out accelerates, so both move fastest while the
            // view is faint.
            anim = new AlphaAnimation(0f, 1f);
            anim.setInterpolator(new DecelerateInterpolator());
        } else {
            anim = new AlphaAnimation(1f, 0f);
            anim.setInterpolator(new AccelerateInterpolator());
        }
        anim.setDuration(animDuration);
        anim.setAnimationListener(new SimpleAnimationListner() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (doOnFinish != null) doOnFinish.doIt();
            }
        });
        view.clearAnimation();
        view.setAnimation(anim);
    }



    //-- Translate from/to top Animation: --//

    public static void animateTranslateTop(final View view, boolean isInTranslation, final IDoOnEndOfWholeAnimation doOnFinish) {
        Animation anim;
        if (isInTranslation) {
            // X stays put while Y is measured in parent heights. For example, with a 1000 px
            // parent, slide-in starts 1000 px up and ends at 0 after 150 ms, and slide-out does
            // the reverse.
            anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        } else {
            anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f);
        }
        anim.setDuration(150);
        anim.setAnimationListener(new SimpleAnimationListner() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (doOnFinish != null) doOnFinish.doIt();
            }
        });
        view.clearAnimation();
        view.setAnimation(anim);
    }


    //-- Rotation Animation: --//
    public static void animateRotationTopDown(final View view, boolean isToTop, int duration, final IDoOnEndOfWholeAnimation doOnFinish) {
        // Both branches overwrite these starting values. isToTop turns 0 to 180 degrees, otherwise
        // 180 to 0, pivoting at the view's centre.
        float from = 0f;
        float to = 180f;
        if (isToTop) {
            from = 0f;
            to = 180f;
        } else {
            from = 180f;
            to = 0f;
        }
        animateRotation(view, from, to, duration, doOnFinish);
    }

    public static void animateRotation(final View view, float fromDegree, float toDegree, int millisec, final IDoOnEndOfWholeAnimation doOnFinish) {
        Animation anim;
        anim = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(millisec);
        // fillAfter keeps the final rotation drawn after the animation ends, so a flipped view
        // stays flipped. The view's rotation property itself does not change.
        anim.setFillAfter(true);
        anim.setAnimationListener(new SimpleAnimationListner() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (doOnFinish != null) doOnFinish.doIt();
            }
        });
        view.clearAnimation();
        view.setAnimation(anim);
    }


    //-- Change BG Color Animation: --//

    public static void animateColors(final View view, int fromColor, int toColor, final IDoOnEndOfWholeAnimation doOnFinish) {
        animateColors(view, fromColor, toColor, 250, doOnFinish);
    }


    public static void animateColors(final View view, int fromColor, int toColor, int animDuration, final IDoOnEndOfWholeAnimation doOnFinish) {
        // This only detaches a legacy Animation. The colour tween below is a separate
        // ValueAnimator.
        view.clearAnimation();

        // ArgbEvaluator blends each channel, alpha included. For example, blending to
        // Color.TRANSPARENT (0) lowers every channel, alpha too, and halfway through each channel
        // is at half its start value.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        colorAnimation.setDuration(animDuration);
        // ofObject hands back Objects, so the boxed colour is cast back to Integer before it is
        // applied.
        colorAnimation.addUpdateListener(animator -> view.setBackgroundColor((Integer) animator.getAnimatedValue()));

        // An end listener is attached only when a callback is given, so passing null just plays
        // the tween.
        if (doOnFinish != null) {
            colorAnimation.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    doOnFinish.doIt();
                }
            });
        }

        colorAnimation.start();
    }



}
