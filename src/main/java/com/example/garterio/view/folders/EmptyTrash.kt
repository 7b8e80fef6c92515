/*
 * Empties the trash folder, clears the deleted_files entry in Hawk, and posts Loading then Success
 * or Error to _emptyTrash.
 */
package com.example.garterio.view.folders

import androidx.lifecycle.viewModelScope

import com.example.garterio.helper.ViewState
import com.orhanobut.hawk.Hawk

import java.io.File

import kotlinx.coroutines.launch

fun FoldersViewModel.emptyTrash(trashFile: File) = viewModelScope.launch {
    _emptyTrash.postValue(ViewState.Loading())
    try {
        // A missing trash folder leaves only Loading posted.
        if (!trashFile.exists()) return@launch
        // Delete results are not checked, and a null listing skips straight to clearing the
        // record.
        trashFile.listFiles()?.forEach {
            if (it.isDirectory) it.deleteRecursively()
            else it.delete()
        }
        Hawk.delete("deleted_files")
        _emptyTrash.postValue(ViewState.Success(2, ""))
    } catch (_: Exception) {
        _emptyTrash.postValue(ViewState.Error(null, ""))
    }
}
