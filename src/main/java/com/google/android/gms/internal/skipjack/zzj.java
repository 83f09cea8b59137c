/*
 * Loads pages of ads for one options set and hands them out by index. loadAds starts a session: it
 * passes every pending request to zzh.zzb and resets the page counter zzai to 1. It also empties
 * the ad list zzag and the cursor zzah, assigns a new tag zzaj and issues the first request. Each
 * request is a zzl kept in zzal and passed, with the queue, to the zzbb field zzj. The response
 * callbacks drop stale tags, remove the finished request and call the AdListener outside the lock.
 */
package com.google.android.gms.internal.skipjack;

import android.text.TextUtils;
import android.util.Log;

import com.google.ads.afsn.AdListener;
import com.google.ads.afsn.search.SearchAdOptions;
import com.google.ads.afsn.search.SearchAdRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class zzj {
    /**
     * Shared by all instances so tags are unique within the process; created lazily under the
     * class lock in the constructor.
     */
    private static AtomicInteger zzam;
    private final zzn zzh;
    /**
     * Index of the next ad to hand out; ads before it are already bound.
     */
    private int zzah = 0;
    private final ArrayList<zza> zzag;
    private final AdListener zzae;
    private final zzg zzy;
    /**
     * Requests sent in this session that have not been answered yet.
     */
    private ArrayList<zzl> zzal = new ArrayList();
    private final String zzf;
    private final SearchAdOptions zzaf;
    private SearchAdRequest zzak;
    /**
     * Current page number, sent with each request as the "adpage" parameter.
     */
    private int zzai = 0;
    private final zzbb zzj;
    private final String zzw;
    // Identifies the current loadAds session; responses carrying another tag are stale.
    private String zzaj = "";
    private final zzk zzp;

    public zzj(zzn requestQueue, String publisherId, String settingsId, SearchAdOptions searchAdOptions, zzg imageLoader, zzk templateCache, zzbb adShieldManager, AdListener adListener) {
        this.zzh = requestQueue;
        this.zzw = publisherId;
        this.zzf = settingsId;
        this.zzaf = searchAdOptions;
        this.zzy = imageLoader;
        this.zzp = templateCache;
        this.zzj = adShieldManager;
        this.zzae = adListener;
        this.zzag = new ArrayList();
        synchronized (zzj.class) {
            if (zzam == null) {
                zzam = new AtomicInteger(0);
            }
        }
    }

    public final synchronized void loadAds(SearchAdRequest searchAdRequest) {
        Iterator it = this.zzal.iterator();
        while (it.hasNext()) {
            this.zzh.zzb((zzl) it.next());
        }
        this.zzal.clear();
        this.zzai = 1;
        this.zzag.clear();
        this.zzah = 0;
        // The first session in the process gets the tag "SAF0" and the next one "SAF1".
        StringBuilder stringBuilder = new StringBuilder(14);
        stringBuilder.append("SAF");
        stringBuilder.append(zzam.getAndIncrement());
        this.zzaj = stringBuilder.toString();
        this.zzak = searchAdRequest;
        // zze reads zzak, so it must be set first.
        zze();
    }

    public final void loadMoreAds() {
        int i;
        synchronized (this) {
            i = 0;
            if (this.zzak == null) {
                Log.e("AdSense for Search", "loadMoreAds called before loadAds");
                i = 1;
            }
            // Unused ads are the list size minus the cursor: with 10 requested, 25 loaded and 12
            // handed out, 13 ≥ 10, so the call is refused.
            if (this.zzag.size() - this.zzah >= this.zzaf.getNumAdsRequested()) {
                Log.e("AdSense for Search", "loadMoreAds called before using ads previously loaded with loadAds");
                i = 1;
            }
            if (i == 0) {
                zzd();
                return;
            }
        }
        // The failure callback, with code 1, runs after the lock is released.
        if (this.zzae != null) {
            this.zzae.onAdFailedToLoad(1);
        }
    }

    private final void zzd() {
        // Callers hold the instance lock. At 10 pending requests a new one is dropped without
        // advancing zzai and without telling the listener.
        if (this.zzal.size() >= 10) {
            Log.w("AdSense for Search", "Too many ad requests are currently in flight; dropping most recent ad request.");
            return;
        }
        this.zzai++;
        zze();
    }

    private final void zze() {
        // An empty query stops here after loadAds has already reset the state, so the session
        // holds no ads and no callback fires.
        if (TextUtils.isEmpty(this.zzak.getQuery())) {
            Log.e("AdSense for Search", "Search query cannot be empty; no ads will be loaded.");
            return;
        }
        // The request carries the current tag zzaj so that its callbacks can be matched to this
        // session.
        zzl request = new zzl(this.zzh, this, this.zzp, this.zzy, this.zzaf, this.zzak, this.zzw, this.zzf, this.zzaj);
        this.zzal.add(request);
        request.zzc("adpage", Integer.toString(this.zzai));
        this.zzj.zza(request, this.zzh);
    }

    final synchronized int zzf() {
        return this.zzag.size();
    }

    final synchronized int zzg() {
        // Hands out the cursor value and advances it: with 3 ads the calls return 0, 1, 2 and then
        // -1.
        if (this.zzah < this.zzag.size()) {
        } else {
            return -1;
        }
        int i = this.zzah;
        this.zzah = i + 1;
        return i;
    }

    final synchronized zza zza(int i) {
        zza ad;
        int size = this.zzag.size();
        if (i > size - 1) {
            ad = null;
        } else {
            // With 10 requested and 15 loaded, index 6 leaves 15-6-1=8 < 10 and requests another
            // page, while index 4 leaves 10 and does not; repeated calls like this are held back
            // only by zzd's cap of 10 pending requests.
            boolean prefetch = this.zzaf.getPrefetch();
            // Request the next page early once the unused ads run low.
            if (prefetch && (size - i) - 1 < this.zzaf.getNumAdsRequested()) {
                zzd();
            }
            ad = this.zzag.get(i);
        }
        return ad;
    }

    public final void zza(List<zza> list, String str, zzl request) {
        synchronized (this) {
            // A response from an earlier session is dropped without telling the listener.
            if (!str.equals(this.zzaj)) {
                return;
            }
            this.zzal.remove(request);
            // New ads are appended, so the indices zzc has already bound stay valid.
            this.zzag.addAll(list);
        }
        if (this.zzae != null) {
            // onAdLoaded fires once per successful page, outside the lock.
            this.zzae.onAdLoaded();
        }
    }

    public final void zza(int i, String str, String str2, zzl request) {
        // The message is logged even when the response turns out to be stale.
        Log.e("AdSense for Search", str);
        synchronized (this) {
            if (!str2.equals(this.zzaj)) {
                return;
            }
            this.zzal.remove(request);
        }
        if (this.zzae != null) {
            this.zzae.onAdFailedToLoad(i);
        }
    }
}
