/*
 * Keeps a PausableExecutor paused while the device has no connected network and running while it
 * has one. The constructor registers a ConnectivityReceiver for connectivity and Wi-Fi state
 * broadcasts, and the receiver reads the shared ConnectivityManager to pause or resume the
 * executor.
 */
package com.google.android.gms.internal.skipjack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;

/** Continuously monitors connectivity, and pauses requests while offline. */
public final class ConnectivityMonitor {
  final ConnectivityManager connectivityManager;
  final PausableExecutor executor;
  private final BroadcastReceiver receiver;

  static void start(PausableExecutor execu, Context con) {
    new ConnectivityMonitor(execu, con);
  }

  private ConnectivityMonitor(PausableExecutor execu, Context con) {
    Context context = con.getApplicationContext();
    executor = execu;
    connectivityManager = (ConnectivityManager) context.getSystemService(
          Context.CONNECTIVITY_SERVICE);
    receiver = new ConnectivityReceiver(this);
    // Broadcasts are delivered on this dedicated background thread instead of the main thread.
    HandlerThread handlerThread = new HandlerThread("Broadcast Receiver");
    handlerThread.start();
    Handler handler = new Handler(handlerThread.getLooper());
    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
    context.registerReceiver(receiver, filter, null, handler);
    // One check runs at once so the executor, which starts paused, resumes without waiting for a
    // broadcast; onReceive ignores both arguments.
    receiver.onReceive(null, null);
  }
}
