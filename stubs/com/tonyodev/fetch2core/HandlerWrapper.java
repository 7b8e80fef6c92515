/*
 * Stand-in for Fetch2's work queue (Fetch2 is not served by any registry here): runs the posted
 * tasks one after another on its own thread.
 */
package com.tonyodev.fetch2core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HandlerWrapper {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void post(Runnable runnable) {
        executor.execute(runnable);
    }
}
