/*
 * Handles dialog button clicks for FoldersFragment, with classId picking the action. The actions
 * are to request storage permission, start the in-app review, ask a follow-up question, or open an
 * email composer.
 */
package com.example.garterio.view.folders

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import gyoom.hammel.R

class FoldersFragmentLambda11(private val fragment: FoldersFragment,
                              private val classId: Int
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(classId) {
            0,3 -> fragment.requestManageStoragePermission()
            1 -> {
                val activity = fragment.requireActivity()
                // The review info is fetched asynchronously. FoldersFragmentLambda13 with id 0
                // receives it and launches the flow on this activity.
                val request = fragment.manager.requestReviewFlow()
                request.addOnCompleteListener(FoldersFragmentLambda13(fragment, activity, 0))
            }
            2 -> {
                val builder = AlertDialog.Builder(fragment.requireActivity())
                builder.setTitle(fragment.getString(R.string.till_us_about_your_problem))
                // The yes button creates another listener with id 4, which falls through to the
                // else branch and opens the email composer.
                builder.setPositiveButton(fragment.getString(R.string.yes), FoldersFragmentLambda11(fragment, 4))
                builder.setNegativeButton(fragment.getString(R.string.no)) { dialogInterface, _ -> dialogInterface.dismiss() }
                // The dialog cannot be cancelled, so the user must pick yes or no.
                builder.setCancelable(false)
                builder.show()
            }
            else -> {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:support@app.example")
                    putExtra(Intent.EXTRA_SUBJECT, "")
                    putExtra(Intent.EXTRA_TEXT, "")
                }
                // If no app handles the mailto intent, startActivity throws and the exception is
                // ignored.
                try {
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }

}
