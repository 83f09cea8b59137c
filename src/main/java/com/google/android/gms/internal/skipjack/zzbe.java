/*
 * Purchase-report task: it looks up the advertising id off the caller's thread, falls back to ""
 * on any failure, sets rdid and hands the request to the queue. Unlike the ad-request task, it
 * neither waits for zzcy nor adds signals.
 */
package com.google.android.gms.internal.skipjack;

import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

final class zzbe implements Runnable {
  private final zzbb zzda;
  private final zzq zzdd;
  private final zzn zzdc;

  zzbe(zzbb manager, zzq request, zzn callback) {
    this.zzda = manager;
    this.zzdd = request;
    this.zzdc = callback;
  }

  @Override
  public final void run() {
    String id;
    try {
      zzda.zzcx.getClass();
      id = AdvertisingIdClient.getAdvertisingIdInfo(zzda.zzq).getId();
    } catch (Exception e) {
      String valueOf = String.valueOf(e);
      Log.d("AdSense for Search", new StringBuilder(String.valueOf(valueOf).length() + 40).append("Error adding advertising id to request: ").append(valueOf).toString());
      id = "";
    }
    zzdd.zzc("rdid", id);
    zzdc.zza(zzdd);
  }
}
