package com.google.android.gms.internal.skipjack;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Utilities for handling parcels.
 */
public class zzbj {

  private static final ClassLoader zzdw = zzbj.class.getClassLoader();

  private zzbj() {}

  /**
   * Writes the {@link IInterface} value into a parcel.
   */
  public static void zza(Parcel parcel, IInterface value) {
    // Writes a null binder, so the reading side gets null.
    if (value == null) {
      parcel.writeStrongBinder(null);
      return;
    }
    parcel.writeStrongBinder(value.asBinder());
  }
}
