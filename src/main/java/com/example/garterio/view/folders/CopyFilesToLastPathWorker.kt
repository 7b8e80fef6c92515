/*
 * Copies each file into the view model's current path under its name with "(Copy)" added before
 * the extension, posting one success or error state per file; a failure on one file is caught
 * inside its own iteration, so the remaining files are still copied.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.renameIfExists
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.copy
import java.io.File

class CopyFilesToLastPathWorker(
    private val viewModel: FoldersViewModel,
    private val files: List<File>
) {
    suspend fun execute(){
        files.forEach {
            val toFile = renameIfExists(
                File(viewModel.currentPath,"${it.nameWithoutExtension}(Copy).${it.extension}")
            )
            try {
                it.copy(toFile)
                viewModel._copyFiles.postValue(ViewState.Success(2, viewModel.currentPath))
            } catch (e: Exception) {
                viewModel._copyFiles.postValue(ViewState.Error(null, e.message))
            }
        }
    }
}
