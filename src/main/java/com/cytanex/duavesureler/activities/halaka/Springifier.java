/*
 * Gives views a press feedback: while a view is touched, a Rebound spring shrinks its scale, and
 * on release or cancel it springs back to full size. Instance methods form a chain: create, then
 * springify views, each call adding the spring it built to a shared list, and destroy detaches the
 * listeners of every listed spring and of the instance's SpringSystem. addSprings merges springs
 * from elsewhere into that list so one destroy covers them too. The static quick methods build a
 * one-off spring in a fresh SpringSystem that is not tracked, so the caller keeps the returned
 * Spring.
 */
package com.cytanex.duavesureler.activities.halaka;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

import java.util.ArrayList;
import java.util.List;

public class Springifier {

    /**
     * Used whenever a caller passes a null SpringConfig.
     */
    private static final SpringConfig ORIGAMI_SPRING_CONFIG = SpringConfig.fromOrigamiTensionAndFriction(200, 5f);
    private SpringSystem springSystem;
    private List<Spring> mSpringList;
    /**
     * Default scale a view shrinks to when pressed, used by the springify overloads that take no
     * scale.
     */
    private double backTo = 0.7f;

    private Springifier() {
        springSystem = SpringSystem.create();
        mSpringList = new ArrayList<>();
    }

    public static Springifier create() {
        return new Springifier();
    }

    public List<Spring> getSprings() {
        return mSpringList;
    }

    public Springifier addSprings(List<Spring> mSpringList) {
        this.mSpringList.addAll(mSpringList);
        return this;
    }

    public Springifier addSprings(Springifier mSpringifier) {
        addSprings(mSpringifier.getSprings());
        return this;
    }

    // backToValue is the scale (eg, 0.70) the view shrinks to while it is pressed
    private Spring setOnClickedAnimation(final View view, SpringConfig springConfig,
                                         final double backToValue) {

        // Every spring of an instance comes from the same SpringSystem, which is what lets destroy
        // clear that system's listeners in one call.
        final Spring mSpring = springSystem.createSpring();
        mSpring.setSpringConfig(springConfig == null ? ORIGAMI_SPRING_CONFIG : springConfig);

        mSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // Maps the spring's value 0..1 onto scale 1..backToValue; with backToValue 0.7 a
                // value of 0.5 gives 1 + 0.5 × (0.7 − 1) = 0.85.
                float mappedValue = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(),
                        0, 1, 1, backToValue);
                view.setScaleX(mappedValue);
                view.setScaleY(mappedValue);
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressing drives the spring toward 1, which the mapping turns into the
                        // shrunk scale.
                        mSpring.setEndValue(1);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mSpring.setEndValue(0);
                        break;
                }
                // Returning false leaves the event unconsumed, so the view still handles it itself
                // and its click listener keeps working.
                return false;
            }
        });
        return mSpring;
    }

    public Springifier springify(View springifiedView) {
        // Null views are skipped, which also covers null entries passed through the varargs
        // overload below.
        if (springifiedView != null) {
            mSpringList.add(setOnClickedAnimation(springifiedView, null, backTo));
        }
        return this;
    }

    public Springifier springify(View... springifiedView) {
        for (View view : springifiedView) {
            springify(view);
        }
        return this;
    }

    /**
     * Unlike the single-view overload, this one and the next do not skip a null view.
     */
    public Springifier springify(View springifiedView, SpringConfig springConfig) {
        mSpringList.add(setOnClickedAnimation(springifiedView, springConfig, backTo));
        return this;
    }

    public Springifier springify(View springifiedView, SpringConfig springConfig, double backToValue) {
        mSpringList.add(setOnClickedAnimation(springifiedView, springConfig, backToValue));
        return this;
    }

    public void destroy() {
        // Touch listeners stay on the views; with the update listener removed, a spring no longer
        // changes the view's scale.
        for (Spring spring : mSpringList
                ) {
            spring.removeAllListeners();
        }
        springSystem.removeAllListeners();
    }


    /**
     * Same press animation as springify, but with the scale fixed at 0.7.
     */
    public static Spring quickSpringify(final View view, SpringConfig springConfig) {
        Spring mSpring;
        mSpring = SpringSystem.create().createSpring();
        mSpring.setSpringConfig(springConfig == null ? ORIGAMI_SPRING_CONFIG : springConfig);
        mSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float mappedValue = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(),
                        0, 1, 1, 0.7);
                view.setScaleX(mappedValue);
                view.setScaleY(mappedValue);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mSpring.setEndValue(1);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mSpring.setEndValue(0);
                        break;
                }
                return false;
            }
        });
        return mSpring;
    }
    /**
     * The spring's raw value is written straight to the view's X, and the end value is the view's
     * current X, so the spring settles the view where it already is.
     */
    public static Spring quickShake(final View view, SpringConfig springConfig) {
        Spring mSpring;
        mSpring = SpringSystem.create().createSpring();
        mSpring.setSpringConfig(springConfig == null ? ORIGAMI_SPRING_CONFIG : springConfig);
        mSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float mappedValue = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(),
                        0, 1, 1, 0.7);
                view.setX((float) spring.getCurrentValue());
            }
        });
        mSpring.setEndValue(view.getX());
        return mSpring;
    }
}
