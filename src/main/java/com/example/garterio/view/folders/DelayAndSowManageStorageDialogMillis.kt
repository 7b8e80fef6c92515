package com.example.garterio.view.folders

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Same as the fixed-delay variant but takes the wait in milliseconds from the caller; cancelled
 * with the fragment's lifecycle scope.
 */
fun FoldersFragment.delayAndSowManageStorageDialog( millis : Long){
    lifecycleScope.launch {
        // Show the manage-storage dialog on the main thread once the delay has passed
        delay(millis)
        withContext(Dispatchers.Main){
            showManageStoragePermissionDialog()
        }
    }
}
