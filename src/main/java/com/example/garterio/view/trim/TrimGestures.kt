package com.example.garterio.view.trim

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** A tap on the trim screen's video plays or pauses it, as its play icon does. */
class GestureListener(private val activity: VideoTrimmerActivity) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Fires only when no second tap follows, so a double tap does not toggle twice.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // performClick runs the icon's own click listener, so tap and icon share one play/pause
        // path.
        activity.binding.iconVideoPlay.performClick()
        return true
    }
}

/** Hands the trim screen's video touches to its gesture detector. */
class TouchListener(private val activity: VideoTrimmerActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        activity.mGestureDetector.onTouchEvent(event)
        // Returning true claims the whole gesture, DOWN included, which the detector needs to see
        // later events.
        return true
    }
}

/** A tap on the GIF screen's video plays or pauses it, as its play icon does. */
class PinchGestureListener(private val activity: ConvertGifActivity) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // settingslayout is the view bound to R.id.iconVideoPlay.
        activity.binding.settingslayout.performClick()
        return true
    }
}

/** Hands the GIF screen's video touches to its gesture detector. */
class ViewTouchListener(private val activity: ConvertGifActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        activity.mGestureDetector.onTouchEvent(event)
        // This consumes every touch, so that views below never get them.
        return true
    }
}
