package com.example.garterio.view.downloads

/**
 * Holds the service and the queued entry whose run has finished.
 */
class FFmpegRunCleanupAction(
    // Service we use to access its functions.
    private val service: FFmpegService,
    private val queue: FFmpegQueue,
)
