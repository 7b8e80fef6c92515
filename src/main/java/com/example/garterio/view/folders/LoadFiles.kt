/*
 * Lists files under the external storage root through FileHelper, records the caller's fetch type
 * as the last one, and posts Loading then Success to _folders.
 */
package com.example.garterio.view.folders

import android.os.Environment

import androidx.lifecycle.viewModelScope

import com.example.garterio.helper.FileHelper
import com.example.garterio.helper.ViewState

import kotlinx.coroutines.launch

fun FoldersViewModel.loadFiles(
    fileActionType: FetchFilesActionType,
    showExtensionFile: Boolean,
    listOfFileExtensions: List<String>,
    level: Int,
) = viewModelScope.launch {
    lastFetchFilesActionType = fileActionType
    _folders.postValue(ViewState.Loading())
    // level becomes maxDepth, and the extension list and flag pass through unchanged.
    val listOfFiles = FileHelper.loadFiles(
        location = Environment.getExternalStorageDirectory().absolutePath,
        includeExtension = showExtensionFile,
        listOfFileExtensions = listOfFileExtensions,
        maxDepth = level
    )
    _folders.postValue(ViewState.Success(2, listOfFiles))
}
