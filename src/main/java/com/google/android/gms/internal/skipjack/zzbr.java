/*
 * Forwarding wrapper that obtains a zzbl through zzbs and passes each call on to it. Context and
 * MotionEvent arguments are wrapped with ObjectWrapper so they can cross the Binder boundary.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.os.RemoteException;
import android.view.MotionEvent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class zzbr {
    private zzbl zzdx;

    protected zzbr() {
    }

    public zzbr(String adShieldName, Context context, boolean isBeta) throws GooglePlayServicesNotAvailableException {
        // Any GooglePlayServicesNotAvailableException from zzbs propagates, so construction fails
        // rather than leaving zzdx unset.
        this.zzdx = zzbs.zza(adShieldName, context, false);
    }

    public final String zzaa() throws RemoteException {
        return this.zzdx.zzaa();
    }

    public final String zza(Context callerContext, byte[] bytes) throws RemoteException {
        // The byte-array overload maps to transaction 12 in zzbn, and the string overload below
        // maps to transaction 8.
        return this.zzdx.zza(ObjectWrapper.wrap(callerContext), bytes);
    }

    public final String zza(Context callerContext, String name) throws RemoteException {
        return this.zzdx.zza(ObjectWrapper.wrap(callerContext), name);
    }

    /**
     * Touch events are sent with no return value, through transaction 9.
     */
    public final void zza(MotionEvent motionEvent) throws RemoteException {
        this.zzdx.zza(ObjectWrapper.wrap(motionEvent));
    }
}
