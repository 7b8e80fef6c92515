/*
 * Merges the given PDFs in list order into one file in private storage, has the view model save it
 * in the first input's folder, and posts the outcome to _mergePdf.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.renameIfExists
import com.example.garterio.helper.ViewState
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class MergePdfWithoutMetadataTask(
    private val model: FoldersViewModel,
    private val privateStoragePath: String,
    private val files: List<File>
) {
    suspend fun run() {
        val directory = files.first().parent
        val pdfMerger = PDFMergerUtility()
        val mergingFile = File(privateStoragePath, "merged.pdf").renameIfExists()
        files.forEach { file ->
            pdfMerger.addSource(FileInputStream(file))
        }
        pdfMerger.destinationStream = FileOutputStream(mergingFile)
        pdfMerger.mergeDocuments()
        pdfMerger.destinationStream.close()
        val (result, path) = model.saveMergedPdfToDownloads(mergingFile, outputPath = directory)
        val mergeResult = model._mergePdf
        // On success the pair holds the first input's path and the saved path; unlike the metadata
        // variant, the private merged file is kept and nothing is deleted on failure.
        if (result)
            mergeResult.postValue(
                ViewState.Success(
                    Pair(files.first().absolutePath, path)
                )
            )
        else
            mergeResult.postValue(ViewState.Error(message = "Can not save file"))
    }
}
