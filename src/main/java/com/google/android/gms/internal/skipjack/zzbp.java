/*
 * Turns a raw IBinder into a zzbo. It returns the in-process implementation when
 * queryLocalInterface finds one, wraps the binder in the zzbq proxy otherwise, and returns null
 * for null.
 */
package com.google.android.gms.internal.skipjack;

import android.os.IBinder;
import android.os.IInterface;

public abstract class zzbp extends zzbi implements zzbo {
    public static zzbo zzb(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.adshield.internal.IAdShieldCreator");
        if (queryLocalInterface instanceof zzbo) {
            return (zzbo) queryLocalInterface;
        }
        return new zzbq(iBinder);
    }
}
