/*
 * Template fragment that fixes how a view is created: onCreateView inflates layoutID() and then
 * calls preInitUI with the inflated view, initUI and initData, in that order. A Handler created in
 * onCreate backs the post helpers. A lazily created CompositeDisposable collects subscriptions and
 * is disposed in onDestroy.
 */
package com.cytanex.duavesureler.activities.dua_istekleri;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

abstract public class BaseFragment extends Fragment {

    private Handler mHandler;
    private CompositeDisposable disposables;

    /*
        Override the methods below if needed
     */
    protected void preInitUI(final View view) {

    }

    abstract protected int layoutID();

    protected void initData() {

    }

    protected void initUI() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handler() binds to the calling thread's looper. onCreate runs on the main thread, so
        // posted runnables run on the UI thread. The post helpers throw before onCreate has run,
        // because mHandler is still null.
        mHandler = new Handler();
    }

    protected final void postDelayed(long milliSeconds, Runnable runnable) {
        mHandler.postDelayed(runnable, milliSeconds);
    }

    protected final void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    protected final void runOnUI(Runnable runnable) {
        post(runnable);
    }


    protected final void addDisposable(Disposable disposable) {
        disposables().add(disposable);
    }

    protected final void dispose() {
        // Once disposed, a CompositeDisposable immediately disposes anything added later, so
        // addDisposable after onDestroy cancels the subscription at once.
        disposables().dispose();
    }


    protected final CompositeDisposable disposables() {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        return disposables;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false: the container only supplies layout params, and the fragment
        // framework attaches the returned view itself.
        View layout = inflater.inflate(layoutID(), container, false);
        // Only preInitUI receives the view, so subclasses must keep any references they need there
        // before initUI and initData run.
        preInitUI(layout);
        initUI();
        initData();
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispose();
    }

    /**
     * Returns null when detached or when the host is not an AppCompatActivity, so callers must
     * check for null.
     */
    protected AppCompatActivity getCompatActivity() {
        if (getActivity() instanceof AppCompatActivity) {
            return (AppCompatActivity) getActivity();
        }
        return null;
    }
}
