/*
 * Reports problems through the request queue. zza(String, String) queues a request built by
 * zzp.zza, and zza(RuntimeException) logs the exception and queues an error report built by
 * zzp.zzb, throttled by the timestamp zzv under lock.
 */
package com.google.android.gms.internal.skipjack;

import android.util.Log;

public final class zzf {
    private final zzn zzh;
    private final Object lock = new Object();
    /**
     * With -3,600,000 here, currentTimeMillis minus zzv is far above the one-hour window, so the
     * first exception is reported at once.
     */
    private long zzv = -3600000;
    private final String zzw;
    private final String zzx;

    public zzf(String publisherId, String settingsId, zzn requestQueue) {
        this.zzw = publisherId;
        this.zzx = settingsId;
        this.zzh = requestQueue;
    }

    public final void zza(String str, String str2) {
        this.zzh.zza(zzp.zza(this.zzx, str, str2, this.zzh));
    }

    public final void zza(RuntimeException e) {
        try {
            Log.e("AdSense for Search", "Fatal error caught", e);
            synchronized (this.lock) {
                // At most one error report per hour.
                if (System.currentTimeMillis() - this.zzv <= 3600000) {
                    return;
                }
                // Errors at 0, 30 and 61 minutes: the first is sent, the second is dropped, and
                // the third is sent and starts a new window.
                this.zzv = System.currentTimeMillis();
                this.zzh.zza(zzp.zzb(this.zzx, e.getMessage(), this.zzw, this.zzh));
            }
        } catch (RuntimeException e2) {
            // A failure while reporting is only logged, so the caller still reaches its own
            // fallback return.
            Log.e("AdSense for Search", "Fatal error caught when trying to report exception", e2);
        }
    }
}
