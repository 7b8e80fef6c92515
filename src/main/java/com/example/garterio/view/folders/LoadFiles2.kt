/*
 * Same flow as loadFiles, rooted at the Downloads folder under external storage instead of the
 * root itself.
 */
package com.example.garterio.view.folders

import android.os.Environment

import androidx.lifecycle.viewModelScope

import com.example.garterio.helper.FileHelper
import com.example.garterio.helper.ViewState

import java.io.File

import kotlinx.coroutines.launch

fun FoldersViewModel.loadFiles2(
    fileActionType: FetchFilesActionType,
    showExtensionFile: Boolean,
    listOfFileExtensions: List<String>,
    level: Int,
) = viewModelScope.launch {
    // The path is built before any state is posted; unlike loadDirectories2, the fetch type comes
    // from the caller rather than being fixed to FOLDERS.
    val folderPath = File(Environment.getExternalStorageDirectory().absolutePath, Environment.DIRECTORY_DOWNLOADS).absolutePath
    lastFetchFilesActionType = fileActionType
    _folders.postValue(ViewState.Loading())
    val listOfFiles = FileHelper.loadFiles(
        location = folderPath,
        includeExtension = showExtensionFile,
        listOfFileExtensions = listOfFileExtensions,
        maxDepth = level
    )
    _folders.postValue(ViewState.Success(2, listOfFiles))
}
