/*
 * Merges several PDFs into one and combines the per-page JSON kept under each document's Metadata
 * info entry. First every input is opened only to look for that entry. If any input lacks it, the
 * work goes to MergePdfWithoutMetadataTask. Otherwise the pages arrays are joined in file order,
 * the files are merged in that same order, and the joined JSON is written into the result before
 * the view model saves it.
 */
package com.example.garterio.view.folders

import com.example.garterio.helper.renameIfExists
import androidx.lifecycle.viewModelScope
import com.example.garterio.helper.ViewState
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class MergePdfWithMetadataTask(
    private val model: FoldersViewModel,
    private val privateStoragePath: String,
    private val files: List<File>
) {
    suspend fun run() {
        // Stays true only if every input has a Metadata string; one missing entry turns it false
        // and selects the plain merge.
        var hasNull = true
        files.forEach { item ->
            val pdfDocument = PDDocument.load(item, MemoryUsageSetting.setupMainMemoryOnly())
            val metadata = pdfDocument.documentInformation.cosObject.getString("Metadata")
            pdfDocument.close()
            if (metadata == null)
                hasNull = false
        }
        if (!hasNull) {
            val mergeResult = model._mergePdf
            try {
                mergeResult.postValue(ViewState.Loading())
                // The fallback runs in a new coroutine on the IO dispatcher, so this run returns
                // at once and the fallback task posts the final result itself; the catch only
                // covers starting that coroutine.
                model.viewModelScope.launch(Dispatchers.IO) {
                    MergePdfWithoutMetadataTask(model, privateStoragePath, files).run()
                }
            } catch (e: Exception) {
                mergeResult.postValue(ViewState.Error(message = e.message))
            }
            return
        }
        val directory = files.first().parent
        val pdfMerger = PDFMergerUtility()
        // The merge is built in private storage under a name passed through renameIfExists; the
        // saved copy goes to the first input's folder.
        val mergingFile = File(privateStoragePath, "merged.pdf").renameIfExists()
        val mergedMetadata = JSONObject()
        val pagesToAdd = JSONArray()
        files.forEach { file ->
            val pdfDocument = PDDocument.load(file, MemoryUsageSetting.setupMainMemoryOnly())
            val pdfCurrentMetadata = pdfDocument.documentInformation.cosObject.getString("Metadata")
            if (pdfCurrentMetadata != null) {
                // Each page's elements are copied into a fresh array before the page is appended,
                // so pages keep the order in which the sources are added to the merger. For
                // example, inputs with 2 and 3 pages give a pages array of 5, with the first
                // file's pages first.
                val obj = JSONObject(pdfCurrentMetadata)
                val pages = obj.getJSONArray("pages")
                for (i in 0 until pages.length()) {
                    val page = pages.getJSONObject(i)
                    val elements = page.getJSONArray("elements")
                    val pageContent = JSONArray()
                    for (j in 0 until elements.length()) {
                        val element = elements.getJSONObject(j)
                        pageContent.put(element)
                    }
                    page.put("elements", pageContent)
                    pagesToAdd.put(page)
                }
            }
            pdfDocument.close()
            pdfMerger.addSource(FileInputStream(file))
        }
        pdfMerger.destinationStream = FileOutputStream(mergingFile)
        pdfMerger.mergeDocuments()
        pdfMerger.destinationStream.close()
        // The merged file is loaded again from disk so the combined JSON can be set as its
        // Metadata entry and saved back over the same file.
        FileInputStream(mergingFile).use {
            PDDocument.load(it, MemoryUsageSetting.setupMainMemoryOnly())
        }.use { document ->
            mergedMetadata.put("pages", pagesToAdd)
            document.documentInformation.cosObject.setString(
                COSName.getPDFName("Metadata"),
                mergedMetadata.toString()
            )
            document.save(mergingFile)
        }
        val (result, path) = model.saveMergedPdfToDownloads(mergingFile, outputPath = directory)
        val mergeResult = model._mergePdf
        // The private copy is deleted in both outcomes; on failure, path must not be null, and the
        // file at that path is removed.
        mergingFile.delete()
        if (result)
            mergeResult.postValue(
                ViewState.Success(
                    Pair(files.first().absolutePath, path)
                )
            )
        else {
            File(path!!).delete()
            mergeResult.postValue(ViewState.Error(message = "Cannot save file"))
        }
    }
}
