/*
 * Base styler: a subclass creates the component, then zza sets LinearLayout params from the node's
 * size and its parent's orientation and alignment, and zzb applies minimum size, opacity,
 * background, border, padding and margins. Size strings take three forms: "N%" becomes a layout
 * weight, "-1" keeps the current value, and a plain number is read as dp and converted to pixels.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.widget.LinearLayout;

public abstract class zzav<T extends zzau> {
  /**
   * Example: "50%" gives weight 0.5 and height 0; "0%" leaves the params unchanged; "20" gives
   * 20dp in pixels. A malformed value is logged and left out.
   */
  private static void zza(LinearLayout.LayoutParams layoutParams, String height, Context context) {
    try {
      if (height.contains("%")) {
        float heightWeight = Float.parseFloat(height.substring(0, height.length() - 1)) / 100f;
        if (heightWeight > 0) {
          layoutParams.weight = heightWeight;
          layoutParams.height = 0;
        }
      } else {
        if (!height.equals("-1")) {
          layoutParams.height = zza(height, context);
        }
      }
    } catch (NumberFormatException e) {
      Log.e("AdSense for Search", "Height property is malformed", e);
    }
  }

  /**
   * Same rules as the height helper, applied to width.
   */
  private static void zzb(LinearLayout.LayoutParams layoutParams, String width, Context context) {
    try {
      if (width.contains("%")) {
        float widthWeight = Float.parseFloat(width.substring(0, width.length() - 1)) / 100f;
        if (widthWeight > 0) {
          layoutParams.weight = widthWeight;
          layoutParams.width = 0;
        }
      } else {
        if (!width.equals("-1")) {
          layoutParams.width = zza(width, context);
        }
      }
    } catch (NumberFormatException e) {
      Log.e("AdSense for Search", "Width property is malformed", e);
    }
  }

  /**
   * Converts dp to pixels, truncating toward zero; "10" at density 2.0 gives 20.
   */
  private static int zza(String dimensionText, Context context) throws NumberFormatException {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        Float.parseFloat(dimensionText),
        context.getResources().getDisplayMetrics());
  }

  protected abstract T zza(Context context, zzao adNode);

  protected void zza(Context context, T component, zzao adNode) {
    // Both dimensions start as wrap_content (-2); an orientation other than COLUMN or ROW keeps
    // them.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
    zzao parent = adNode.zzo();
    // A root node spans the full width; its height "100%" means match parent rather than a weight.
    if (parent == null) {
      layoutParams.width = -1;
      String height = adNode.zzd("h", "-1");
      if (height.equals("100%")) {
        layoutParams.height = -1;
      } else {
        zza(layoutParams, height, context);
      }
    } else {
      String alignment = parent.zzl(null);
      // Stretch alignments make a cross-axis size left at "-1" fill the parent.
      boolean scaleToFit = "START_STRETCH".equals(alignment) || "CENTER_STRETCH".equals(alignment) ||
          "END_STRETCH".equals(alignment);
      String orientation = parent.zzk("ROW");
      String height = adNode.zzd("h", "-1");
      String width = adNode.zzd("w", "-1");

      // In a column, width is the cross axis, where a percentage other than "100%" is ignored,
      // while height may take a weight; ROW mirrors this.
      if ("COLUMN".equals(orientation)) {
        if (width.equals("100%") || (scaleToFit && width.equals("-1"))) {
          layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
          if (!width.contains("%")) {
            zzb(layoutParams, width, context);
          }
        }
        zza(layoutParams, height, context);
      } else if ("ROW".equals(orientation)) {
        if (height.equals("100%") || (scaleToFit && height.equals("-1"))) {
          layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
          if (!height.contains("%")) {
            zza(layoutParams, height, context);
          }
        }
        zzb(layoutParams, width, context);
      }
    }
    component.zzj().setLayoutParams(layoutParams);
  }

  protected void zzb(Context context, T component, zzao adNode) {
    // The cast relies on zza having installed LinearLayout params first.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) component.zzj().getLayoutParams();
    int minHeight = adNode.zza("minh", -1, context);
    int minWidth = adNode.zza("minw", -1, context);
    if (minHeight >= 0) {
      component.zzj().setMinimumHeight(minHeight);
    }
    if (minWidth >= 0) {
      component.zzj().setMinimumWidth(minWidth);
    }
    component.zzj().setAlpha(adNode.zza("op", 1.0f));
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
    gradientDrawable.setCornerRadius(adNode.zza("br", 0f, context));
    String backgroundColor = adNode.zzd("bac", null);
    if (!TextUtils.isEmpty(backgroundColor)) {
      // Color.parseColor throws IllegalArgumentException for an unrecognized color string.
      gradientDrawable.setColor(Color.parseColor(backgroundColor));
    } else {
      gradientDrawable.setColor(Color.TRANSPARENT);
    }

    // The border width is added to every padding side only when a border color is set; for
    // example, pl=8 with bw=2 gives a left padding of 10.
    int borderWidth = 0;
    String borderColor = adNode.zzd("boc", null);
    if (!TextUtils.isEmpty(borderColor)) {
      borderWidth = adNode.zza("bw", 0, context);
      gradientDrawable.setStroke(borderWidth, Color.parseColor(borderColor));
    }

    component.zzj().setBackground(gradientDrawable);
    component.zzj().setPadding(adNode.zza("pl", 0, context) + borderWidth, adNode.zza("pt", 0, context) + borderWidth,
        adNode.zza("pr", 0, context) + borderWidth, adNode.zza("pb", 0, context) + borderWidth);
    // Margins go into the params object already attached to the view; zzat copies these params and
    // adds position offsets to them.
    layoutParams.setMargins(adNode.zza("ml", 0, context), adNode.zza("mt", 0, context), adNode.zza("mr", 0, context),
        adNode.zza("mb", 0, context));
  }
}
