/*
 * Lists the entries of currentPath on the IO dispatcher and publishes them to _folders as
 * HammelFile items. It posts Loading before the scan and a single Success after it. In trash mode,
 * entries found in the deleted-files map also get a days-to-delete label.
 */
package com.example.garterio.view.folders

import android.os.Environment
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.example.garterio.helper.FileHelper
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.deletedFiesMap
import com.example.garterio.helper.howManyDaysToDeleteFile
import com.example.garterio.networking.modelss.HammelFile

import java.io.File
import java.util.ArrayList

import kotlin.system.exitProcess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun FoldersViewModel.loadFoldersList(
    showExtensionFile: Boolean,
    insideTrash: Boolean,
) {
    viewModelScope.launch(Dispatchers.IO) {

        lastFetchFilesActionType = FetchFilesActionType.NORMAL_FILES

        _folders.postValue(ViewState.Loading())
        val path = currentPath
        var tempFolders = ArrayList<HammelFile>()

        try {
            Log.e("Location", path)
            val directory = File(path)
            if (directory.isDirectory) {
                val files = directory.listFiles()
                tempFolders = ArrayList()
                // Exact string match against the external storage root. Only entries listed
                // directly there get a translated system-directory name; all others get an empty
                // string.
                val isRoot = path == Environment.getExternalStorageDirectory().absolutePath
                val deletedFilesMap = deletedFiesMap()
                // listFiles returns null when the directory cannot be read; then nothing is added
                // and an empty Success is posted.
                files?.withIndex()?.forEach {
                    // The id is path hash times index plus one, with Int overflow wrapping: index
                    // 0 always yields 1, and a hash of 10 at index 2 yields 21.
                    val deletedFIle = HammelFile(
                        id = it.value.absolutePath.hashCode() * it.index + 1,
                        name = if (showExtensionFile) it.value.name else it.value.nameWithoutExtension,
                        extension = FileHelper.getExtension(it.value),
                        absoluteSize = it.value.length(),
                        size = FileHelper.getFormattedSize(it.value),
                        absolutePath = it.value.absolutePath,
                        isDirectory = it.value.isDirectory,
                        nameTranslated = if (isRoot) FileHelper.translateSystemDirectory(it.value.name) else "",
                        modifiedTimeInMillis = FileHelper.getLastModifiedTimeInMillis(File(it.value.absolutePath))
                    )
                    if (insideTrash) {
                        // Only entries keyed by their absolute path in the map get
                        // deletedTimeToDisplay; the rest keep its default.
                        if (deletedFilesMap.containsKey(it.value.absolutePath)) {
                            deletedFIle.deletedTimeToDisplay =
                                howManyDaysToDeleteFile(deletedFilesMap[it.value.absolutePath])
                        }
                    }
                    tempFolders.add(deletedFIle)
                }
            } else {
                tempFolders = ArrayList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions are not reported as Error; they end in an empty Success list, the same as
            // a path that is not a directory.
            tempFolders = ArrayList()
        }
        _folders.postValue(ViewState.Success(data = tempFolders))
    }
}
