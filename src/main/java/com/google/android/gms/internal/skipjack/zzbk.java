/*
 * Empty interface; zzbi declares a static field of this type.
 */
package com.google.android.gms.internal.skipjack;

public interface zzbk {
}
