/*
 * Mutable status and group id pair that FFmpegWorker posts through EventBus.
 */
package com.example.garterio.view.downloads.model;

public final class MessageEvent {
    public int status;
    public int groupId;

    public String toString() {
        return "MessageEvent{status=" + this.status + ", groupId=" + this.groupId + "}";
    }
}
