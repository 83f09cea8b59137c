package com.google.android.gms.internal.skipjack;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The base stub class for AdShield clients.
 */
public abstract class zzbm extends zzbi implements zzbl {

  /**
   * Cast an {@link IBinder} to a {@link zzbl} interface.
   */
  public static zzbl zza(IBinder binder) {
    // A null binder maps to null.
    if (binder == null)
      return null;
    // A same-process binder returns its local object. Otherwise zzbn wraps the binder, and the
    // descriptor must match the service's.
    IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.adshield.internal.IAdShieldClient");
    if (queryLocalInterface instanceof zzbl)
      return (zzbl) queryLocalInterface;
    return new zzbn(binder);
  }
}
