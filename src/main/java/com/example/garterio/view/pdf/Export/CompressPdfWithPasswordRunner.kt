/*
 * Renders every page in the activity's page container to a half-size bitmap, places each bitmap as
 * a full-page image in a new PDF, and records each page's child views as JSON under a "Metadata"
 * key in the document information. It then encrypts the PDF with pass and saves it to a
 * timestamped file. The work runs on Dispatchers.Default, while hiding borders and invoking the
 * callback switch to Main. The callback gets true after a successful save, or false if an
 * exception is thrown inside the try block.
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
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

//  المهمة المطلوبة من الـ ViewModel
class CompressPdfWithPasswordRunner(
    val filePath: String,
    val fileToSave:File,
    val mainActivity: PDFActivity,
    val model : ExportViewModel,
    val pass: String,
    val callback: (Boolean) -> Unit,

) {

    suspend fun run() = withContext(Dispatchers.Default) {
        //  إخفاء الحدود وإزالة التركيز
        withContext(Dispatchers.Main) {
            // This runs and finishes on Main before any page is captured, so the bitmaps and
            // element data reflect its effect.
            CompressPdfWithoutPasswordHideBorders(mainActivity).run()
        }

        // Gets one JSON object per page, in container order, and is serialized only after the last
        // page is written.
        val pagesArray = JSONArray()

        // تحديد مسار الحفظ
        val saveFolder = if (!filePath.isNullOrEmpty()) {
            // fileToSave is used as the parent folder, not as the output file. The PDF is created
            // inside it below.
            fileToSave
        } else {
            // This is the fallback when filePath is null or empty: the Downloads folder under
            // external storage.
            File(
                Environment.getExternalStorageDirectory().absolutePath,
                Environment.DIRECTORY_DOWNLOADS
            )
        }

        // The pattern gives an eight-digit date, an underscore and a six-digit 24-hour time. Two
        // exports in the same second therefore get the same file name.
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val outputPdfFile = File(saveFolder.absolutePath, "PDF_$dateFormat.pdf")

        // use closes the document after the try/catch finishes, whether it succeeded or failed, so
        // the callback fires before the close.
        PDDocument().use { pdfBoxDocument ->
            try {
                // تحويل كل صفحة إلى صورة وإضافتها للـ PDF مع حفظ بيانات العناصر
                val pageCount = mainActivity.binding.pageContainer.childCount
                for (index in 0 until pageCount) {
                    val pageLayout =
                        mainActivity.binding.pageContainer.getChildAt(index) as FrameLayout
                    val pageBitmapOriginal = model.getBitmapFromView(pageLayout)
                    // Halving with integer division shrinks each side, for example 1080x1921
                    // becomes 540x960. Passing true enables bilinear filtering.
                    val pageBitmap = Bitmap.createScaledBitmap(
                        pageBitmapOriginal,
                        pageBitmapOriginal.width / 2,
                        pageBitmapOriginal.height / 2,
                        true
                    )
                    // Page size in points equals the bitmap size in pixels, so the image is drawn
                    // 1:1 and covers the page from the origin.
                    val pdfPageSize = PDRectangle(
                        pageBitmap.width.toFloat(),
                        pageBitmap.height.toFloat()
                    )

                    val pdfPage = PDPage(pdfPageSize)
                    pdfBoxDocument.addPage(pdfPage)

                    // Each stream must be closed before moving to the next page or saving.
                    val contentStream = PDPageContentStream(pdfBoxDocument, pdfPage)
                    // LosslessFactory stores the pixels losslessly, so the size saving comes only
                    // from the halving above.
                    val pdImage = LosslessFactory.createFromImage(pdfBoxDocument, pageBitmap)
                    contentStream.drawImage(pdImage, 0f, 0f, pdfPageSize.width, pdfPageSize.height)
                    contentStream.close()

                    val pageObject = JSONObject()
                    val elementsArray = JSONArray()

                    // Children are read in child order, so the JSON keeps their drawing order.
                    val elementCount = pageLayout.childCount
                    for (i in 0 until elementCount) {
                        val element = pageLayout.getChildAt(i)
                        val elementInfo = JSONObject()

                        // The when has no else branch, so any other view type adds an empty object
                        // to elementsArray.
                        when (element) {
                            is EditText -> {
                                elementInfo.put("type", "EditText")
                                elementInfo.put("text", element.text.toString())
                                elementInfo.put("x", element.x)
                                elementInfo.put("y", element.y)
                                elementInfo.put("width", element.width)
                                elementInfo.put("height", element.height)
                                // The colour is read from the view's tag when the tag is an Int,
                                // and is black otherwise.
                                elementInfo.put(
                                    "textColor",
                                    element.tag as? Int ?: Color.BLACK
                                )
                                // textSize is in pixels and truncated, so 15.75 is stored as 15.
                                elementInfo.put("textSize", element.textSize.toInt())
                            }

                            is BorderedImageView -> {
                                elementInfo.put("type", "ImageView")
                                // A null imageUri becomes the string "null", not a JSON null.
                                elementInfo.put(
                                    "uri",
                                    "${element.imageUri}"
                                )
                                elementInfo.put(
                                    "bitmap",
                                    model.getBitmapAsString(element)
                                )

                                elementInfo.put("x", element.x)
                                elementInfo.put("y", element.y)
                                elementInfo.put("width", element.width)
                                elementInfo.put("height", element.height)
                                elementInfo.put("rotation", element.rotation.toInt())

                            }
                            is ShapeView -> {
                                elementInfo.put("type", "ShapeView")
                                elementInfo.put(
                                    "uri",
                                    "${element.imageUri}"
                                )
                                elementInfo.put(
                                    "bitmap",
                                    model.getBitmapAsString(element)
                                )

                                elementInfo.put("x", element.x)
                                elementInfo.put("y", element.y)
                                elementInfo.put("width", element.width)
                                elementInfo.put("height", element.height)
                                // When colorTint is null, the key is left out entirely.
                                element.colorTint?.let {
                                    elementInfo.put("tintColorValue", it)
                                }
                                elementInfo.put("rotation", element.rotation.toInt())

                            }


                            is DrawingView -> {
                                // Only the type and the paths are stored. No position or size is
                                // recorded for drawings.
                                elementInfo.put("type", "DrawingView")
                                elementInfo.put(
                                    "paths",
                                    element.getPathsAsString()
                                )
                            }
                        }

                        elementsArray.put(elementInfo)
                    }

                    pageObject.put("elements", elementsArray)
                    pagesArray.put(pageObject)
                }

                // The shape is {"pages":[{"elements":[...]}, ...]}.
                val metadataString = JSONObject().apply { put("pages", pagesArray) }.toString()
                val info = pdfBoxDocument.documentInformation
                info.cosObject.setString(COSName.getPDFName("Metadata"), metadataString)

                // A default AccessPermission grants every permission.
                val permission = AccessPermission()
                // The same pass is the owner and user password, so opening with it gives full
                // rights.
                val policy = StandardProtectionPolicy(pass, pass, permission).apply {
                    setEncryptionKeyLength(128)
                    permissions = permission
                }
                // protect only registers the policy. Encryption is applied during save.
                pdfBoxDocument.protect(policy)

                pdfBoxDocument.save(outputPdfFile)

                withContext(Dispatchers.Main) {
                    CompressPdfWithoutPasswordSuccess(callback).run()
                }
            } catch (e: Exception) {
                // Failures in capture, encoding, encryption or save land here and are reported as
                // false.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    CompressPdfWithoutPasswordFailure(callback).run()
                }
            }
        }
    }
}
