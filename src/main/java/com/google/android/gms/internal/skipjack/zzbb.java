/*
 * Process-wide singleton that owns one single-thread executor. Its first task, zzbc, creates zzcy,
 * and the ad and purchase request tasks queue behind it. The touch and click methods block on zzcz
 * until that setup finishes, and they log any failure instead of throwing.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class zzbb {
  zzbr zzcy;
  final Context zzq;
  private static zzbb zzcv;

  private static final Object lock = new Object();
  private final Executor zzcw;
  final zzbf zzcx;
  final Future<?> zzcz;

  /**
   * Holds the application context, so the singleton does not keep the caller's own context.
   */
  public static zzbb zzc(Context context) {
    synchronized (lock) {
      if (zzcv == null) {
        zzcv = new zzbb(context.getApplicationContext());
      }
      return zzcv;
    }
  }

  private zzbb(Context context) {
    this.zzq = context;
    this.zzcw = Executors.newSingleThreadExecutor();
    this.zzcx = new zzbf();
    // Submitted first to a single thread, so every later request task runs after zzcy has been set
    // up.
    this.zzcz = ((ExecutorService) zzcw).submit(new zzbc(this, context));
  }

  public final void zza(MotionEvent event) {
    try {
      // Blocks until setup ends; if setup left zzcy null, the next line throws and the event is
      // only logged.
      zzcz.get();
      zzcy.zza(event);
    } catch (Exception e) {
      String valueOf = String.valueOf(e);
      Log.d("AdSense for Search", new StringBuilder(String.valueOf(valueOf).length() + 38).append("Error adding touch event to adshield: ").append(valueOf).toString());
    }
  }
  public final void zza(zzl request, zzn queue) {
    zzcw.execute(new zzbd(this, request, queue));
  }

  public final void zza(zzq request, zzn queue) {
    zzcw.execute(new zzbe(this, request, queue));
  }

  /**
   * On any failure the builder is left unchanged; otherwise it gains one parameter named by
   * zzcy.zzaa().
   */
  public final void zza(Uri.Builder builder, String signalToBeHashed) {
    try {
      zzcz.get();
      String signalsFor = zzcy.zza(zzq, signalToBeHashed);
      builder.appendQueryParameter(zzcy.zzaa(), signalsFor);
    } catch (Exception e) {
      String valueOf = String.valueOf(e);
      Log.d("AdSense for Search", new StringBuilder(String.valueOf(valueOf).length() + 48).append("Error adding adshield signals to click request: ").append(valueOf).toString());
    }
  }
}
