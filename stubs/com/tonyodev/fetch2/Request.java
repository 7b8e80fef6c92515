/*
 * Stand-in for Fetch2's download request (Fetch2 is not served by any registry here).
 */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

import java.util.Collections;

public class Request {
    public final String url;
    public final String file;
    /** 0 for a download on its own; otherwise the id shared by the parts of one group. */
    public int groupId;
    public Extras extras = new Extras(Collections.emptyMap());
    public int autoRetryMaxAttempts;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }
}
