/*
 * Exports the pages in the activity's page container as an image-only PDF, with the editable
 * layout stored alongside it. Borders are hidden on the main thread before any page is captured.
 * Each page FrameLayout is rendered to a bitmap, halved in size, and drawn as the only content of
 * a new PDF page. The same pass turns the page's child views into JSON, which is written into the
 * document information before saving. The callback runs on the main thread: true after a
 * successful save, false if anything throws.
 */
package com.example.garterio.view.pdf.Export

import android.graphics.Bitmap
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

class CompressPdfWithoutPasswordJob(
    private val mainActivity : PDFActivity,
    private val fileToSave: File,
    private val filePath: String,
    private val model: ExportViewModel,
    private val callback: (Boolean) -> Unit,
){
    suspend operator fun invoke(){
        withContext(Dispatchers.Main) {
            mainActivity.hideAllBordersAndRemoveFocus()
        }
        val jsonPages = JSONArray()

        // An empty filePath sends output to the external storage Downloads folder; otherwise
        // fileToSave itself is used as the target directory.
        val directory = if (filePath.isNotEmpty() ) fileToSave
        else File(Environment.getExternalStorageDirectory().absolutePath, Environment.DIRECTORY_DOWNLOADS)

        // The name is second-precision only, so two exports in the same second to the same
        // directory produce the same file name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imagePdfFile = File(directory.absolutePath, "PDF_$timeStamp.pdf")

        val imageDocument = PDDocument()

        // use closes the document whether saving succeeds or an exception reaches the catch block.
        imageDocument.use {
            try {
                val pageCount = mainActivity.binding.pageContainer.childCount

                for (i in 0 until pageCount) {
                    // Each child of pageContainer is assumed to be a FrameLayout; any other view
                    // throws ClassCastException, which the catch turns into callback(false).
                    val container = mainActivity.binding.pageContainer.getChildAt(i) as FrameLayout
                    val bitmap = model.getBitmapFromView(container)

                    // Integer halving, e.g. 1081x1500 becomes 540x750; a 1-pixel side becomes 0,
                    // which makes createScaledBitmap throw.
                    val scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, true)


                    // Page size in points equals the scaled pixel size, so the image drawn at (0,
                    // 0) fills the page exactly.
                    val rectangle = PDRectangle(scaledBitmap.width.toFloat(), scaledBitmap.height.toFloat())

                    val pdPage = PDPage(rectangle)
                    imageDocument.pages.add(pdPage)

                    val contentStream = PDPageContentStream(imageDocument, pdPage)
                    val pdImage = LosslessFactory.createFromImage(imageDocument, scaledBitmap)
                    contentStream.drawImage(pdImage, 0f, 0f, rectangle.width, rectangle.height)
                    // The stream has to be closed before the next page is added or the document is
                    // saved.
                    contentStream.close()

                    val pageJson = JSONObject()
                    val elementsJson = JSONArray()

                    // Elements keep the child order of the page; a view of any other type still
                    // adds an empty JSON object at the put below.
                    for (j in 0 until container.childCount) {
                        val childView = container.getChildAt(j)
                        val elementJson = JSONObject()

                        when (childView) {
                            is EditText -> {
                                elementJson.put("type", "EditText")
                                elementJson.put("text", childView.text.toString())
                                elementJson.put("x", childView.x)
                                elementJson.put("y", childView.y)
                                elementJson.put("width", childView.width)
                                elementJson.put("height", childView.height)

                                // Text colour is read from the view's tag and falls back to black
                                // when the tag is not an Int.
                                elementJson.put("textColor", childView.tag as? Int ?: Color.BLACK)
                                // textSize is in pixels and is truncated, e.g. 42.7 is stored as
                                // 42.
                                elementJson.put("textSize", childView.textSize.toInt())
                            }
                            is BorderedImageView -> {
                                elementJson.put("type", "ImageView")
                                elementJson.put("uri", "${childView.imageUri}")
                                elementJson.put("bitmap", model.getBitmapAsString(childView))

                                elementJson.put("x", childView.x)
                                elementJson.put("y", childView.y)
                                elementJson.put("width", childView.width)

                                elementJson.put("height", childView.height)

                                elementJson.put("rotation", childView.rotation.toInt())
                            }
                            is ShapeView -> {
                                elementJson.put("type", "ShapeView")
                                elementJson.put("uri", "${childView.imageUri}")
                                elementJson.put("bitmap", model.getBitmapAsString(childView))

                                elementJson.put("x", childView.x)
                                elementJson.put("y", childView.y)
                                elementJson.put("width", childView.width)
                                elementJson.put("height", childView.height)
                                // The tint key is written only when a tint is set, so readers must
                                // treat it as optional.
                                childView.colorTint?.let { elementJson.put("tintColorValue", it.toInt()) }
                                elementJson.put("rotation", childView.rotation.toInt())
                            }
                            is DrawingView -> {
                                elementJson.put("type", "DrawingView")
                                elementJson.put("paths", childView.getPathsAsString())
                            }
                        }

                        elementsJson.put(elementJson)
                    }

                    pageJson.put("elements", elementsJson)
                    jsonPages.put(pageJson)
                }

                val json = JSONObject()
                json.put("pages", jsonPages)

                // The editable page layout is kept as JSON in the document information
                val pdf = imageDocument.documentInformation
                // The layout JSON is stored as a string under a custom Metadata key in the
                // information dictionary, not as an XMP stream.
                pdf.cosObject.setString(COSName.getPDFName("Metadata"), json.toString())

                imageDocument.save(imagePdfFile)


                // Success is reported only after save returns without throwing.
                withContext(Dispatchers.Main){
                    callback(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main){
                    callback(false)
                }
            }
        }
    }
}
