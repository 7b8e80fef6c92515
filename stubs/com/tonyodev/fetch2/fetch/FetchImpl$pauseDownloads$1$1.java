/*
 * Stand-in for Fetch2's pause/resume task (Fetch2 is not served by any registry here): mode 0
 * pauses, mode 1 resumes the downloads with the given ids, or all downloads of groupId.
 */
package com.tonyodev.fetch2.fetch;

import com.tonyodev.fetch2core.Func;

import java.util.List;

public final class FetchImpl$pauseDownloads$1$1 implements Runnable {
    private final List<Integer> ids;
    private final FetchImpl fetch;
    private final Integer groupId;
    private final Func<Object> callback;
    private final int mode;

    public FetchImpl$pauseDownloads$1$1(List<Integer> ids, FetchImpl fetch, Integer groupId, Func<Object> callback, int mode) {
        this.ids = ids;
        this.fetch = fetch;
        this.groupId = groupId;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        List<Integer> targets = ids != null ? ids : fetch.idsOfGroup(groupId);
        if (mode == 0) fetch.pause(targets); else fetch.resume(targets);
        if (callback != null) callback.call(targets);
    }
}
