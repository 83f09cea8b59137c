/*
 * Picks one zzax implementation by SDK level at class load, and every caller receives that same
 * instance.
 */
package com.google.android.gms.internal.skipjack;

import android.os.Build;

public final class zzaw {
  private static zzax zzcu;

  static {
    // Below 17 uses zzay, 17 to 20 uses zzaz, and 21 and above uses zzba.
    if (Build.VERSION.SDK_INT < 17) {
      zzcu = new zzay();
    } else if (Build.VERSION.SDK_INT < 21) {
      zzcu = new zzaz();
    } else {
      zzcu = new zzba();
    }
  }

  public static zzax zzy() {
    return zzcu;
  }
}
