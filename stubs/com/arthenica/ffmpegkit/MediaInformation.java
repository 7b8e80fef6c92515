/*
 * Stand-in for FFprobeKit's media information (FFmpegKit is not served by any registry here).
 */
package com.arthenica.ffmpegkit;

public final class MediaInformation {
    private final String duration;

    MediaInformation(String duration) {
        this.duration = duration;
    }

    /** The container's duration as ffprobe prints it (seconds, for example "2.000000"). */
    public String getDuration() {
        return duration;
    }
}
