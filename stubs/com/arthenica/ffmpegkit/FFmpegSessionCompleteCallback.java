/*
 * Stand-in for FFmpegKit's completion callback (FFmpegKit is not served by any registry here).
 */
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
