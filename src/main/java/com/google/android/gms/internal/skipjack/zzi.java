package com.google.android.gms.internal.skipjack;

import android.graphics.Bitmap;
import android.util.LruCache;

final class zzi extends LruCache {
    static zzi zzc() {
        // Caps the cache at a quarter of the maximum heap in bytes, since sizeOf counts bitmap
        // bytes: a 256 MB heap gives 64 MB.
        return new zzi(((int) Runtime.getRuntime().maxMemory()) / 4);
    }

    private zzi(int i) {
        super(i);
    }

    @Override
    protected final int sizeOf(Object key, Object value) {
        return ((Bitmap) value).getByteCount();
    }
}
