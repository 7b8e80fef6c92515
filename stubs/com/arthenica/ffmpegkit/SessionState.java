/*
 * Stand-in for FFmpegKit's session state (FFmpegKit is not served by any registry here).
 */
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED,
    RUNNING,
    FAILED,
    COMPLETED
}
