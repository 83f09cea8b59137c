/*
 * Static checks of whether the running platform's API level is at least Lollipop, Marshmallow,
 * Oreo or Tiramisu, each comparing Build.VERSION.SDK_INT with that version code.
 */
package com.alnolin.utilcommon;

import android.os.Build;

public final class AndroidVersionUtils {
    private AndroidVersionUtils() {
    }

    public static boolean isLollipopOrMore() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isMarshmallowOrMore() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isOreoOrMore() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isTiramisuOrMore() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
