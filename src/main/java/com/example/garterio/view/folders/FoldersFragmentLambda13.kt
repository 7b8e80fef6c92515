package com.example.garterio.view.folders

import android.app.Activity
import android.content.ComponentCallbacks
import android.util.Log
import com.example.garterio.view.downloads.DownloadsFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

/**
 * callbacks and taskArg are cast differently for each classId. Id 0 expects a FoldersFragment and
 * an Activity, id 1 a DownloadsFragment and an Activity. (The branch merged in here from Firebase
 * Messaging's own service, whose owner is not in this tree, is left out.)
 */
class FoldersFragmentLambda13(private val callbacks: ComponentCallbacks,
                              private val taskArg: Any?,
                              private val classId: Int) : OnCompleteListener<ReviewInfo?> {
    override fun onComplete(task: Task<ReviewInfo?>) {
        when (classId) {
            0 -> {
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    // A successful task can still yield a null ReviewInfo. That case is logged and
                    // the flow is not launched.
                    reviewInfo?.let {
                        // taskArg must be an Activity for the review flow to run. A mismatch
                        // throws ClassCastException.
                        val flow = (callbacks as FoldersFragment).manager.launchReviewFlow(taskArg as Activity, it)
                        flow.addOnCompleteListener { _ ->
                            // Nothing to do once the review flow ends.
                        }
                    } ?: run {
                        Log.d("errorShowRatingDialog", "reviewInfo is null")
                    }

                } else {
                    val reviewErrorCode = (task.exception?.toString() ?: "unknown error")
                    Log.d("errorShowRatingDialog", reviewErrorCode)
                }
            }

            1 -> {
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    reviewInfo?.let {
                        val flow = (callbacks as DownloadsFragment).manager.launchReviewFlow(taskArg as Activity, it)
                        flow.addOnCompleteListener { _ ->
                            // Nothing to do once the review flow ends.
                        }
                    } ?: run {
                        Log.d("errorShowRatingDialog", "reviewInfo is null")
                    }

                } else {
                    val reviewErrorCode = (task.exception?.toString() ?: "unknown error")
                    Log.d("errorShowRatingDialog", reviewErrorCode)
                }
            }

        }
    }
}
