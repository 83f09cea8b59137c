/*
 * Ad container view that passes touch events to its zzd's zzj field. onInterceptTouchEvent
 * observes every event without taking it from child views, and onTouchEvent handles the events
 * that reach the container itself.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.view.MotionEvent;

final class zze extends zzat {
    private final zzd zzu;

    zze(zzd adViewManager, Context context, zzd adViewManager2) {
        super(context, adViewManager2);
        this.zzu = adViewManager;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        this.zzu.zzj.zza(event);
        // Returning false leaves dispatch unchanged, so child views still receive the event.
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The first touch that reaches this view removes zzct, a child field held by zzat, and
        // clears the reference so later touches skip this step.
        if (this.zzct != null) {
            removeView(this.zzct);
            this.zzct = null;
        }
        // The initial down event was already seen by onInterceptTouchEvent.
        if (event.getAction() != 0 || event.getEventTime() != event.getDownTime()) {
            this.zzu.zzj.zza(event);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
