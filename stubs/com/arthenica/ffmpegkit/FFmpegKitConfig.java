/*
 * Stand-in for FFmpegKit's configuration (FFmpegKit is not served by any registry here); the
 * commands themselves are handed to Debian's ffmpeg.  Only the members the app calls.
 */
package com.arthenica.ffmpegkit;

import android.content.Context;

import java.util.Map;

public final class FFmpegKitConfig {
    /** The font folder that subtitle filters are pointed at (ffmpeg's fontsdir option). */
    static volatile String fontDirectory;

    private FFmpegKitConfig() {
    }

    public static void setFontDirectory(Context context, String fontDirectoryPath, Map<String, String> fontNameMapping) {
        // fontNameMapping is ignored here, unlike FFmpegKit, which applies it.
        fontDirectory = fontDirectoryPath;
    }
}
