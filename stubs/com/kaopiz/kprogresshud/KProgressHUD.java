/*
 * Stand-in for KProgressHUD 1.2 (com.kaopiz:kprogresshud, not on Maven Central): a dimmed,
 * undecorated dialog with a spinning indicator and optional label and detail lines on a rounded
 * coloured box.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The library's setCustomView, setProgress, setMaxProgress, setSize, setCornerRadius and
 * setGraceTime have no counterpart here.
 */
public class KProgressHUD {

    public enum Style { SPIN_INDETERMINATE, PIE_DETERMINATE, ANNULAR_DETERMINATE, BAR_DETERMINATE }

    private final Dialog dialog;
    private final LinearLayout box;
    private final TextView label;
    private final TextView details;
    private final GradientDrawable background = new GradientDrawable();
    private float dimAmount;

    private KProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        background.setCornerRadius(10 * density);
        background.setColor(Color.parseColor("#b0000000"));
        box.setBackground(background);
        // A platform ProgressBar takes the place of the library's own spinning image, so the
        // indicator looks like the system spinner.
        box.addView(new ProgressBar(context));
        label = line(context, 16);
        details = line(context, 13);
        box.addView(label);
        box.addView(details);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCancelable(false);
    }

    private static TextView line(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(View.GONE);
        return view;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** Only the spinning indicator is drawn; the determinate styles have no caller. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    /** The platform spinner turns at its own speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public KProgressHUD setLabel(String text) {
        return setLine(label, text);
    }

    public KProgressHUD setDetailsLabel(String text) {
        return setLine(details, text);
    }

    private KProgressHUD setLine(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD show() {
        if (!dialog.isShowing()) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(dimAmount);
            }
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
