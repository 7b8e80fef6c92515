/*
 * Builds a uCrop request for the held file and starts the crop screen through the fragment's
 * cropImageLauncher. The destination sits beside the source, and the toolbar, status bar and title
 * are styled from the app's resources before the intent is created.
 */
package com.example.alluhaybi.view.folders

import android.net.Uri
import androidx.core.content.ContextCompat
import com.example.garterio.helper.renameIfExists
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.FoldersFragment
import com.yalantis.ucrop.UCrop
import gyoom.hammel.R
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** The crop row's block, launched in the fragment's view lifecycle scope. */
class ItemActionBlock(
    private val hammelFile: HammelFile,
    private val fragment: FoldersFragment
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit.also {
        val filePath = File(hammelFile.absolutePath)
        // For photo.jpg the destination is photo(crop).jpg in the same folder before
        // renameIfExists is applied; a name with no extension yields photo(crop). with a trailing
        // dot.
        val destinationFile = File(
            filePath.parent,
            filePath.nameWithoutExtension + "(crop)." + filePath.extension
        ).renameIfExists()
        val sourceUri = Uri.fromFile(File(hammelFile.absolutePath))
        val destinationUri = Uri.fromFile(destinationFile)

        // Bottom controls stay visible, and free-style cropping lets the crop box be resized to
        // any aspect ratio.
        val options = UCrop.Options().apply {
            setHideBottomControls(false)
            setFreeStyleCropEnabled(true)
            setToolbarColor(
                ContextCompat.getColor(
                    fragment.attachedContext, R.color.colorAccent
                )
            )
            setStatusBarColor(
                ContextCompat.getColor(
                    fragment.attachedContext, R.color.colorAccent
                )
            )
            setToolbarWidgetColor(
                ContextCompat.getColor(
                    fragment.attachedContext, R.color.white
                )
            )
            setToolbarTitle(fragment.getString(R.string.crop_image))
        }

        val uCrop = UCrop.of(sourceUri, destinationUri)
            .withOptions(options)

        // Only the intent is launched here; this block neither waits for nor reads the crop
        // result.
        fragment.cropImageLauncher.launch(uCrop.getIntent(fragment.requireContext()))
    }
}
