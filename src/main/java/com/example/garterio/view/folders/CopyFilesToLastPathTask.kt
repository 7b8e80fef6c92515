/*
 * Sums the byte lengths of the given files and posts a loading state to the copy-files stream for
 * large batches only, then hands the whole list to the copy worker.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.ViewState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CopyFilesToLastPathTask(
    private val viewModel: FoldersViewModel,
    private val files: List<File>
){
    suspend fun execute(){
        val filesSize = files.map {
            it.length()
        }.sumOf {
            it
        }
        // Only show loading for copies larger than 100 MB
        if (filesSize>104857600L){
            viewModel._copyFiles.postValue(ViewState.Loading())
        }
        // The worker runs on the IO dispatcher, so execute suspends until every file has been
        // tried.
        withContext(Dispatchers.IO){
            CopyFilesToLastPathWorker(viewModel,files).execute()
        }
    }

}
