/*
 * Stand-in for Fetch2's download error (Fetch2 is not served by any registry here).
 */
package com.tonyodev.fetch2;

/**
 * Unlike Fetch2's Error enum, this only wraps a throwable.
 */
public class Error {
    public final Throwable throwable;

    public Error(Throwable throwable) {
        this.throwable = throwable;
    }
}
