package com.example.garterio.view.folders

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Waits a fixed 5000 ms before showing the dialog; the job is cancelled with the fragment's
 * lifecycle scope.
 */
fun FoldersFragment.delayAndSowManageStorageDialog(){
    lifecycleScope.launch {
        // Show the manage-storage dialog on the main thread once the delay has passed
        delay(5000L)
        withContext(Dispatchers.Main){
            showManageStoragePermissionDialog()
        }
    }
}
