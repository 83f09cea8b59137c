/*
 * Proxy for the IAdShieldCreator descriptor. Its single call writes the name string, then the
 * wrapped object, sends transaction 2 and returns the binder read from the reply.
 */
package com.google.android.gms.internal.skipjack;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class zzbq extends zzbh implements zzbo {
    zzbq(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.adshield.internal.IAdShieldCreator");
    }

    @Override
    public final IBinder zza(String str, IObjectWrapper iObjectWrapper) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        obtainAndWriteInterfaceToken.writeString(str);
        // The string goes before the wrapper here, the reverse of zzbn's order, and must match
        // what the remote side reads.
        zzbj.zza(obtainAndWriteInterfaceToken, iObjectWrapper);
        Parcel transactAndReadException = transactAndReadException(2, obtainAndWriteInterfaceToken);
        IBinder readStrongBinder = transactAndReadException.readStrongBinder();
        // The binder reference is taken out before the reply Parcel is recycled.
        transactAndReadException.recycle();
        return readStrongBinder;
    }
}
