/*
 * Stand-in for Fetch2's download group (Fetch2 is not served by any registry here): the state of
 * one group's downloads at the moment of a callback.
 */
package com.tonyodev.fetch2;

import java.util.ArrayList;
import java.util.List;

public class FetchGroup {
    public final int id;
    public final List<Download> downloads = new ArrayList<>();
    public final List<Download> completedDownloads = new ArrayList<>();

    public FetchGroup(int id, Iterable<? extends Download> all) {
        this.id = id;
        for (Download download : all) {
            if (download.group != id) continue;
            downloads.add(download);
            if (download.status == Status.COMPLETED) completedDownloads.add(download);
        }
    }
}
