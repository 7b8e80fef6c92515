package com.example.garterio.helper

import java.io.File

/**
 * Re-encodes the video to about targetSizeMB (H.264 at the bit rate that size allows over its
 * length, AAC audio at 64 kb/s) beside it as "<name> compressed.mp4"; onProgress hears 0 at the
 * start and 100 when done. Returns the new file's path, or null when ffmpeg fails.
 */
suspend fun compressVideo(path: String, targetSizeMB: Float, onProgress: (Float) -> Unit): String? {
    val source = File(path)
    val seconds = getVideoDuration(path)
    if (seconds <= 0) return null
    val audioKbps = 64
    val totalKbps = (targetSizeMB * 8 * 1024 / seconds).toInt()
    val videoKbps = (totalKbps - audioKbps).coerceAtLeast(16)
    val dest = source.createFileForFFmpegAction("compressed", "mp4")
    onProgress(0f)
    val result = executeFFmpeg(
        arrayOf(
            "-i", source.absolutePath,
            "-c:v", "libx264", "-b:v", "${videoKbps}k", "-maxrate", "${videoKbps}k", "-bufsize", "${videoKbps * 2}k",
            "-c:a", "aac", "-b:a", "${audioKbps}k",
            dest.absolutePath
        )
    )
    if (result != 0) {
        dest.delete()
        return null
    }
    onProgress(100f)
    return dest.absolutePath
}
