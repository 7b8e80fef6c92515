package com.example.garterio.helper

/**
 * Wraps an FFmpeg command argument in double quotes when it contains a space.
 **/
object FFmpegCommandArgQuoter : (String) -> String {
    override operator fun invoke(arg: String): String {
        // Example: "my file.mp4" becomes "\"my file.mp4\"", while "a.mp4" is unchanged.
        return if (arg.contains(" ")) "\"$arg\"" else arg
    }
}
