package com.example.garterio.view.pdf.Export

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import com.example.garterio.view.pdf.Main.PDFActivity
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch

/**
 * Export screen model: draws pages and elements to bitmaps and writes the document through one of
 * the four exporters, chosen by the password and the compress switch of the export screen.
 */
class ExportViewModel : ViewModel() {
    /** Set by the export screen before saveAsPDF; an empty password writes an unprotected file. */
    var password: String = ""
    /**
     * Together with password, this picks one of four exporters in saveAsPDF.
     */
    var compress: Boolean = false

    /** The page as drawn on screen, at its full size. */
    fun getBitmapFromView(view: FrameLayout): Bitmap = onMain {
        // createBitmap throws when width or height is 0, so this is only called for a laid-out
        // view; getBitmapFromView2 checks that first.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        bitmap
    }

    /** Views are drawn on the main thread: the exporters run on IO while the editor may still lay them out. */
    private fun <T> onMain(block: () -> T): T =
        if (Looper.myLooper() == Looper.getMainLooper()) block() else runBlocking(Dispatchers.Main) { block() }

    /** The preview of a page; null while the page has no size yet. */
    fun getBitmapFromView2(view: FrameLayout): Bitmap? {
        // A page that has not been measured yet has a width or height of 0.
        if (view.width <= 0 || view.height <= 0) return null
        return getBitmapFromView(view)
    }

    /** One element drawn to a PNG, Base64-encoded, as the metadata stores images and shapes. */
    fun getBitmapAsString(view: View): String {
        // coerceAtLeast(1) lets an element that has not been measured yet give a 1x1 PNG instead
        // of throwing.
        val bitmap = Bitmap.createBitmap(
            view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        // Only the drawing goes to the main thread; compressing and encoding stay on the calling
        // thread.
        onMain { view.draw(Canvas(bitmap)) }
        val out = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        // DEFAULT breaks the output into lines of 76 characters, so any reader must accept
        // newlines.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
    }

    /**
     * The export runs on IO inside scope, so cancelling scope stops it; callback is passed on to
     * the exporter.
     */
    fun saveAsPDF(
        scope: CoroutineScope,
        context: Context,
        activity: PDFActivity,
        fileToSave: File,
        callback: (Boolean) -> Unit
    ) {
        // filePath is read here, on the calling thread, before the switch to IO.
        val filePath = activity.filePath
        scope.launch(Dispatchers.IO) {
            // Order matters: password plus compress is tested first. Password "x" with compress on
            // gives CompressPdfWithPasswordRunner; an empty password with compress on gives
            // CompressPdfWithoutPasswordJob.
            when {
                password.isNotEmpty() && compress ->
                    CompressPdfWithPasswordRunner(filePath, fileToSave, activity, this@ExportViewModel, password, callback).run()
                password.isNotEmpty() ->
                    GeneratePdfWithPasswordAction(filePath, fileToSave, activity, this@ExportViewModel, password, callback)()
                compress ->
                    CompressPdfWithoutPasswordJob(activity, fileToSave, filePath, this@ExportViewModel, callback)()
                else ->
                    generatePdfWithoutPassword(filePath, fileToSave, activity, this@ExportViewModel, callback)
            }
        }
    }
}
