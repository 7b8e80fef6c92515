/*
 * Lists directories under the external storage root to the given level, marks the last fetch as
 * FOLDERS, and posts Loading then Success to _folders.
 */
package com.example.garterio.view.folders

import android.os.Environment

import androidx.lifecycle.viewModelScope

import com.example.garterio.helper.FileHelper
import com.example.garterio.helper.ViewState

import kotlinx.coroutines.launch

fun FoldersViewModel.loadDirectories(level: Int) = viewModelScope.launch {
    lastFetchFilesActionType = FetchFilesActionType.FOLDERS
    _folders.postValue(ViewState.Loading())
    val listOfFiles = FileHelper.loadDirectories(level, Environment.getExternalStorageDirectory().absolutePath)
    _folders.postValue(ViewState.Success(2, listOfFiles))
}
