package com.example.garterio.view.folders

import android.preference.PreferenceManager
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import com.example.garterio.helper.renameIfExists
import com.example.garterio.helper.showAlerter
import com.example.garterio.networking.modelss.HammelFile
import gyoom.hammel.R
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The image rows of a file's action sheet (JPG, PDF, labeling, JPG and PNG compression), from
// FoldersFragmentInitList46.kt, whose video rows stay out.

/**
 * Converts one image to JPEG, writing the result next to the source file.
 */
class FoldersFragmentInitList461(private val fragment: FoldersFragment, private val hammelFile: HammelFile) : Lambda<Unit>(1),
    Function1<Unit, Unit> {
    /**
     * The try covers naming and handing off, so a failure there shows the failure banner instead
     * of crashing the sheet.
     */
    override fun invoke(unit: Unit) {
    val imagePath = hammelFile.absolutePath

        try {
                val file = File(imagePath)
                // This holds the parent directory, not a file name; the output goes into the same
                // folder as the source.
                val originalFileName = file.parent
                // For example photo.png becomes photo(jpg).jpg, so the source file is never the
                // output.
                val newFileName = "${file.nameWithoutExtension}(jpg).jpg"
                var outputPdfFile = File(originalFileName, newFileName)
                // Picks a different name when the target exists, so a previous conversion is not
                // overwritten.
                outputPdfFile = renameIfExists(outputPdfFile)

                // The path is read from the HammelFile when the row is tapped, so the output sits
                // beside wherever the file is then.
                fragment.viewModel.convertImageToJpg(outputPdfFile, imagePath)
        } catch (e: Exception) {
            Log.d("TAG", "error = ${e.message}")
            showAlerter(
                R.color.red,
                R.drawable.error,
                fragment,
                fragment.getString(R.string.fail_change_image)
            )
        }
}
}

/**
 * Starts the PDF conversion on the IO dispatcher in the view model's scope, so the work follows
 * the view model's lifetime rather than the fragment's and stays off the main thread.
 */
class FoldersFragmentInitList462(private val fragment: FoldersFragment, private val hammelFile: HammelFile) : Lambda<Unit>(1),
    Function1<Unit, Unit> {
    /**
     * The conversion is handed to the view model with only the file path.
     */
    override fun invoke(unit: Unit) {
        fragment.viewModel.viewModelScope.launch(Dispatchers.IO) { fragment.viewModel.convertToPDF(hammelFile.absolutePath) }
}
}

/**
 * Starts labeling of the image, with an info dialog first unless the skip flag has been saved.
 */
class FoldersFragmentInitList463(private val fragment: FoldersFragment, private val hammelFile: HammelFile) :
    Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        // The flag defaults to false, so the dialog appears on first use.
        val prefManager = PreferenceManager.getDefaultSharedPreferences(fragment.attachedContext)
                        // Once the user picks the never-show-again button, the info dialog is
                        // skipped and labeling starts directly.
                        if (prefManager.getBoolean(fragment.SKIP, false)) {
                            fragment.labelingImageFromUri(hammelFile.absolutePath)
                        } else {
                            val imagePath = hammelFile.absolutePath
                            AlertDialog.Builder(fragment.attachedContext).apply {
                                setTitle(fragment.getString(R.string.informations))
                                setMessage(fragment.getString(R.string.labeling_desc1) + "\n" + fragment.getString(R.string.labeling_desc2))
                                // Both buttons run labeling; they differ only in whether the skip
                                // flag is saved.
                                setPositiveButton(fragment.getString(R.string.ok)) { _, _ ->
                                    fragment.labelingImageFromUri(imagePath)
                                }
                                // apply() changes the in-memory preferences at once and writes to
                                // disk later, so the next tap already sees the flag.
                                setNegativeButton(fragment.getString(R.string.never_show_again)) { _, _ ->
                                    PreferenceManager.getDefaultSharedPreferences(fragment.attachedContext)
                                        .edit().putBoolean(fragment.SKIP, true).apply()
                                    fragment.labelingImageFromUri(imagePath)
                                }
                            }.create().apply {
                                // The buttons exist only after show(), so the all-caps change must
                                // come after it.
                                show()
                                getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
                                getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
                            }
                        }
    }
}

/**
 * JPG compression is left to the fragment, which gets only the source path.
 */
class FoldersFragmentInitList464(private val fragment: FoldersFragment, private val hammelFile: HammelFile) :
    Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        fragment.compressJpg(hammelFile.absolutePath)
    }
}

/**
 * PNG compression runs on the IO dispatcher; the view model gets the context and the source as a
 * File.
 */
class FoldersFragmentInitList465(private val fragment: FoldersFragment, private val hammelFile: HammelFile) :
    Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
                    fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                        fragment.viewModel.compressPngImage(fragment.attachedContext, File(hammelFile.absolutePath))
                    }
            }
    }

