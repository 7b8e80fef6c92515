package com.example.garterio.view.folders

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.example.garterio.helper.MediaFileHelper
import com.example.garterio.helper.showAlerter
import com.example.garterio.view.folders.dialogs.FileType
import gyoom.hammel.R
import java.io.File

/** Snapchat's package, which the share is handed to. */
const val SNAPCHAT_PACKAGE = "com.snapchat.android"

/**
 * The action sheet's Snapchat row (FoldersFragmentInitList43, 0): an image goes to Snapchat as it
 * is; a video of a minute or more is first offered cut to its first 59 s
 * (FoldersFragmentDialogListener(4), which hands the cut back here).
 */
fun FoldersFragment.shareSnap(path: String, fileType: FileType) {
    // Exactly 60 already counts as too long; only videos under a minute are shared directly.
    if (fileType == FileType.VIDEO && MediaFileHelper.getMediaDuration(path) >= 60) {
        AlertDialog.Builder(requireActivity()).setTitle(getString(R.string.media_sheet_action_share_snap))
            .setMessage(getString(R.string.snap_video_too_long))
            .setPositiveButton(getString(R.string.yes), FoldersFragmentDialogListener(4, this, path))
            .setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }.show()
        // The share then happens only through the dialog's yes button, after the cut.
        return
    }
    // The authority must match the declared FileProvider; getUriForFile throws
    // IllegalArgumentException for a path outside its configured roots.
    val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", File(path))
    // Without the read grant, Snapchat cannot open the content URI.
    val intent = Intent(Intent.ACTION_SEND).setPackage(SNAPCHAT_PACKAGE)
        .setType(if (fileType == FileType.VIDEO) "video/*" else "image/*")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        // ActivityNotFoundException is thrown when no Snapchat activity takes the intent; the
        // catch shows the not-installed banner.
        startActivity(intent)
    } catch (e: Exception) {
        showAlerter(R.color.red, R.drawable.error, this, getString(R.string.snapchat_not_installed))
    }
}
