/*
 * Moves each chosen file or folder to the given path one at a time, records whether each move
 * succeeded, and posts one summary to _moveFilesToTrash.
 */
package com.example.garterio.view.folders

import android.content.Context
import android.util.Log
import com.example.garterio.helper.FileHelper
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.insideTrash
import com.example.garterio.helper.removeFile
import com.example.garterio.view.folders.model.DeletedFile
import com.example.garterio.networking.modelss.HammelFile
import java.io.File

class MoveTrashFilesTask(
    private val context: Context,
    private val filesToMove: List<HammelFile>,
    private val trashPath: String,
    private val model: FoldersViewModel
) {
    fun run() {
        try {
            val result = ArrayList<Boolean>()

            // A failed move does not stop the loop or undo earlier moves.
            filesToMove.forEach {
                result.add(
                    FileHelper.moveFileOrDirectory(
                        context,
                        File(it.absolutePath),
                        File(trashPath)
                    )
                )
                // A file restored out of the trash takes the record of its trash path with it.
                if (result.last() && insideTrash(context, it.absolutePath)) removeFile(DeletedFile(0, it.absolutePath, ""))
            }
            // If every move succeeds the result is plain success, and a mix gives the
            // partial-success message. For results true, false, true, the state is Success with
            // that message. Error is posted only when every move fails, and an empty list counts
            // as full success.
            val finalResult = if (!result.contains(false)) ViewState.Success("success")
            else if (result.contains(false) && result.contains(true))
                ViewState.Success("some files moved successfully")
            else
                ViewState.Error(message = "error")
            model._moveFilesToTrash.postValue(finalResult)
        } catch (e: Exception) {
            Log.d("moveFilesException", e.stackTraceToString())
            model._moveFilesToTrash.postValue(ViewState.Error(message = e.message))
        }
    }
}
