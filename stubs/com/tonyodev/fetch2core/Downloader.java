/*
 * Stand-in for Fetch2's downloader contract (Fetch2 is not served by any registry here).
 */
package com.tonyodev.fetch2core;

public interface Downloader {
    enum FileDownloaderType { SEQUENTIAL, PARALLEL }
}
