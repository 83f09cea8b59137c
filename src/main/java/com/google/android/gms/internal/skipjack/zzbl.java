/*
 * Binder interface with four remote calls, each of which may throw RemoteException; contexts are
 * passed wrapped as IObjectWrapper, and input comes either as a string or as bytes.
 */
package com.google.android.gms.internal.skipjack;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface of the AdShield client.
 */
public interface zzbl extends IInterface {
  String zzaa() throws RemoteException;

  String zza(IObjectWrapper context, String input) throws RemoteException;

  String zza(IObjectWrapper context, byte[] input) throws RemoteException;

  void zza(IObjectWrapper context) throws RemoteException;
}
