/*
 * AsyncTask that runs zzg.zzd for one URL on a background thread, downloading and caching the
 * bitmap; the return value is ignored.
 */
package com.google.android.gms.internal.skipjack;

import android.os.AsyncTask;

final class zzh extends AsyncTask {
    private final zzg zzad;
    private final String zzac;

    zzh(zzg imageLoader, String url) {
        this.zzad = imageLoader;
        this.zzac = url;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        this.zzad.zzd(this.zzac);
        return null;
    }
}
