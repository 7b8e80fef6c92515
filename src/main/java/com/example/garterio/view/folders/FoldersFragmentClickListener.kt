/*
 * Handles clicks for several controls of the folders screen with one class; the classId fixed at
 * construction, not the clicked view, picks the action. The actions clear the search box, stop the
 * bound player and hide its panel, toggle next mode, hand playback to the media activity, play,
 * pause, or step the playback speed.
 */
package com.example.garterio.view.folders

import android.view.View

class FoldersFragmentClickListener(
    private val fragment: FoldersFragment,
    private val classId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                // Requires fragment._binding to be non-null; the !! throws if the click arrives
                // after the binding has been cleared.
                fragment._binding!!.searchInput.setText("")
            }

            1 -> {
                try {
                    // unbindService throws when the connection is not bound, and the catch makes
                    // hideMediaItem run in both cases.
                    fragment.requireActivity().unbindService(fragment.playerServiceConnection)
                    fragment.hideMediaItem()
                } catch (e: Exception) {
                    fragment.hideMediaItem()
                }
            }

            2 -> {
                fragment.isNextEnabled = !fragment.isNextEnabled
                fragment.toggleNextMode()
            }

            3 -> {
                try {
                    fragment.requireActivity().unbindService(fragment.playerServiceConnection)
                    fragment.hideMediaItem()
                } catch (e: Exception) {
                    fragment.hideMediaItem()
                }

                // Index and position are read from exoplayer after the unbind; if exoplayer is
                // null, both are passed as null.
                fragment.launchMediaActivity(
                    fragment.paths,
                    fragment.exoplayer?.currentMediaItemIndex,
                    fragment.exoplayer?.currentPosition,
                    true
                )

            }

            4 -> {
                fragment.exoplay.visibility = View.GONE
                fragment.exopause.visibility = View.VISIBLE
                fragment.exoplayer?.play()
            }

            5 -> {
                fragment.exopause.visibility = View.GONE
                fragment.exoplay.visibility = View.VISIBLE
                fragment.exoplayer?.pause()
            }


            else -> {
                // Step the playback speed up by 0.25, wrapping from 2.0 back to 0.25
                when {
                    // Steps of 0.25 are exact in binary floating point, so repeated additions
                    // starting from 0.25 land exactly on 2.0 and this equality matches (1.75 → 2.0
                    // → 0.25). A speed above 2.0 matches neither branch and stays unchanged.
                    fragment.currentSpeed == 2.0 -> {
                        fragment.currentSpeed = 0.25
                        fragment.setSpeed(0.25)
                    }

                    fragment.currentSpeed < 2.0 -> {
                        fragment.currentSpeed = fragment.currentSpeed + 0.25
                        fragment.setSpeed(fragment.currentSpeed)
                    }
                }

            }
        }
    }
}
