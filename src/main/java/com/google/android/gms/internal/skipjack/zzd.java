/*
 * Builds ad container views and fills them from a loaded ad. The constructor registers handler
 * objects by name in three public maps: zzr for "TAP", zzs for actions such as "WTA" and
 * "OPEN_URL", and zzt for element kinds such as "CONTAINER", "TEXT", "IMAGE" and "RATINGSTARS".
 * zza() passes this instance to every view it creates, and zza(View, zza) looks up the ad's
 * template in zzk and applies it.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.afsn.AdListener;
import com.google.ads.afsn.search.SearchAdOptions;

import java.util.HashMap;
import java.util.Map;

public final class zzd {
    public final Map<String, zzaq> zzr = new HashMap();
    public final Map<String, zzap> zzs = new HashMap();
    public final Map<String, zzav<?>> zzt = new HashMap();
    private final Context zzq;
    private final zzf zzl;
    private final zzk zzp;
    final zzbb zzj;

    public zzd(Context context, SearchAdOptions searchAdOptions, zzk templateCache, zzf errorReporter, zzbb clientInfo, AdListener adListener) {
        // Fetches the request queue from the context so the private constructor can take it
        // explicitly.
        this(context, searchAdOptions, templateCache, errorReporter, clientInfo, zzn.zzb(context), adListener);
    }

    private zzd(Context context, SearchAdOptions searchAdOptions, zzk templateCache, zzf errorReporter, zzbb clientInfo, zzn requestQueue, AdListener adListener) {
        this.zzr.put("TAP", new zzy());
        this.zzs.put("WTA", new zzx());
        this.zzt.put("CONTAINER", new zzab());
        this.zzt.put("TEXT", new zzaf());
        this.zzt.put("IMAGE", new zzaa());
        this.zzt.put("RATINGSTARS", new zzac());
        this.zzq = context;
        this.zzp = templateCache;
        this.zzj = clientInfo;
        this.zzl = errorReporter;
        // Ad type 4 (SPA) gets its own URL and cart handlers.
        if (searchAdOptions.getAdType() == 4) {
            // The two entries are both zzv and differ only in the final boolean.
            this.zzs.put("OPEN_URL", new zzv(requestQueue, adListener, clientInfo, false));
            this.zzs.put("ADD_TO_CART", new zzv(requestQueue, adListener, clientInfo, true));
            return;
        }
        // Any other ad type gets a zzw for "OPEN_URL" and no "ADD_TO_CART" entry.
        this.zzs.put("OPEN_URL", new zzw(adListener, clientInfo, errorReporter));
    }

    public final View zza(View view, zza ad) {
        if (view == null) {
            return view;
        }
        // The cast expects a view made by zza(), which is a zze and therefore a zzat; any other
        // View throws ClassCastException, and zzc catches it.
        zzat adTreeLayout = (zzat) view;
        if (ad == null) {
            adTreeLayout.zza(null);
            return adTreeLayout;
        }
        // The template is looked up in zzk by ad.zzf; if that key was never cached, zzk.zzf
        // returns null and the null is passed on to zzan.zzb.
        adTreeLayout.zza(ad.zzf, ad.zzd, zzan.zzb(this.zzp.zzf(ad.zzf)));
        adTreeLayout.zza(zzam.zza(ad.zzc));
        // Queues a request through zzf, built by zzp.zza from the settings ID, ad.zze and ad.zzg.
        this.zzl.zza(ad.zze, ad.zzg);
        return adTreeLayout;
    }

    public final ViewGroup zza() {
        // The same instance is passed twice: zze keeps one for touch forwarding, and the zzat
        // superclass receives the other.
        return new zze(this, this.zzq, this);
    }
}
