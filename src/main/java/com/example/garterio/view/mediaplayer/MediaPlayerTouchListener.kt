/*
 * Passes touches on the player screen to one of the activity's two gesture detectors, chosen by
 * itemPosition. Position 0 uses gestureDetectorCompat unless locked and returns false so the view
 * still handles the touch; every other position uses gestureDetector and consumes the event.
 */
package com.example.garterio.view.mediaplayer

import android.view.MotionEvent
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class MediaPlayerTouchListener(private val activity: MediaPlayerActivity, private val itemPosition:Int): View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (itemPosition) {
            0 -> {
                if (activity.isLocked) {
                    return false
                }
                activity.gestureDetectorCompat.onTouchEvent(event)
                // On finger lift the brightness and volume overlays go away and the system bars
                // are hidden again, edge to edge, showing only briefly on swipe.
                if (event.action == MotionEvent.ACTION_UP) {
                    activity.brightnessIcon.visibility = View.GONE
                    activity.volumeIcon.visibility = View.GONE
                    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
                    WindowInsetsControllerCompat(activity.window, activity.binding.rootView).apply {
                        hide(WindowInsetsCompat.Type.systemBars())
                        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                }
                return false
            }
            else -> {
                activity.gestureDetector?.onTouchEvent(event)
                return true
            }
        }
    }
}
