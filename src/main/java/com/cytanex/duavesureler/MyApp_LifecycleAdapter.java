/*
 * Forwards lifecycle events from the owner to MyApp and calls onMoveToForeground only on ON_START;
 * dispatches for any event, and all other events, do nothing.
 */
package com.cytanex.duavesureler;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApp_LifecycleAdapter implements GeneratedAdapter {
  final MyApp receiver;

  MyApp_LifecycleAdapter(MyApp receiver) {
    this.receiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // A supplied logger must approve the call by method name before it runs; with no logger the
      // call always proceeds.
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        receiver.onMoveToForeground();
      }
      return;
    }
  }
}
