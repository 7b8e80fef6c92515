package com.example.garterio.view.pdf.Export

import android.graphics.Color
import android.os.Environment
import android.widget.EditText
import android.widget.FrameLayout
import com.example.garterio.view.pdf.CustomViews.BorderedImageView
import com.example.garterio.view.pdf.CustomViews.DrawingView
import com.example.garterio.view.pdf.CustomViews.ShapeView
import com.example.garterio.view.pdf.Main.PDFActivity
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

suspend fun generatePdfWithoutPassword(
    filePath: String,
    fileToSave: File,
    mainActivity: PDFActivity,
    exportViewModel: ExportViewModel,
    callback: (Boolean) -> Unit
) {
    // View preparation runs on the main thread before any page or child view is read, so the loop
    // below sees the prepared layout.
    withContext(Dispatchers.Main) { HideBordersAction(mainActivity).invoke() }
    val jsonData = JSONObject()
    val pagesArray = JSONArray()
    // A non-empty path means the chosen directory is used, otherwise the public Downloads folder
    val path = if (filePath.isNotEmpty()) {
        fileToSave
    } else {
        val rootPath = Environment.getExternalStorageDirectory().absolutePath
        File(rootPath, Environment.DIRECTORY_DOWNLOADS)
    }

    val formatter = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
    val currentDateTime = formatter.format(Date())
    // The name has only second resolution, so two exports within the same second into the same
    // folder get the same file name.
    val outputFile = File(path.absolutePath, "PDF_$currentDateTime.pdf")
    val document = PDDocument()

    // use closes the document after a successful save or a failure.
    document.use {
        try {
            // Iterate through the page container
            val pageCount = mainActivity.binding.pageContainer.childCount
            // Pages are added in container order, so PDF page i and pagesArray entry i describe
            // the same FrameLayout.
            for (i in 0 until pageCount) {
                // Get the current FrameLayout representing a page
                val frameLayout = mainActivity.binding.pageContainer.getChildAt(i) as FrameLayout

                // Generate a Bitmap from the FrameLayout
                val bitmap = exportViewModel.getBitmapFromView(frameLayout)

                // Create a new PDPage with custom dimensions
                val customPageSize =
                    PDRectangle(bitmap.width.toFloat(), bitmap.height.toFloat()) // Set custom page size based on the bitmap
                // The page size is the bitmap size in pixels, so one pixel maps to one PDF unit
                // and the image fills the page exactly. For example, a 1080x1920 bitmap gives a
                // 1080x1920 page.
                val page = PDPage(customPageSize)

                // Add the page to the document
                document.addPage(page)

                // Prepare to write the bitmap to the PDF page
                val contentStream = PDPageContentStream(document, page)

                // Draw the bitmap onto the page
                contentStream.drawImage(
                    LosslessFactory.createFromImage(document, bitmap),
                    0f,
                    0f,
                    customPageSize.width,
                    customPageSize.height
                )

                // Close the content stream for this page
                contentStream.close()


                val pageJson = JSONObject() // Create a new JSONObject for each page
                val elementsArray = JSONArray() // Create a new JSONArray for elements within a page

                val childCount = frameLayout.childCount
                for (index in 0 until childCount) {
                    val child = frameLayout.getChildAt(index)
                    // Every child gets an entry, even unsupported ones, which stay empty objects,
                    // so element index always matches child index in the FrameLayout.
                    val childData = JSONObject()

                    when (child) {
                        is EditText -> {
                            childData.put("type", "EditText")
                            childData.put("text", child.text.toString())
                            // These are the view's x and y properties, which include any
                            // translation, rather than only its layout position.
                            childData.put("x", child.x)
                            childData.put("y", child.y)
                            childData.put("width", child.width)
                            childData.put("height", child.height)
                            // The tag is read as the text colour; any tag that is not an Int falls
                            // back to black.
                            childData.put("textColor", child.tag as? Int ?: Color.BLACK)
                            childData.put("textSize", child.textSize.toInt())
                        }

                        is BorderedImageView -> {
                            childData.put("type", "ImageView")
                            childData.put("uri", "${child.imageUri}")
                            childData.put("bitmap", exportViewModel.getBitmapAsString(child))
                            childData.put("x", child.x)
                            childData.put("y", child.y)
                            childData.put("width", child.width)
                            childData.put("height", child.height)
                            childData.put("rotation", child.rotation.toInt())

                        }

                        is ShapeView -> {
                            childData.put("type", "ShapeView")
                            childData.put("uri", "${child.imageUri}")
                            childData.put(
                                "bitmap",
                                exportViewModel.getBitmapAsString(child)
                            )
                            childData.put("x", child.x)
                            childData.put("y", child.y)
                            childData.put("width", child.width)
                            childData.put("height", child.height)

                            // The tint key is written only when a tint is set, so readers must
                            // treat it as optional.
                            child.getColorTint()?.let {
                                childData.put(
                                    "tintColorValue",
                                    it.toInt()
                                )
                            }
                            childData.put(
                                "rotation",
                                child.rotation.toInt()
                            )
                        }

                        is DrawingView -> {
                            childData.put("type", "DrawingView")
                            // Drawings store only their paths, without position or size keys.
                            childData.put("paths", child.getPathsAsString())
                        }

                        else -> {
                            // Other views are stored as empty entries
                        }
                    }
                    elementsArray.put(childData) // Add each element to the array
                }

                pageJson.put("elements", elementsArray) // Add the elements array to the page JSON
                pagesArray.put(pageJson) // Add the page JSON to the pages array
            }

            // Store the entire structured JSON in the PDF metadata
            jsonData.put("pages", pagesArray)
            val info = document.documentInformation
            // The whole editable layout is stored as one JSON string under the "Metadata" key of
            // the info dictionary, shaped as {"pages":[{"elements":[...]}]}.
            info.cosObject.setString(COSName.getPDFName("Metadata"), jsonData.toString())
            // Save the document to the specified path
            document.save(outputFile)

            // The callback is always invoked on the main thread, whether the save succeeds or
            // fails.
            withContext(Dispatchers.Main) { SuccessCallbackAction(callback).invoke() }

        } catch (e: Exception) {
            // Handle any errors that occur during PDF generation
            e.printStackTrace()
            // Any exception during rendering, serialising or saving is reported as one failure.
            withContext(Dispatchers.Main) { FailureCallbackAction(callback).invoke() }
        }
    }
}
