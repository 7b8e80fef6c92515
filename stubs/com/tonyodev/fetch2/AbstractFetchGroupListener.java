/*
 * Stand-in for Fetch2's listener (Fetch2 is not served by any registry here). Every download gets
 * the single callbacks; one with a group id also gets the callbacks that carry its FetchGroup.
 */
package com.tonyodev.fetch2;

/**
 * Unlike Fetch2's listener, this has no onStarted, onCancelled or onRemoved.
 */
public abstract class AbstractFetchGroupListener {
    public void onAdded(Download download) {}
    public void onAdded(Download download, FetchGroup group) {}
    public void onQueued(Download download, boolean waitingOnNetwork) {}
    public void onQueued(Download download, boolean waitingOnNetwork, FetchGroup group) {}
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {}
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond, FetchGroup group) {}
    public void onCompleted(Download download) {}
    public void onCompleted(Download download, FetchGroup group) {}
    public void onError(Download download, Error error, Throwable throwable) {}
    public void onError(Download download, Error error, Throwable throwable, FetchGroup group) {}
    public void onPaused(Download download) {}
    public void onPaused(Download download, FetchGroup group) {}
    public void onResumed(Download download) {}
    public void onResumed(Download download, FetchGroup group) {}
    public void onDeleted(Download download) {}
    public void onDeleted(Download download, FetchGroup group) {}
}
