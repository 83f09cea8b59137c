/*
 * Thread pool whose workers block before each task while paused. pause and resume set a flag under
 * a lock, and resume wakes every waiting worker.
 */
package com.google.android.gms.internal.skipjack;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

final class PausableExecutor extends ThreadPoolExecutor {
  /**
   * Starts paused, so no task runs until resume is first called.
   */
  private boolean paused = true;
  private final ReentrantLock pauseLock = new ReentrantLock();
  private final Condition unpaused = pauseLock.newCondition();

  PausableExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
      TimeUnit unit, BlockingQueue<Runnable> workQueue) {
    // Always uses three core and maximum threads and a keep-alive of 10 in the given unit,
    // whatever sizes are passed.
    super(3, 3, 10, unit, workQueue);
  }

  @Override
  protected final void beforeExecute(Thread t, Runnable r) {
    super.beforeExecute(t, r);
    pauseLock.lock();
    try {
      while (paused) unpaused.await();
    } catch (InterruptedException ie) {
      // Restores the interrupt flag, and the task then runs.
      t.interrupt();
    } finally {
      pauseLock.unlock();
    }
  }

  final void pause() {
    pauseLock.lock();
    try {
      paused = true;
    } finally {
      pauseLock.unlock();
    }
  }

  final void resume() {
    pauseLock.lock();
    try {
      paused = false;
      unpaused.signalAll();
    } finally {
      pauseLock.unlock();
    }
  }
}
