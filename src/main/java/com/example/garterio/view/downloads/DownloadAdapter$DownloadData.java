package com.example.garterio.view.downloads;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.model.FetchGroupInfo;

/**
 * One adapter row: a single download, or a group when download is null.
 */
public final class DownloadAdapter$DownloadData {
    public Download download;
    public FetchGroupInfo downloadGroup;
    public long downloadSize;
    public long downloadedBytesPerSecond;
    public int downloadsCount;
    public boolean ffmpegRunning;
    public int id;
    public long eta = -1;
    public long created;

    /**
     * Equality and hash use id alone, so rows with the same id match whatever else differs.
     */
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return (other instanceof DownloadAdapter$DownloadData) && ((DownloadAdapter$DownloadData) other).id == this.id;
    }

    public final int hashCode() {
        return this.id;
    }

    public final String toString() {
        if (this.download == null) {
            return "";
        }
        return String.valueOf(this.download);
    }

}
