/*
 * Service-side binder base whose onTransact throws NoSuchMethodError for every code, so a subclass
 * must override it to handle calls.
 */
package com.google.android.gms.internal.skipjack;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The base class for service-side interface binders.
 */
public abstract class zzbi extends Binder implements IInterface {

  private static zzbk zzdv;

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    throw new NoSuchMethodError();
  }
}
