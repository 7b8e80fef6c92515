package com.example.garterio.view.downloads

import com.arthenica.ffmpegkit.FFmpegSession

/**
 * Holds the service, the queued entry and its finished FFmpeg session.
 */
class FFmpegRunSessionAction(
    // Service we use to access its functions.
    private val service: FFmpegService,
    private val queue: FFmpegQueue,
    private val session: FFmpegSession,
)
