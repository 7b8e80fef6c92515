/*
 * Stand-in for FFprobeKit's probe session (FFmpegKit is not served by any registry here): one run
 * of Debian's ffprobe.  Only the members the app calls.
 */
package com.arthenica.ffmpegkit;

public final class MediaInformationSession {
    private final ReturnCode returnCode;
    private final MediaInformation mediaInformation;
    private final String output;

    MediaInformationSession(ReturnCode returnCode, MediaInformation mediaInformation, String output) {
        this.returnCode = returnCode;
        this.mediaInformation = mediaInformation;
        this.output = output;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** What ffprobe found; null when it failed. */
    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }

    public String getOutput() {
        return output;
    }
}
