/*
 * On each broadcast, pauses or resumes the monitor's executor based on the current active network,
 * ignoring the intent's contents.
 */
package com.google.android.gms.internal.skipjack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

final class ConnectivityReceiver extends BroadcastReceiver {
  private final ConnectivityMonitor monitor;

  ConnectivityReceiver(ConnectivityMonitor connectivityMonitor) {
    monitor = connectivityMonitor;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    NetworkInfo networkInfo = monitor.connectivityManager.getActiveNetworkInfo();
    // No active network counts as offline, so queued requests wait.
    if (networkInfo == null || !networkInfo.isConnected()) {
      monitor.executor.pause();
    } else {
      monitor.executor.resume();
    }
  }
}
