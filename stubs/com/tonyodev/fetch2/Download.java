/*
 * Stand-in for Fetch2's download record (Fetch2 is not served by any registry here).
 */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

public abstract class Download {
    public int id;
    public int group;
    public String url;
    public String file;
    public Extras extras;
    public volatile Status status = Status.ADDED;
    public volatile Error error;
    public volatile long downloaded;
    /** -1 while the server has not said the length. */
    public volatile long total = -1L;
    public int autoRetryMaxAttempts;
    /** When the download was enqueued, in milliseconds since 1970. */
    public long created = System.currentTimeMillis();
}
