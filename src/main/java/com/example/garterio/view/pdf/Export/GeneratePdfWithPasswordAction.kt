/*
 * Exports every page in the activity's page container as one password-protected PDF, and embeds a
 * JSON description of each page's views. Borders are hidden on the main thread first. Each page
 * FrameLayout is then rendered to a bitmap and drawn as a JPEG image that fills a page of the same
 * size. Its child views are recorded as JSON. The JSON is stored in the document information
 * dictionary, the document is encrypted with the given password and saved under a timestamped
 * name. The callback then receives true, or false if any exception occurs, and in both cases it
 * runs on the main thread.
 */
package com.example.garterio.view.pdf.Export

import android.os.Environment
import android.widget.EditText
import android.widget.FrameLayout

import com.example.garterio.view.pdf.CustomViews.BorderedImageView
import com.example.garterio.view.pdf.CustomViews.DrawingView
import com.example.garterio.view.pdf.CustomViews.ShapeView
import com.example.garterio.view.pdf.Main.PDFActivity
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * fileToSave is used as the target directory, not as the file itself, and only when filePath is
 * non-empty.
 */
class GeneratePdfWithPasswordAction(private val filePath: String,
                                    private val fileToSave: File,
                                    private val mainActivity: PDFActivity,
                                    private val model: ExportViewModel,
                                    private val pass: String,
                                    private val callback: (Boolean) -> Unit) {
    suspend operator fun invoke() {

       // The with block gives direct access to the activity's binding.
       with(mainActivity){
        // withContext suspends until hiding finishes, so the border and focus changes are applied
        // before any page is captured.
        withContext(Dispatchers.Main) {
            HideBordersAction(mainActivity).invoke()
        }

        val metadata = JSONObject()
        val pagesArray = JSONArray()

           // An empty filePath selects the public Downloads folder, whatever fileToSave holds.
           val directory =  if (filePath.isNotEmpty())
               fileToSave
           else
                File(
                    Environment.getExternalStorageDirectory().absolutePath,
                    Environment.DIRECTORY_DOWNLOADS
                )


           // The pattern has second resolution, so every export in the same second maps to the
           // same file name.
           val dateTime = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
           val file = File(directory.absolutePath, "PDF_$dateTime.pdf")

       var document = PDDocument()
       // use closes the document after the try block, including after a caught exception.
       document.use {
           try {
               // Every child must be a FrameLayout; any other view throws ClassCastException,
               // which the catch below reports as failure.
               for (i in 0 until binding.pageContainer.childCount) {
                   // Retrieve the i-th child FrameLayout view
                   val pageView = binding.pageContainer.getChildAt(i) as FrameLayout

                   // Convert the FrameLayout into an image
                   val pageBitmap = model.getBitmapFromView(pageView)

                   // Create a new blank page with dimensions equivalent to the bitmap
                   val width = pageBitmap.width
                   val height = pageBitmap.height
                   // Pixels map one to one onto PDF points, so a 1080x1920 bitmap gives a
                   // 1080x1920 pt page.
                   val pdPage = PDPage(PDRectangle(width.toFloat(), height.toFloat()))
                   document.pages.add(pdPage)


                   // Open a content stream to draw onto the page
                   var contentStream = PDPageContentStream(document, pdPage)

                   // The bitmap is embedded with lossy JPEG compression.
                   val img = JPEGFactory.createFromImage(document, pageBitmap)
                   // Draw the entire bitmap onto the PDF
                   contentStream.drawImage(img, 0f, 0f, width.toFloat(), height.toFloat())

                   // Finish writing and close the content stream
                   contentStream.close()

                   val pageObject = JSONObject()
                   val elementsArray = JSONArray()
                   // Elements keep the page's child order, which is their drawing order.
                   for (j in 0 until pageView.childCount) {
                       val child = pageView.getChildAt(j)
                       val elementObject = JSONObject()
                       // The when has no else, so a child of any other type still adds an empty
                       // object, keeping the element count equal to the child count.
                       when (child) {
                           is DrawingView -> {
                               elementObject.put("type", "DrawingView")
                               elementObject.put("paths", child.getPathsAsString())
                           }
                           is ShapeView -> {
                               elementObject.put("type", "ShapeView")
                               // The string template writes a null imageUri as the text "null".
                               elementObject.put("uri", "${child.imageUri}")
                               elementObject.put(
                                   "bitmap",
                                   model.getBitmapAsString(child)
                               )

                               // x and y are the view's pixel positions including translation,
                               // relative to the page view.
                               elementObject.put("x", child.x)
                               elementObject.put("y", child.y)
                               elementObject.put("width", child.width)
                               elementObject.put("height", child.height)
                               // The key is omitted when there is no tint, so readers must treat
                               // its absence as no tint.
                               child.colorTint?.let { elementObject.put("tintColorValue", it) }
                               // Rotation is truncated to whole degrees, so 45.7 is stored as 45.
                               elementObject.put("rotation", child.rotation.toInt())
                           }

                           is BorderedImageView -> {
                               elementObject.put("type", "ImageView")
                               elementObject.put("uri", "${child.imageUri}")
                               elementObject.put(
                                   "bitmap",
                                   model.getBitmapAsString(child)
                               )
                               elementObject.put("x", child.x)
                               elementObject.put("y", child.y)
                               elementObject.put("width", child.width)
                               elementObject.put("height", child.height)
                               elementObject.put("rotation", child.rotation.toInt())
                           }


                           is EditText -> {
                               elementObject.put("type", "EditText")
                               elementObject.put("text", child.text.toString())
                               elementObject.put("x", child.x)
                               elementObject.put("y", child.y)
                               elementObject.put("width", child.width)
                               elementObject.put("height", child.height)
                               // The colour comes from the view's tag when it holds an Int; any
                               // other tag, including none, falls back to the fixed value.
                               elementObject.put("textColor", child.tag as? Int ?:  -0x1000000)
                               // textSize is in pixels and is truncated, so 42.9 becomes 42.
                               elementObject.put("textSize", child.textSize.toInt())
                           }

                       }
                       elementsArray.put(elementObject)
                   }
                   pageObject.put("elements", elementsArray)
                   pagesArray.put(pageObject)
               }

               // Store the page layout as JSON in the document information
               metadata.put("pages", pagesArray)
               // The JSON is stored as a string under a custom key, so it can be read back from
               // the document information once the PDF is opened.
               document.documentInformation.cosObject.setString(
                   COSName.getPDFName("Metadata"),
                   metadata.toString()
               )

               // A default AccessPermission grants all permissions to the user password.
               val accessPermission = AccessPermission()

               // The same password serves as owner and user password, and it is applied with a
               // 128-bit key.
               val protectionPolicy = StandardProtectionPolicy(pass, pass, accessPermission)
                   .apply {
                       encryptionKeyLength = 128
                       permissions = accessPermission
                   }

               // protect only registers the policy; encryption is carried out when save writes the
               // file.
               document.protect(protectionPolicy)
               document.save(file)

               // The callback is switched to the main thread so it can update the UI.
               withContext(Dispatchers.Main) {
                   SuccessCallbackAction(callback).invoke()
               }
           } catch (e: Exception) {
               // Rendering, casting and I/O errors all end here, and no partial success is
               // reported.
               e.printStackTrace()
               withContext(Dispatchers.Main) {
                   FailureCallbackAction(callback).invoke()
               }
           }
       }


    }}
}
