package com.alnolin.utilcommon;

public final class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * Fires a one time task and doesn't wait for a result
     *
     * @param runnable - the task to run
     */
    public static void fireNForget(final Runnable runnable) {
        // Each call starts a new unpooled thread; any exception goes to that thread's uncaught
        // handler.
        new Thread(runnable).start();
    }

    public static void fireNForget(final Runnable runnable, final boolean propagateExceptions) {
        new Thread(() -> {
            // With propagateExceptions false, Exceptions are swallowed but Errors still reach the
            // uncaught handler.
            if (propagateExceptions) {
                runnable.run();
            } else {
                try {
                    runnable.run();
                } catch (Exception e) {
                    // exceptions are deliberately ignored
                }
            }
        }).start();
    }
}
