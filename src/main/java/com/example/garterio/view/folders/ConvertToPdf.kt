/*
 * Renders one image as a single-page PDF beside it and reports through _convertToPDFResult: first
 * Loading, then Success with the PDF file, or Error holding the PDF's path.
 */
package com.example.garterio.view.folders

import android.graphics.pdf.PdfDocument
import com.example.garterio.helper.renameIfExists
import com.example.garterio.helper.ViewState
import java.io.File
import java.io.FileOutputStream

internal suspend fun FoldersViewModel.convertToPDF(imagePath: String) {
    _convertToPDFResult.postValue(ViewState.Loading())

    val imageFile = File(imagePath)
    val documentFormat = PdfDocument()

    // The path is built before the try block so the catch can report it.
    val destinationPDFFile =
        File(imageFile.parent, "${imageFile.nameWithoutExtension}(pdf).pdf")
            .renameIfExists()

    try {
        val bitmapImage = readImageFile(imagePath)

        // The page size is the bitmap's pixel size and the page number is 1, so a 1200x800 image
        // gives a 1200x800 page that the bitmap drawn at 0,0 fills exactly.
        val pageInfo = PdfDocument.PageInfo.Builder(
            bitmapImage.width, bitmapImage.height, 1
        ).create()

        val page = documentFormat.startPage(pageInfo)

        page.canvas.drawBitmap(bitmapImage, 0F, 0F, null)

        documentFormat.finishPage(page)

        documentFormat.writeTo(FileOutputStream(destinationPDFFile))
    } catch (e: Exception) {
        e.printStackTrace()
        _convertToPDFResult.postValue(ViewState.Error(message = destinationPDFFile.absolutePath))
        // Returning here skips Success, and the finally block still closes the document.
        return
    } finally {
        documentFormat.close()
    }

    _convertToPDFResult.postValue(
        ViewState.Success(
            data = destinationPDFFile
        )
    )
}
