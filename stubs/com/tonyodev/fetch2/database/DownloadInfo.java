/*
 * Stand-in for Fetch2's stored download (Fetch2 is not served by any registry here).
 */
package com.tonyodev.fetch2.database;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;

public class DownloadInfo extends Download {
    public DownloadInfo(Request request) {
        id = request.url.hashCode() * 31 + request.file.hashCode();
        group = request.groupId;
        url = request.url;
        file = request.file;
        extras = request.extras;
        autoRetryMaxAttempts = request.autoRetryMaxAttempts;
    }
}
