/*
 * Shows a policy page in a WebView inside a dialog until the user accepts it once. showWithUrl
 * checks a persisted flag and network connectivity, stores the URL, then builds the dialog through
 * createDialog and shows it. The positive button closes the dialog only when the checkbox is
 * ticked, and it first writes the flag so that later showWithUrl calls return at once. A custom
 * WebViewClient hides the progress bar when a page finishes without a redirect since its start.
 */
package com.cytanex.duavesureler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class PolicyDialog {

    private final Context mContext;
    private MaterialDialog webviewDialog;
    private WebView mWebView;
    private MaterialProgressBar mProgressBar;
    private AppCompatCheckBox cb_accept;
    /**
     * Passed to customView so the WebView is placed as is, not wrapped in a ScrollView.
     */
    final boolean wrapIntoScrollView = false;
    /**
     * Stays null until showWithUrl sets it; createDialog loads a page only when it is non-null.
     */
    private String url = null;
    private final String acceptText;
    private final String checkBoxText;

    /**
     * Resolves both string resource ids through the context at construction time.
     */
    public PolicyDialog(Context context, int accepText, int checkBoxText) {
        this.mContext = context;
        this.acceptText = mContext.getString(accepText);
        this.checkBoxText = mContext.getString(checkBoxText);
    }

    public PolicyDialog(Context context, String accepText, String checkBoxText) {
        this.mContext = context;
        this.acceptText = accepText;
        this.checkBoxText = checkBoxText;
    }

    public void showWithUrl(String url) {
        // Once the user accepts, the stored flag keeps the dialog from showing again while the
        // app's preferences remain.
        if (PolicyDialogShPref.GetIsShown(mContext)) return;

        // With no connected network nothing is shown and the flag stays false, so a later call
        // tries again.
        if (isNetworkAvailable(mContext)) {
            setUrl(url);
            createDialog();
            webviewDialog.show();
        }
    }

    @SuppressLint("InflateParams")
    private void createDialog() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.activity_webview, null, false);

        // autoDismiss(false) leaves closing to the onPositive callback, and
        // canceledOnTouchOutside(false) stops outside taps from closing the dialog.
        webviewDialog = new MaterialDialog.Builder(mContext)
                .customView(v, wrapIntoScrollView)
                .positiveText(acceptText)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // An unticked checkbox makes the press do nothing, so the dialog stays
                        // open.
                        if (cb_accept.isChecked()) {
                            PolicyDialogShPref.PutIsShown(mContext, true);
                            dialog.dismiss();
                        }
                    }
                })
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .build();


        mWebView = v.findViewById(R.id.webview);
        mProgressBar = v.findViewById(R.id.progress);

        cb_accept = v.findViewById(R.id.cb_accept);
        cb_accept.setText(checkBoxText);

        // Without a WebView in the layout, the dialog is still shown but no page loads.
        if (mWebView == null) return;
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        // Tracks whether a redirect happened since the last page start. Example: start A,
        // redirect, finish A leaves the bar visible; the following start B and finish B hide it.
        this.mWebView.setWebViewClient(new WebViewClient() {

            private final int PAGE_STARTED = 0x1;
            private final int PAGE_REDIRECTED = 0x2;
            private int webViewPreviousState;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                webViewPreviousState = PAGE_STARTED;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (webViewPreviousState == PAGE_STARTED)
                    mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                webViewPreviousState = PAGE_REDIRECTED;
                // The superclass returns false here, so the WebView follows the navigation itself.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        if (getUrl() != null)
            this.mWebView.loadUrl(getUrl());
    }

    private String getUrl() {
        return url;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    public void dismiss() {
        // Returns without effect if createDialog never ran.
        if (checkIfNull(webviewDialog)) return;
        webviewDialog.dismiss();
        mWebView = null;
    }

    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, and this counts as offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    private boolean checkIfNull(@Nullable Object object) {
        return object == null;
    }

    /**
     * Stores the accepted flag under one boolean key in a private SharedPreferences file.
     */
    static class PolicyDialogShPref {

        private static final String PREF_NAME = "policy_dialog";
        private static final String KEY_SHOWN = "shown";

        public static void PutIsShown(Context context, boolean isVibrate) {
            // apply writes to disk in the background, but GetIsShown sees the new value at once.
            getMySharedPrefs(context).edit().putBoolean(KEY_SHOWN, isVibrate).apply();
        }

        public static boolean GetIsShown(Context context) {
            // Defaults to false, so the dialog shows until the flag has been written.
            return getMySharedPrefs(context).getBoolean(KEY_SHOWN, false);
        }

        private static SharedPreferences getMySharedPrefs(Context context) {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
    }
}
