/*
 * Same flow as loadDirectories, but the scan starts at the Downloads folder under the external
 * storage root.
 */
package com.example.garterio.view.folders

import android.os.Environment

import androidx.lifecycle.viewModelScope

import com.example.garterio.helper.FileHelper
import com.example.garterio.helper.ViewState

import java.io.File

import kotlinx.coroutines.launch

fun FoldersViewModel.loadDirectories2(level: Int) = viewModelScope.launch {
    // Joining the root with DIRECTORY_DOWNLOADS turns a root of /storage/emulated/0 into
    // /storage/emulated/0/Download.
    val folderPath = File(Environment.getExternalStorageDirectory().absolutePath, Environment.DIRECTORY_DOWNLOADS).absolutePath
    lastFetchFilesActionType = FetchFilesActionType.FOLDERS
    _folders.postValue(ViewState.Loading())
    val listOfFiles = FileHelper.loadDirectories(level, folderPath)
    _folders.postValue(ViewState.Success(2, listOfFiles))
}
