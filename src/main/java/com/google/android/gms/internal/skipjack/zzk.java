/*
 * Process-wide template store backed by SharedPreferences. zzao holds parsed JSON templates and
 * zzap their version strings, both keyed by template key. zzh loads every persisted entry into
 * memory, zza writes a template through to preferences only when its version changes, and zzf and
 * zzg read from memory. Every instance method is synchronized.
 */
package com.google.android.gms.internal.skipjack;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class zzk {
    private static zzk zzan;
    private static final Object lock = new Object();
    private final Map<String, JSONObject> zzao = new HashMap();
    private final SharedPreferences zzaq;
    private final Map<String, String> zzap = new HashMap();

    private zzk(Context context) {
        // Preferences are opened from the application context in private mode (0).
        this.zzaq = context.getApplicationContext().getSharedPreferences("com.google.android.gms.ads.search.native.template_cache", 0);
    }

    public static zzk zza(Context context) {
        zzk templateCache;
        synchronized (lock) {
            if (zzan == null) {
                zzan = new zzk(context);
            }
            templateCache = zzan;
        }
        return templateCache;
    }

    public final synchronized void zzh() {
        for (Map.Entry entry : this.zzaq.getAll().entrySet()) {
            try {
                // Each stored value is a JSON string whose "v" field is its version. Invalid JSON
                // is skipped; if parsing works but "v" is missing, zzao already holds the entry
                // and zzap does not.
                JSONObject jSONObject = new JSONObject(entry.getValue().toString());
                this.zzao.put((String) entry.getKey(), jSONObject);
                this.zzap.put((String) entry.getKey(), jSONObject.getString("v"));
            } catch (JSONException e) {
                Log.e("AdSense for Search", "Failed to parse the raw view template string to JSON.");
            }
        }
    }

    public final synchronized void zza(String key, String version, JSONObject template) {
        // A known key with the same version is left alone; a new key or a different version
        // replaces both maps and the stored string.
        if (this.zzao.containsKey(key)) {
            if (version.equals(this.zzap.get(key))) {
                return;
            }
        }
        this.zzao.put(key, template);
        this.zzap.put(key, version);
        SharedPreferences.Editor edit = this.zzaq.edit();
        edit.putString(key, template.toString());
        // apply() writes asynchronously, and the in-memory maps are already updated before it
        // runs.
        edit.apply();
    }

    public final synchronized JSONObject zzf(String key) {
        return this.zzao.get(key);
    }

    public final synchronized String zzg(String key) {
        return this.zzap.get(key);
    }
}
