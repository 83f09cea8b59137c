/*
 * Variant for SDK 17 to 20 that changes only the font family name returned by zzz.
 */
package com.google.android.gms.internal.skipjack;

class zzaz extends zzay {
  @Override
  public final String zzz() {
    return "sans-serif-thin";
  }
}
