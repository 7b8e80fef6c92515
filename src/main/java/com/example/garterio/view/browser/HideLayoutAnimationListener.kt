/*
 * Updates the shared layout flags when a slide animation ends. Id 0 follows a slide-out and hides
 * the layout; any other id follows a slide-in and marks it visible.
 */
package com.example.garterio.view.browser

import android.view.View
import android.view.animation.Animation

class HideLayoutAnimationListener  (private val activity: BrowserActivity, private val classId: Int) : Animation.AnimationListener{
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        when(classId){
            0 -> {
                // Set visibility to GONE after slide out
                activity.binding.compresslayout.visibility = View.GONE
                // Clearing isAnimating lets the scroll listener react to the next scroll.
                activity.isAnimating = false
                activity.isLayoutVisible = false
            }
            else -> {
                activity.isAnimating = false
                activity.isLayoutVisible = true
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
