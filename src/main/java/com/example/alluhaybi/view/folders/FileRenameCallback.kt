/*
 * Opens the rename dialog for one list entry when invoked: the entry's absolute path goes to
 * ReNameFileDialogFragment as the "path" argument, and a RenameFileDialogCallback holding the
 * fragment and row position is set before the dialog is shown on the activity's fragment manager.
 */
package com.example.alluhaybi.view.folders

import android.os.Bundle
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.FoldersFragment
import com.example.garterio.view.folders.dialogs.ReNameFileDialogFragment

class FileRenameCallback(
    private val fragment: FoldersFragment,
    private val hmmelFile: HammelFile,
    private val position: Int
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val filePath = hmmelFile.absolutePath
        val renameFolderDialog = ReNameFileDialogFragment()
        val bun = Bundle()
        bun.putString("path", filePath)
        renameFolderDialog.arguments = bun
        renameFolderDialog.onFileReNamed = RenameFileDialogCallback(fragment, position)
        renameFolderDialog.show(
            fragment.requireActivity().supportFragmentManager,
            "re_name_folder_dialog"
        )
    }

}
