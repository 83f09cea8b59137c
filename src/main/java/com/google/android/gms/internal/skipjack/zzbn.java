/*
 * Client-side Binder proxy for the remote interface with the IAdShieldClient descriptor. Each
 * method takes a Parcel that already carries the interface token and appends its arguments in a
 * fixed order. It then sends a numbered transaction through the base class and, except for code 9,
 * reads a string from the reply. The codes 1, 8, 9 and 12 and the argument order must match the
 * remote implementation exactly.
 */
package com.google.android.gms.internal.skipjack;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class zzbn extends zzbh implements zzbl {
    zzbn(IBinder iBinder) {
        // The descriptor passed to the base class is the token written by
        // obtainAndWriteInterfaceToken, so it must equal the one the remote side checks.
        super(iBinder, "com.google.android.gms.ads.adshield.internal.IAdShieldClient");
    }

    @Override
    public final String zzaa() throws RemoteException {
        Parcel transactAndReadException = transactAndReadException(1, obtainAndWriteInterfaceToken());
        String readString = transactAndReadException.readString();
        // The string is read out before the reply Parcel is recycled, since reading from a
        // recycled Parcel is not valid.
        transactAndReadException.recycle();
        return readString;
    }

    @Override
    public final String zza(IObjectWrapper iObjectWrapper, String str) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        // The wrapped object goes before the string, matching the read order expected for
        // transaction 8.
        zzbj.zza(obtainAndWriteInterfaceToken,  iObjectWrapper);
        obtainAndWriteInterfaceToken.writeString(str);
        Parcel transactAndReadException = transactAndReadException(8, obtainAndWriteInterfaceToken);
        String readString = transactAndReadException.readString();
        transactAndReadException.recycle();
        return readString;
    }

    @Override
    public final void zza(IObjectWrapper iObjectWrapper) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        zzbj.zza(obtainAndWriteInterfaceToken,  iObjectWrapper);
        // Goes through the base class's zza instead of transactAndReadException, and no reply
        // value is read for code 9.
        zza(9, obtainAndWriteInterfaceToken);
    }

    @Override
    public final String zza(IObjectWrapper iObjectWrapper, byte[] bytes) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        zzbj.zza(obtainAndWriteInterfaceToken,  iObjectWrapper);
        // Same layout as transaction 8, except that a byte array follows the wrapper instead of a
        // string.
        obtainAndWriteInterfaceToken.writeByteArray(bytes);
        Parcel transactAndReadException = transactAndReadException(12, obtainAndWriteInterfaceToken);
        String readString = transactAndReadException.readString();
        transactAndReadException.recycle();
        return readString;
    }
}
