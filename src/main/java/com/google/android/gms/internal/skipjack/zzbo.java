/*
 * Binder interface with one call that takes a name string and a wrapped object and returns an
 * IBinder.
 */
package com.google.android.gms.internal.skipjack;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzbo extends IInterface {
    IBinder zza(String str, IObjectWrapper iObjectWrapper) throws RemoteException;
}
