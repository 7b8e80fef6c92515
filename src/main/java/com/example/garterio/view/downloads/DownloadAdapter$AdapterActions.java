package com.example.garterio.view.downloads;

/**
 * Has no methods; every use casts it to DownloadsFragment.
 */
public interface DownloadAdapter$AdapterActions {
}
