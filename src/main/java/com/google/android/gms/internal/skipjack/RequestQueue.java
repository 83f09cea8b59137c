package com.google.android.gms.internal.skipjack;

import android.content.Context;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A thread safe continuously-executing queue of requests.
 *   - for high priority requests jump the queue.
 *   - allows cancellation of requests.
 */
public final class RequestQueue {
  // Keeps track of queue instance.
  private static RequestQueue instance = null;

  // Used for thread safe singleton construction.
  private static final Object LOCK = new Object();

  private final PausableExecutor executor;

  /**
   * Gets a static instance of RequestQueue, creates a new instance of
   * one if it does not already exist.
   * @param context a context whose application context is used
   *
   * @return instance of RequestQueue class
   */
  public static RequestQueue getInstance(Context context) {
    // The instance is created lazily under LOCK, so concurrent first callers share one instance.
    // Context arguments on later calls are ignored.
    synchronized (LOCK) {
      // Create request queue if one does not already exists.
      if (instance == null) {
        // Only the application context is kept by the singleton.
        instance = new RequestQueue(context.getApplicationContext());
      }
      return instance;
    }
  }

  private RequestQueue(Context context) {
    // Three threads run requests. The PriorityBlockingQueue orders waiting requests by
    // BaseRequest.compareTo, so a lower priorityValue runs first.
    executor = new PausableExecutor(
        3, 3, 10, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
    // The executor starts paused until the monitor sees a connection.
    ConnectivityMonitor.start(executor, context);
    UserAgentProvider.initUserAgent(context);
  }

  /**
   * Adds new request to execution queue based on priority.
   * @param request request to be added to execution queue
   */
  public void add(BaseRequest request) {
    executor.execute(request);
  }

  /**
   * Cancels a request if it is in queue.
   * @param baseRequest request to cancel
   */
  public void cancel(BaseRequest baseRequest) {
    // remove only drops a request that is still waiting. A request that is already running sees
    // the flag, which also stops its retries.
    executor.remove(baseRequest);
    baseRequest.cancelled = true;
  }
}
