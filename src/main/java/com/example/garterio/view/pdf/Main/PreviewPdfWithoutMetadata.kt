/*
 * Loads the PDF with the given password and renders each page to a bitmap in the caller's
 * coroutine context. For each page it switches to Main, wraps the bitmap in a white frame 2000
 * pixels tall with 50-pixel margins, and appends it to the activity's page container. Each page
 * view gets click and border-visibility listeners tied to the model. When all pages are done, or
 * when any exception occurs, the model's page count and thumbnails are refreshed on Main and the
 * progress bar is hidden, so the screen leaves its loading state either way.
 */
package com.example.garterio.view.pdf.Main

import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import com.example.garterio.view.pdf.CustomViews.BorderedImageView
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Renders PDF pages and adds preview views. */
suspend fun previewPdfWithoutMetadata(uri: Uri, activity: PDFActivity, model: PDFViewModel, password: String = "") {
    try {
        // PdfBox-Android needs its resources initialized before any document is loaded or
        // rendered, so this runs first on every preview.
        PDFBoxResourceLoader.init(activity.applicationContext)
        val inputStream = activity.contentResolver.openInputStream(uri)
        val document = PDDocument.load(inputStream, password, MemoryUsageSetting.setupMainMemoryOnly())
        val pdfRenderer = PDFRenderer(document)
        // The page count comes from the catalog's page tree. A document with zero pages skips the
        // loop but still refreshes the model below.
        val pageCount = document.documentCatalog.pages.count

        for (i in 0 until pageCount) {
            // The page index is zero-based, so i runs from 0 to pageCount − 1. renderImage with no
            // scale argument renders at scale 1.
            val bitmap = pdfRenderer.renderImage(i)
            withContext(Dispatchers.Main) {
                val pageContainerWrapper = FrameLayout(activity).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        2000
                    ).apply {
                        topMargin = 50
                        bottomMargin = 50
                    }
                    setBackgroundColor(Color.WHITE)
                }

                val imageView = BorderedImageView(activity).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    setImageBitmap(bitmap)
                }

                imageView.setOnClickListener(PDFViewModelLambda7(activity, imageView, model, 3))
                imageView.setOnBorderVisibilityChanged(ImageViewBorderListener(model, activity, 7))
                imageView.hideBorder()

                pageContainerWrapper.addView(imageView)
                activity.binding.pageContainer.addView(pageContainerWrapper)
            }
        }

        document.close()
        inputStream?.close()
        withContext(Dispatchers.Main) {
            model.updatePageCount(activity)
            model.updatePageThumbnails(activity)
            activity.binding.progressBar2.visibility = View.GONE
        }
    } catch (e: Exception) {
        // This repeats the success-path finish, so any pages added before the failure are still
        // counted and given thumbnails.
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            Log.d("previewPdfWithoutMetadata", "Error previewing PDF: ${e.message}")
            Toast.makeText(activity, "Error previewing PDF: ${e.message}", Toast.LENGTH_LONG).show()
            model.updatePageCount(activity)
            model.updatePageThumbnails(activity)
            activity.binding.progressBar2.visibility = View.GONE
        }
    }
}
