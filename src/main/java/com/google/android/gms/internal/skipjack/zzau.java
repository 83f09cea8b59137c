/*
 * Component built by a styler: exposes its view and accepts a bound value.
 */
package com.google.android.gms.internal.skipjack;

import android.view.View;

public interface zzau {
  View zzj();
  void zzi(String str);
}
