/*
 * Stand-in for Fetch2's HttpURLConnection downloader (Fetch2 is not served by any registry here).
 */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Downloader;

public class HttpUrlConnectionDownloader implements Downloader {
    public final FileDownloaderType fileDownloaderType;

    public HttpUrlConnectionDownloader(FileDownloaderType fileDownloaderType) {
        this.fileDownloaderType = fileDownloaderType;
    }
}
