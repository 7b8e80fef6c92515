/*
 * Receives the outcome of renaming the adapter item at position. On success it writes the new path
 * and name into that HammelFile and refreshes only that row. On failure it shows a red error alert
 * and then asks the fragment for its delayed manage-storage dialog.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.FileUtil
import com.example.garterio.networking.modelss.HammelFile
import gyoom.hammel.R
import kotlin.jvm.internal.Lambda

internal class RenameFileLambda(
        private val fragment: FoldersFragment,
        private val position: Int
) : Lambda<Unit>(3), Function3<String, String, Boolean, Unit> {
    override fun invoke(newPath: String, newName: String, success: Boolean) {
        if (success) {
            // update file absolute path and name
            (fragment.adapter.files[position] as HammelFile).apply {
                this.absolutePath = newPath
                this.name = newName
            }
            fragment.adapter.notifyItemChanged(position)
        } else {
            FileUtil.showAlerter(
                R.color.red,
                R.drawable.error,
                fragment,
                fragment.getString(R.string.rename_file_fiald)
            )

            fragment.delayAndSowManageStorageDialog()
        }
    } // end of invoke
} // end of Lambda
