package com.google.android.gms.internal.skipjack;

import android.content.Context;

import com.google.ads.afsn.purchases.PurchaseInfo;

import java.util.List;

/**
 * Reports purchases for a client id through the shared ad shield executor.
 */
public final class zzb {
  private final String zzi;
  private final zzn zzh;
  private final zzbb zzj;

  /**
   * zzbb.zzc returns the process-wide instance, so all clients share one background thread.
   */
  public zzb(String clientId, Context context) {
    this.zzi = clientId;
    this.zzh = zzn.zzb(context);
    this.zzj = zzbb.zzc(context);
  }

  /**
   * Reports {@code purchases} with {@code developerPayload}.
   */
  public final void reportPurchase(List<PurchaseInfo> purchases, String developerPayload) {
    // Queued and returned at once; the advertising id is added on the background thread before zzh
    // receives it.
    zzq purchaseReportRequest = new zzq(purchases, developerPayload, zzi, zzh);
    zzj.zza(purchaseReportRequest, zzh);
  }
}
