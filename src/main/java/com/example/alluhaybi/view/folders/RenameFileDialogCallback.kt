package com.example.alluhaybi.view.folders

import com.example.garterio.helper.renameIfExists
import com.example.garterio.view.folders.FoldersFragment
import com.example.garterio.view.folders.RenameFileLambda
import java.io.File

/**
 * The rename dialog's result (parent folder, old path, typed name): renames the file in its folder,
 * onto a free name when the typed one is taken, and hands the new path and name to the row at
 * position (RenameFileLambda).
 */
class RenameFileDialogCallback(
    private val fragment: FoldersFragment,
    private val position: Int
) : (String?, String, String) -> Unit {
    override fun invoke(parent: String?, path: String, newName: String) {
        val newFile = File(parent, newName).renameIfExists()
        val success = newName.isNotBlank() && File(path).renameTo(newFile)
        RenameFileLambda(fragment, position)(newFile.absolutePath, newFile.name, success)
    }
}
