/*
 * Reads the image at filePath through the view model inside the fragment's lifecycle coroutine,
 * then asks the view model to compress it into a new file in the same folder.
 */
package com.example.garterio.view.folders

import androidx.lifecycle.lifecycleScope
import com.example.garterio.helper.renameIfExists

import java.io.File

import kotlinx.coroutines.launch

fun FoldersFragment.compressJpg(filePath: String) {
    lifecycleScope.launch {
        val file = File(filePath)
        val viewModel = this@compressJpg.viewModel
        val bitmapImage = viewModel.readImageFile(filePath)
        // For a.jpg the target is a(compressed).jpg, passed through renameIfExists before use.
        val compressedImage = File(
            file.parent,
            file.nameWithoutExtension + "(compressed)." + file.extension
        ).renameIfExists()
        viewModel.compressJpgImage(filePath, compressedImage, bitmapImage)
    }
}
