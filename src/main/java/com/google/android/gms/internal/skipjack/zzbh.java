/*
 * Client-side base for binder proxies: it keeps the remote binder and its interface descriptor. A
 * subclass obtains a parcel that already carries the interface token, writes its arguments, and
 * then sends it with one of the two transact helpers, which recycle the argument parcel.
 */
package com.google.android.gms.internal.skipjack;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The base class for client-side service binders.
 */
public class zzbh implements IInterface {
  private final IBinder zzdt;
  private final String zzdu;

  protected zzbh(IBinder binder, String descriptor) {
    this.zzdt = binder;
    this.zzdu = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return zzdt;
  }

  protected final Parcel obtainAndWriteInterfaceToken() {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken(zzdu);
    return obtain;
  }

  /**
   * The caller owns the returned reply and must recycle it; a RuntimeException recycles the reply
   * before rethrowing.
   */
  protected final Parcel transactAndReadException(int code, Parcel args) throws RemoteException {
    Parcel res = Parcel.obtain();
    try {
      zzdt.transact(code, args, res, 0);
      res.readException();
    } catch (RuntimeException e) {
      res.recycle();
      throw e;
    } finally {
      args.recycle();
    }
    return res;
  }

  /**
   * For calls without a result, both parcels are recycled and a remote exception is rethrown by
   * readException.
   */
  protected final void zza(int code, Parcel args) throws RemoteException {
    Parcel res = Parcel.obtain();
    try {
      zzdt.transact(code, args, res, 0);
      res.readException();
    } finally {
      args.recycle();
      res.recycle();
    }
  }
}
