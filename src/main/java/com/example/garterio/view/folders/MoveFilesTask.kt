/*
 * Moves the chosen files into a destination folder through FileHelper and posts one result to
 * _moveFiles.
 */
package com.example.garterio.view.folders

import android.util.Log
import com.example.garterio.helper.FileHelper
import com.example.garterio.helper.ViewState
import com.example.garterio.networking.modelss.HammelFile
import java.io.File

class MoveFilesTask(
    private val filesToMove: ArrayList<HammelFile>,
    private val destination: String,
    private val model: FoldersViewModel
) {
    fun run() {
        try {
            val sourceFiles = ArrayList<File>()
            filesToMove.forEach {
                sourceFiles.add(File(it.absolutePath))
            }
            val moved = FileHelper.moveFilesWithRename(destination, ArrayList(sourceFiles))
            // Success carries the view model's current path, not the destination. Any exception is
            // logged and its message is posted as an Error.
            val result = if (moved) ViewState.Success(model.currentPath)
            else ViewState.Error(message = "error")
            model._moveFiles.postValue(result)
        } catch (e: Exception) {
            Log.d("moveFilesException", e.stackTraceToString())
            model._moveFiles.postValue(ViewState.Error(message = e.message))
        }
    }
}
