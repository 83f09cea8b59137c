/*
 * Pairs values from two RxJava observables into CombinedResult objects. It either zips both
 * sources item by item, or re-subscribes to the second source for each item of the first. The
 * Android variants subscribe on the computation scheduler and deliver on the main thread.
 */
package com.alnolin.utilcommon;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxUtils {

    private RxUtils() {
    }

    public static <A, B> Observable<CombinedResult<A, B>> combineObservablesParallel(Observable<A> a, Observable<B> b) {
        // zip pairs items by position and stops at the shorter source, so 3 items from a and 2
        // from b give 2 results.
        return Observable.zip(a, b, CombinedResult::new);
    }

    public static <A, B> Observable<CombinedResult<A, B>> combineParallelAndroid(Observable<A> a, Observable<B> b) {
        return androidDefaults(combineObservablesParallel(a, b));
    }

    public static <A, B> Observable<CombinedResult<A, B>> combineSequentialAndroid(Observable<A> a, Observable<B> b) {
        return androidDefaults(combineObservablesSequential(a, b));
    }

    public static <A, B> Observable<CombinedResult<A, B>> combineObservablesSequential(Observable<A> a,
                                                                                       Observable<B> b) {
        // Each item of a is zipped with a fresh subscription to b, so b runs once per item of a
        // and only its first item is paired with that value.
        return a.flatMap(o -> Observable.just(o).zipWith(b, CombinedResult::new));
    }

    public static <T> Observable<T> androidDefaults(Observable<T> o) {
        return o.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    public static class CombinedResult<T, R> {
        T object1;
        R object2;

        public CombinedResult(T object1, R object2) {
            this.object1 = object1;
            this.object2 = object2;
        }

        public T getObject1() {
            return object1;
        }

        public void setObject1(T object1) {
            this.object1 = object1;
        }

        public R getObject2() {
            return object2;
        }

        public void setObject2(R object2) {
            this.object2 = object2;
        }
    }
}
