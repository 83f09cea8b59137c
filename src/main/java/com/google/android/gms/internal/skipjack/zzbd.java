/*
 * Executor task for an ad request. It looks up the advertising id, waits for zzcy, and adds its
 * signals parameter. It then adds rdid and passes the request to the queue, whether or not the
 * earlier steps succeeded, unless the rethrow branch below applies.
 */
package com.google.android.gms.internal.skipjack;

import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

final class zzbd implements Runnable {
  private final zzbb zzda;
  private final zzl zzdb;
  private final zzn zzdc;

  zzbd(zzbb manager, zzl request, zzn callback) {
    this.zzda = manager;
    this.zzdb = request;
    this.zzdc = callback;
  }

  @Override
  public final void run() {
    String id = "";
    try {
      zzda.zzcx.getClass();
      id = AdvertisingIdClient.getAdvertisingIdInfo(zzda.zzq).getId();
      zzda.zzcz.get();
      String signalsForBytes = zzda.zzcy.zza(zzda.zzq, (byte[]) null);
      zzdb.zzc(zzda.zzcy.zzaa(), signalsForBytes);
    } catch (IllegalStateException e) {
      // Flag 2 is FLAG_DEBUGGABLE: only debuggable apps log this and rethrow, so the request is
      // never delivered; other apps continue with whatever id was obtained.
      if ((zzda.zzq.getApplicationInfo().flags & 2) != 0) {
        Log.e("AdSense for Search", "Error creating ad request. Are you using incompatible versions of play-services " +
            "and AFS Native SDK? afs-native:1.0.0 is only compatible with play-services:12.0.1.");
        throw e;
      }
    } catch (Exception e) {
      String valueOf = String.valueOf(e);
      Log.d("AdSense for Search", new StringBuilder(String.valueOf(valueOf).length() + 45).append("Error adding adshield signals to ad request: ").append(valueOf).toString());
    }
    // rdid is empty when the id lookup failed before assignment.
    zzdb.zzc("rdid", id);
    zzdc.zza(zzdb);
  }
}
