/*
 * A button that plays show, hide and rotate animations through AnimationHelper and can batch rapid
 * taps. Each tap increments a shared atomic counter and reports the running count. Once taps stop
 * for emitEveryMilli milliseconds, the burst total is delivered and the counter is reset.
 * setAccumulatedClickListeners wires this by building an RxJava chain that takes over the view's
 * click listener. The subscription can optionally be disposed on detach and rebuilt on attach.
 */
package com.cytanex.duavesureler.activities.halaka;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.alnolin.utilcommon.RxUtils;
import com.cytanex.duavesureler.activities.halaka.listener.IDoOnEndOfWholeAnimation;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MBButton extends AppCompatButton implements MBViewBase {

    /**
     * Receives the total number of taps in a finished burst.
     */
    public interface OnAccumulatedRequestsRead {
        void onAccumulatedRequestsReady(int requestsCount);
    }

    /**
     * Receives the running tap count right after each tap.
     */
    public interface OnEverClickListener {
        void onEveryClickListener(int requestsCount);
    }

    /**
     * Holds the live subscription, captured in doOnSubscribe. Disposing it also removes the click
     * listener through the emitter's cancellable.
     */
    private Disposable mDisposable;
    private OnAccumulatedRequestsRead mOnAccumulatedRequestsRead;
    private OnEverClickListener mOnEverClickListener;
    private Observable<Object> observable;
    /**
     * Counts taps since the last batch was delivered. It goes up on every tap and returns to zero
     * when a batch is delivered.
     */
    private AtomicInteger mCounter = new AtomicInteger(0);
    /**
     * The quiet period for debounce. It is read only when the chain is built, so a new value needs
     * a rebuild.
     */
    private int emitEveryMilli = 1000;
    private boolean shouldDisposeOnDetachFromWindow = false;

    public MBButton(Context context) {
        super(context);
    }

    public MBButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MBButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAccumulatedClickListeners(OnEverClickListener onEverClickListener,
                                             OnAccumulatedRequestsRead onAccumulatedRequestsRead) {
        setOnAccumulatedRequestsRead(onAccumulatedRequestsRead);
        setOnEverClickListener(onEverClickListener);
        // The click listener is installed only when the chain is subscribed. Any click listener
        // set on this button earlier is replaced.
        initClickObservable();
        subscribe();

    }

    public void disposeAccumulatedClickListeners() {
        if (mDisposable != null) mDisposable.dispose();
    }

    public void shouldDisposeOnDetachFromWindow(boolean shouldDisposeOnDetachFromWindow) {
        this.shouldDisposeOnDetachFromWindow = shouldDisposeOnDetachFromWindow;
    }

    private void initClickObservable() {
        observable = Observable.create(emitter -> {
            // Disposing clears the click listener, so taps after that neither count nor reach any
            // listener.
            emitter.setCancellable(() -> setOnClickListener(null));
            try {
                setOnClickListener(v -> {
                    try {
                        int requestCounts = mCounter.incrementAndGet();
                        if (mOnEverClickListener != null) {
                            mOnEverClickListener.onEveryClickListener(requestCounts);
                        }
                        // debounce drops this item if another tap follows within emitEveryMilli,
                        // passing on only the last item of a burst. With the default 1000 ms, taps
                        // at 0, 300 and 600 ms give one item at 1600 ms.
                        emitter.onNext(new Object());
                    } catch (Exception e) {
                        emitter.onError(e);
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .doOnSubscribe(disposable -> mDisposable = disposable)
                .debounce(emitEveryMilli, TimeUnit.MILLISECONDS);
    }

    private void subscribe() {
        observable = RxUtils.androidDefaults(observable);
        observable.subscribe(o -> {
            try {
                // getAndSet reads and zeroes the counter in one atomic step. In the example above
                // the listener gets 3, and the next tap starts again at 1.
                int requestCounts = mCounter.getAndSet(0);
                if (mOnAccumulatedRequestsRead != null) {
                    mOnAccumulatedRequestsRead.onAccumulatedRequestsReady(requestCounts);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, throwable -> {

        });
    }

    public void setEmitEveryMilliseconds(int milliseconds) {
        this.emitEveryMilli = milliseconds;
        // The chain must be rebuilt because the debounce interval is fixed when it is built. The
        // new subscription takes over the click listener.
        initClickObservable();
        subscribe();
    }

    private void setOnEverClickListener(OnEverClickListener onEverClickListener) {
        this.mOnEverClickListener = onEverClickListener;
    }

    private void setOnAccumulatedRequestsRead(OnAccumulatedRequestsRead onAccumulatedRequestsRead) {
        this.mOnAccumulatedRequestsRead = onAccumulatedRequestsRead;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposal on detach happens only when enabled; otherwise the subscription outlives the
        // window.
        if (shouldDisposeOnDetachFromWindow){
            if (mDisposable != null) mDisposable.dispose();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shouldDisposeOnDetachFromWindow){
            // Only a subscription that existed and was disposed is rebuilt, so a button never
            // wired for batching stays unwired.
            if (mDisposable != null && mDisposable.isDisposed()) {
                initClickObservable();
                subscribe();
            }
        }
    }

    @Override
    public void setVisibilityScaling(int visibility) {
        setAnimatedVisibility(visibility, 1, null);
    }

    @Override
    public void setVisibilityFading(int visibility) {
        setAnimatedVisibility(visibility, 2, null);
    }

    @Override
    public void setVisibilityTranslation(int visibility) {
        setAnimatedVisibility(visibility, 3, null);
    }

    @Override
    public void setVisibilityScaling(int visibility, IDoOnEndOfWholeAnimation doOnAnimFinished) {
        setAnimatedVisibility(visibility, 1, doOnAnimFinished);
    }

    @Override
    public void setVisibilityFading(int visibility, IDoOnEndOfWholeAnimation doOnAnimFinished) {
        setAnimatedVisibility(visibility, 2, doOnAnimFinished);
    }

    @Override
    public void setVisibilityTranslation(int visibility, IDoOnEndOfWholeAnimation doOnAnimFinished) {
        setAnimatedVisibility(visibility, 3, doOnAnimFinished);
    }

    private void setAnimatedVisibility(int visibility, int animationType, IDoOnEndOfWholeAnimation doOnAnimFinished){
        // When showing, the view is made visible before animating so the animation can be seen.
        // When hiding, it animates first and applies the requested visibility, then the caller's
        // callback, when the animation ends.
        if (visibility == View.VISIBLE) {
            setVisibility(View.VISIBLE);
            animate(animationType, true, doOnAnimFinished);
        } else {
            animate(animationType, false, () -> {
                setVisibility(visibility);
                if (doOnAnimFinished != null) doOnAnimFinished.doIt();
            });
        }
    }

    // animationType: 1 = scale, 2 = fade, 3 = translate from top
    private void animate(int animationType, boolean isShow, IDoOnEndOfWholeAnimation doOnFinish) {
        // Cancels any running animation first. An animationType other than 1, 2 or 3 starts
        // nothing, so no completion callback runs.
        clearAnimation();
        if (animationType == 1) {
            AnimationHelper.animateWithScale(this, isShow, doOnFinish);
        } else if (animationType == 2) {
            AnimationHelper.animateWithFade(this, isShow, doOnFinish);
        } else if (animationType == 3) {
            AnimationHelper.animateTranslateTop(this, isShow, doOnFinish);
        }
    }

    @Override
    public void rotate(float fromDegree, float toDegree) {
        // Rotation defaults to 150 ms; rotateTopDown below uses the same duration.
        AnimationHelper.animateRotation(this, fromDegree, toDegree, 150, null);
    }

    @Override
    public void rotate(float fromDegree, float toDegree, int duration) {
        AnimationHelper.animateRotation(this, fromDegree, toDegree, duration, null);
    }

    @Override
    public void rotate(float fromDegree, float toDegree, int duration, IDoOnEndOfWholeAnimation doOnAnimFinished) {
        AnimationHelper.animateRotation(this, fromDegree, toDegree, duration, doOnAnimFinished);
    }


    @Override
    public void rotateTopDown(boolean goTop, IDoOnEndOfWholeAnimation doOnAnimFinished) {
        AnimationHelper.animateRotationTopDown(this, goTop, 150, doOnAnimFinished);
    }

    @Override
    public void rotateTopDown(boolean goTop) {
        AnimationHelper.animateRotationTopDown(this, goTop, 150, null);
    }
}
