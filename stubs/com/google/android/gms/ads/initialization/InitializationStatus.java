/* Stand-in for the Google Mobile Ads SDK's InitializationStatus (see AdRequest): no adapters. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
