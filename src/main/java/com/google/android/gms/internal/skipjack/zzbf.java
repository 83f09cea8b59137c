/*
 * Empty type; zzbb holds one instance, on which the request tasks only call getClass.
 */
package com.google.android.gms.internal.skipjack;

public final class zzbf {
}
