/*
 * Static checks of the running API level against named Android releases, each true when
 * Build.VERSION.SDK_INT is at or above that release; the private constructor prevents instances.
 */
package com.cytanex.duavesureler.activities.prayertime.utils;

import android.os.Build;

public final class AndroidVersionUtils {

    private AndroidVersionUtils() { }

    public static boolean isMarshmallowOrMore() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isLollipopOrMore(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isOreoOrMore(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isSorMore(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isRorMore(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

}
