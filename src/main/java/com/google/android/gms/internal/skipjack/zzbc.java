/*
 * Runs first on zzbb's executor and creates zzcy with the SDK version label. When Google Play
 * Services is unavailable, it logs and leaves zzcy null, but the future still completes normally,
 * so waiting callers continue.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

final class zzbc implements Runnable {
  private final zzbb zzda;
  private final Context context;

  zzbc(zzbb manager, Context context) {
    this.zzda = manager;
    this.context = context;
  }

  @Override
  public final void run() {
    try {
      this.zzda.zzcy = new zzbr("afsn-sdk-android-2.0.0", context, false);
    } catch (GooglePlayServicesNotAvailableException e) {
      String valueOf = String.valueOf(e);
      Log.e("AdSense for Search", new StringBuilder(String.valueOf(valueOf).length() + 41).append("AFSNative requires Google Play Services: ").append(valueOf).toString());
    }
  }
}
