/*
 * Fills the inherited handler, runnable and click timestamp so the runnable seeks the activity's
 * player forward for id 1 and back for id 2; id 0 does nothing.
 */
package com.example.garterio.view.mediaplayer

import android.os.Handler

class ExoButtonDoubleClickListener(
    private val activity: MediaPlayerActivity,
    private val classId: Int) : DoubleClickListener() {
    init {
        timestampLastClick = 0
        handler=Handler()
        runnable= Runnable {
            when (classId) {
                0 -> {
                }
                1 -> {
                    // The !! throws if the activity's exoplayer is still null when the runnable
                    // runs.
                    activity.exoplayer!!.seekForward()
                }
                2 -> {
                    activity.exoplayer!!.seekBack()
                }
            }
        }
    }
}
