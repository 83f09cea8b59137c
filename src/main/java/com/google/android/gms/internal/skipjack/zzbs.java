/*
 * Looks up a remote creator by class name through RemoteCreator and uses it to build a zzbl client
 * for a given name. A single static instance zzdy does the lookup, and getRemoteCreator converts
 * the IBinder it loads by way of zzbp.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.RemoteCreator;

public final class zzbs extends RemoteCreator {
    private static final zzbs zzdy = new zzbs();

    public static zzbl zza(String clientName, Context context, boolean isBeta) throws GooglePlayServicesNotAvailableException {
        IObjectWrapper wrap = ObjectWrapper.wrap(context);
        try {
            // Fetches the creator for the context, calls its zza with the name and the wrapped
            // context, then turns the returned binder into a zzbl via zzbm.
            return zzbm.zza(((zzbo) zzdy.getRemoteCreatorInstance(context)).zza(clientName, wrap));
        } catch (RemoteException | RemoteCreatorException e) {
            // Both RemoteException and RemoteCreatorException reach callers as
            // GooglePlayServicesNotAvailableException with error code 9.
            throw new GooglePlayServicesNotAvailableException(9);
        }
    }

    private zzbs() {
        super("com.google.android.gms.ads.adshield.AdShieldCreatorImpl");
    }

    @Override
    protected final Object getRemoteCreator(IBinder iBinder) {
        return zzbp.zzb(iBinder);
    }
}
