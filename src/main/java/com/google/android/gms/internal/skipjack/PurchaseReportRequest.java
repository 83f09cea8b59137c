/*
 * Builds a GET request to the purchase-report URL carrying order and conversion ids, plus the
 * items' SKUs and quantities as two parallel comma-separated lists. The base request sends it, and
 * the callbacks only log the outcome.
 */
package com.google.android.gms.internal.skipjack;

import android.util.Log;

import com.google.ads.afsn.purchases.PurchaseInfo;

import java.util.List;

/**
 * Makes the request to send purchase information to the MRC
 */
public final class PurchaseReportRequest extends BaseRequest {

  private static final String URL = "https://www.google.com/ads/mrc";

  public PurchaseReportRequest(List<PurchaseInfo> purchaseInfos,
                               String orderId, String conversionId, RequestQueue requestQueue) {
    super(requestQueue);

    // params.put bypasses addParam, so values are neither trimmed nor null-checked.
    params.put("sdkv", "afsn-sdk-android-2.0.0");
    params.put("mcid", conversionId);
    params.put("oid", orderId);
    StringBuilder qtyBuilder = new StringBuilder();
    StringBuilder skuBuilder = new StringBuilder();

    // A comma goes before every item but the first, so positions in sku and qty line up; for SKUs
    // a and b with quantities 1 and 3, sku is "a,b" and qty is "1,3". An empty list gives empty
    // strings for both.
    boolean first_item = true;
    for (PurchaseInfo purchase : purchaseInfos) {
      if (!first_item) {
        qtyBuilder.append(",");
        skuBuilder.append(",");
      }
      first_item = false;
      skuBuilder.append(purchase.getSku());
      qtyBuilder.append(purchase.getQuantity());
    }
    params.put("sku", skuBuilder.toString());
    params.put("qty", qtyBuilder.toString());
  }

  @Override
  protected Priority getPriority() {
    return Priority.MED;
  }

  @Override
  public void onResponse(String response) {
    String logResponse = "Mrc Response: " + response;
    Log.d("AdSense for Search", logResponse);
  }

  @Override
  public void onError(int statusCode, String responseString) {
    String logResponse = "MRC Server Request Failed! Error Code: " +
        statusCode + " reason: " + responseString;
    Log.e("AdSense for Search", logResponse);

  }

  @Override
  protected String getUrl() {
    return URL;
  }
}
