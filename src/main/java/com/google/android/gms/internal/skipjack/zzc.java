/*
 * Public ad controller. The constructor validates the options and builds zzf for error reporting,
 * zzj for loading ads and zzd for building and filling views, and the other methods delegate to
 * these. Every public method catches RuntimeException, passes it to zzf.zza and returns a fallback
 * (null, the given view or 0) instead of letting it escape. loadAds must come before populating
 * views: it sets zzo and clears zzm, and zza(View, String) does nothing until zzo is set.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.ads.afsn.AdListener;
import com.google.ads.afsn.search.SearchAdOptions;
import com.google.ads.afsn.search.SearchAdRequest;

import java.util.HashMap;
import java.util.Map;

public final class zzc {
    private final zzj zzk_2;
    /**
     * Maps a query string to the index of its ad in zzj's list; cleared on every loadAds so
     * indices refer to the current results.
     */
    private final Map<String, Integer> zzm = new HashMap();
    private zzf zzl;
    private final zzbb zzj;
    /**
     * Set by the first loadAds and never reset afterwards.
     */
    private boolean zzo = false;
    private final zzd zzn_2;

    public zzc(Context context, String publisherId, String settingsId, SearchAdOptions searchAdOptions, AdListener adListener) {
        // The checks run in this order, so an empty settings ID is reported even when the
        // publisher ID is also empty.
        if (TextUtils.isEmpty(settingsId)) {
            throw new IllegalArgumentException("Invalid settings ID.");
        } else if (TextUtils.isEmpty(publisherId)) {
            throw new IllegalArgumentException("Invalid publisher ID.");
        } else if (searchAdOptions == null) {
            throw new IllegalArgumentException("SearchAdOptions must be provided.");
        } else if (searchAdOptions.getAdType() == 4 && adListener == null) {
            throw new IllegalArgumentException("An AdListener must be provided to request SPAs.");
        } else if (searchAdOptions.getNumAdsRequested() < 1) {
            throw new IllegalArgumentException("At least 1 ad must be requested.");
        } else {
            // Counts above 20 are clamped with a warning, not rejected: 35 becomes 20 in a rebuilt
            // options object, and zzj and zzd receive that clamped copy.
            if (searchAdOptions.getNumAdsRequested() > 20) {
                Log.w("AdSense for Search", "More ads requested than permitted; maximum numAdsRequested is 20");
                searchAdOptions = searchAdOptions.toBuilder().setNumAdsRequested(20).build();
            }
            // zzf and zzj share this queue; zzd fetches its own from the same context through
            // zzn.zzb.
            zzn requestQueue = zzn.zzb(context);
            this.zzl = new zzf(publisherId, settingsId, requestQueue);
            zzk templateCache = zzk.zza(context);
            // zzh loads the persisted templates into memory before any view is filled from them.
            templateCache.zzh();
            this.zzj = zzbb.zzc(context);
            this.zzk_2 = new zzj(requestQueue, publisherId, settingsId, searchAdOptions, zzg.zzb(), templateCache, this.zzj, adListener);
            this.zzn_2 = new zzd(context, searchAdOptions, templateCache, this.zzl, this.zzj, adListener);
        }
    }

    // Each query string is bound to one loaded ad, assigned on first use.
    private final zza zza(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                // An empty or null query yields null, which leads zzd to clear the view.
                return null;
            }
            // A query seen before reuses its stored index, so repeated calls with "shoes" keep
            // getting the same ad until the next loadAds.
            Integer num = this.zzm.get(str);
            if (num == null) {
                num = this.zzk_2.zzg();
                // -1 means every loaded ad is already bound; nothing is stored, so a later call
                // can still bind this query once more ads arrive.
                if (num.intValue() == -1) {
                    return null;
                }
                this.zzm.put(str, num);
            }
            return this.zzk_2.zza(num.intValue());
        } catch (RuntimeException e) {
            this.zzl.zza(e);
            return null;
        }
    }

    public final View createAdView() {
        try {
            return this.zzn_2.zza();
        } catch (RuntimeException e) {
            this.zzl.zza(e);
            return null;
        }
    }

    public final void loadAds(SearchAdRequest searchAdRequest) {
        try {
            this.zzo = true;
            // zzj.loadAds empties its ad list, so indices left over from the previous results
            // would point at new ads if they were kept.
            this.zzm.clear();
            this.zzk_2.loadAds(searchAdRequest);
        } catch (RuntimeException e) {
            this.zzl.zza(e);
        }
    }

    public final void loadMoreAds() {
        try {
            this.zzk_2.loadMoreAds();
        } catch (RuntimeException e) {
            this.zzl.zza(e);
        }
    }

    public final View zza(View view, String str) {
        try {
            if (this.zzo) {
                // A null ad from zza(str) is still passed on, and zzd then clears the view.
                return this.zzn_2.zza(view, zza(str));
            }
            Log.e("AdSense for Search", "populateAdView() called before loadAds()");
            return view;
        } catch (RuntimeException e) {
            this.zzl.zza(e);
            return view;
        }
    }

    public final int numAdsLoaded() {
        try {
            // The count covers every ad in the current list, including those already bound to
            // queries.
            return this.zzk_2.zzf();
        } catch (RuntimeException e) {
            this.zzl.zza(e);
            return 0;
        }
    }
}
