/*
 * Reports whether the device has an active network that is connected or connecting, using
 * ConnectivityManager. A null active network info counts as offline.
 */
package com.alnolin.utilcommon;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetUtils {

    private NetUtils() {
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

}
