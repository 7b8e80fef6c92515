/*
 * Slides the bottom layout out when the page scrolls down and back in when it scrolls up, using
 * 100 ms translations by the layout's own height. The activity's isAnimating and isLayoutVisible
 * flags are shared with HideLayoutAnimationListener, which updates them when each animation ends.
 * While isAnimating is set, scroll events are ignored, so two slides never overlap.
 */
package com.example.garterio.view.browser

import android.view.View
import android.view.animation.TranslateAnimation

class BrowserScrollChangeListener(private val activity: BrowserActivity): View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (!activity.isAnimating) {

            // Check if the scroll is moving towards the bottom
            if (scrollY > oldScrollY && activity.isLayoutVisible) {

                // Slide out the layout
                if (!activity.isAnimating) {
                    activity.isAnimating = true
                    // It moves from its place down by its own height; fillAfter keeps it there
                    // until the end listener sets it to GONE.
                    val slideOut = TranslateAnimation(
                        0f,
                        0f,
                        0f,
                        activity.binding.compresslayout.height.toFloat()
                    ).apply {
                        duration = 100
                        fillAfter = true
                        setAnimationListener(
                            HideLayoutAnimationListener(
                                activity,
                                0
                            )
                        )
                    }
                    activity.binding.compresslayout.startAnimation(slideOut)
                }

            } else if (scrollY < oldScrollY && !activity.isLayoutVisible && !activity.isAnimating) {


                // Slide in the layout
                activity.isAnimating = true

                // The layout must be made visible first, because the slide-out listener left it
                // GONE and a hidden view would not show the animation.
                activity.binding.compresslayout.visibility = View.VISIBLE

                // It starts one layout height below its place and ends at its normal position.
                val slideIn = TranslateAnimation(
                    0f,
                    0f,
                    activity.binding.compresslayout.height.toFloat(),
                    0f
                ).apply {
                    duration = 100
                    fillAfter = true
                    setAnimationListener(HideLayoutAnimationListener(activity, 1))
                }
                activity.binding.compresslayout.startAnimation(slideIn)

            }
        }
    }
}
