/*
 * Version-dependent text and view operations; zzaw picks the implementation by SDK level.
 */
package com.google.android.gms.internal.skipjack;

import android.view.View;
import android.widget.TextView;

public interface zzax {
  String zzz();

  void zza(TextView textView, float value);

  void zza(TextView textView, int value);

  void zza(View view, boolean flag);
}
