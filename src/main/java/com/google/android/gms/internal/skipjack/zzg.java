/*
 * Process-wide bitmap loader shared through zzb(). zzaa is an LRU cache of finished bitmaps and
 * zzz is the set of URLs being downloaded; both are guarded by zzab. zzb starts a background
 * download via zzh without waiting, and zzc returns a bitmap on the calling thread. zzd downloads,
 * caches the result, removes the URL from zzz and wakes waiters, so only one download of a URL is
 * in progress at a time.
 */
package com.google.android.gms.internal.skipjack;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public final class zzg {
    private static zzg zzy;
    private static final Object lock = new Object();
    private final Object zzab = new Object();
    private final Set<String> zzz = new HashSet();
    private final zzi zzaa = zzi.zzc();

    zzg() {
    }

    public static zzg zzb() {
        zzg imageLoader;
        synchronized (lock) {
            if (zzy == null) {
                zzy = new zzg();
            }
            imageLoader = zzy;
        }
        return imageLoader;
    }

    public final void zzb(String str) {
        synchronized (this.zzab) {
            // URLs already cached or being downloaded are skipped, so repeated prefetches of one
            // URL start a single task.
            if (this.zzaa.get(str) != null || this.zzz.contains(str)) {
                return;
            }
            this.zzz.add(str);
        }
        // The task starts outside the lock; zzz already marks the URL, so a concurrent zzc waits
        // for it instead of downloading again.
        new zzh(this, str).execute(new Void[0]);
    }

    public final Bitmap zzc(String str) {
        boolean z = false;
        synchronized (this.zzab) {
            if (this.zzaa.get(str) != null) {
                return (Bitmap) this.zzaa.get(str);
            }
            if (!this.zzz.contains(str)) {
                this.zzz.add(str);
                z = true;
            }
        }
        // This thread claimed the URL, so the download runs here on the calling thread.
        if (z) {
            return zzd(str);
        }
        // Another thread is downloading this URL; wait for it to finish.
        synchronized (this.zzab) {
            // The loop rechecks after every wakeup, since notifyAll also fires for other URLs; an
            // interrupt is ignored and waiting goes on.
            while (this.zzz.contains(str)) {
                try {
                    this.zzab.wait();
                } catch (InterruptedException e) {
                }
            }
            // Returns null when the other thread's download failed, because failures are never
            // cached.
            return (Bitmap) this.zzaa.get(str);
        }
    }

    final Bitmap zzd(String str) {
        Bitmap download = zze(str);
        synchronized (this.zzab) {
            // The URL leaves zzz even after a failure, so waiters are released and a later call
            // tries again.
            this.zzz.remove(str);
            if (download != null) {
                this.zzaa.put(str, download);
            }
            this.zzab.notifyAll();
        }
        return download;
    }

    private static Bitmap zze(String str) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = new URL(str).openStream();
            // decodeStream returns null for data it cannot decode, which zzd treats the same as a
            // failed download.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("AdSense for Search", "Unable to download ad image", e);
            return bitmap;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
