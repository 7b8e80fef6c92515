/*
 * Deletes each given file or folder, sorts the items into deleted and not deleted, drops the trash
 * record of each deleted one, and posts both lists to _deleteFiles.
 */
package com.example.garterio.view.folders

import androidx.lifecycle.viewModelScope

import com.example.garterio.helper.ViewState
import com.example.garterio.helper.removeFile
import com.example.garterio.view.folders.model.DeletedFile
import com.example.garterio.networking.modelss.HammelFile

import java.io.File

import kotlinx.coroutines.launch

fun FoldersViewModel.deleteFiles(hammelFiles: List<HammelFile>) = viewModelScope.launch {
    _deleteFiles.postValue(ViewState.Loading())
    val listOfDeletedFiles = arrayListOf<HammelFile>()
    val listOfNotDeletedFiles = arrayListOf<HammelFile>()
    try {
        // An empty list ends the job right after Loading, with no Success or Error posted.
        hammelFiles.ifEmpty { return@launch }
        hammelFiles.forEach { item ->
            val file = File(item.absolutePath)
            val isFileOrEmptyFolder =
                if (file.isDirectory) {
                    // Returns false if any entry below it fails, and whatever was already removed
                    // stays removed.
                    file.deleteRecursively()
                } else {
                    file.delete()
                }

            if (isFileOrEmptyFolder) listOfDeletedFiles.add(item)
            else listOfNotDeletedFiles.add(item)
            // A file deleted for good from the trash takes the record of its trash path with it.
            if (isFileOrEmptyFolder) removeFile(DeletedFile(0, item.absolutePath, ""))
        }
        _deleteFiles.postValue(ViewState.Success(2, Pair(listOfDeletedFiles, listOfNotDeletedFiles)))
    } catch (e: Exception) {
        // Any exception discards both partial lists and posts an Error with an empty string.
        _deleteFiles.postValue(ViewState.Error(null, ""))
    }
}
