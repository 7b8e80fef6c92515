/*
 * Stand-in for Fetch2's group state (Fetch2 is not served by any registry here): the downloads of
 * one group, sorted by state, at the moment it is taken.
 */
package com.tonyodev.fetch2.model;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import java.util.ArrayList;
import java.util.List;

public class FetchGroupInfo {
    public final int id;
    public final List<Download> downloads = new ArrayList<>();
    public final List<Download> completedDownloads = new ArrayList<>();
    public final List<Download> downloadingDownloads = new ArrayList<>();
    public final List<Download> queuedDownloads = new ArrayList<>();
    public final List<Download> pausedDownloads = new ArrayList<>();
    public final List<Download> failedDownloads = new ArrayList<>();

    public FetchGroupInfo(int id, Iterable<? extends Download> all) {
        this.id = id;
        for (Download download : all) {
            if (download.group != id) continue;
            downloads.add(download);
            // ADDED counts as queued here, and REMOVED or DELETED land in no list; Fetch2 keeps
            // one list per state.
            if (download.status == Status.COMPLETED) completedDownloads.add(download);
            else if (download.status == Status.DOWNLOADING) downloadingDownloads.add(download);
            else if (download.status == Status.QUEUED || download.status == Status.ADDED) queuedDownloads.add(download);
            else if (download.status == Status.PAUSED) pausedDownloads.add(download);
            else if (download.status == Status.FAILED) failedDownloads.add(download);
        }
    }

    /** Percent of the group's known bytes downloaded, or -1 while a part's length is unknown. */
    public int getGroupDownloadProgress() {
        long downloaded = 0;
        long total = 0;
        for (Download download : downloads) {
            if (download.total <= 0) return -1;
            downloaded += download.downloaded;
            total += download.total;
        }
        return total <= 0 ? -1 : (int) (downloaded * 100 / total);
    }
}
