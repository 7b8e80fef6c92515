/*
 * One click listener covers two cases, chosen by classId. Given a dialog, it closes the dialog and
 * opens the export fragment. Given a DrawingView, it saves the drawn signature through Hawk as PNG
 * bytes under a time-based key, with its colour stored under that key plus _color. It then appends
 * the key to the signature_keys list, hides the drawing area and shows the signature dialog.
 */
package com.example.garterio.view.pdf.Main

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import com.example.garterio.view.pdf.CustomViews.DrawingView
import com.orhanobut.hawk.Hawk
import java.io.ByteArrayOutputStream

class PDFViewModelLambda3 private constructor(
    private val classId: Int,
    private val callback: KeyEvent.Callback,
    private val model: PDFViewModel,
    private val activity: PDFActivity
) :
    View.OnClickListener {

    /**
     * Each public constructor sets classId so that the cast in onClick matches the type of
     * callback it received.
     */
    constructor(dialog: AlertDialog, model: PDFViewModel, activity: PDFActivity) : this(0, dialog, model, activity)

    constructor(view: DrawingView, activity: PDFActivity, model: PDFViewModel) : this(1, view, model, activity)

    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                (callback as Dialog).dismiss()
                model.showExportFragment(activity)
            }

            else -> {
                val view = callback as DrawingView
                // Get the combined bitmap
                val combinedBitmap: Bitmap = view.combinedBitmap
                val byteArrayOutputStream = ByteArrayOutputStream()
                // PNG is lossless, so the quality value of 100 has no effect.
                combinedBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                val byteArray: ByteArray = byteArrayOutputStream.toByteArray()


                // Generate a unique key for the signature
                val key = "signature_" + System.currentTimeMillis()
                // Store the ByteArray in Hawk
                Hawk.put(key, byteArray)
                // For a key such as signature_1234, the colour goes under signature_1234_color.
                val colorKey = "${key}_color"
                Hawk.put(colorKey, view.currentColor)
                // Retrieve the existing list of keys, or create a new one
                var signatureKeys = Hawk.get<MutableList<String>?>("signature_keys", ArrayList())
                signatureKeys!!.add(key)

                // Store the updated list of keys in Hawk
                Hawk.put("signature_keys", signatureKeys)
                activity.binding.addsignature.visibility = View.GONE
                model.showSignatureDialog(activity)
            }
        }
    }
}
