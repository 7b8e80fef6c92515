package com.example.garterio.view.folders

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.example.garterio.helper.showAlerter
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.label.ImageLabel
import gyoom.hammel.R

/**
 * What FoldersFragmentInitListLambda(11) does (that class stays out with the other areas' branches):
 * one result dialog per barcode read (copy, save in a file, open a link), or the not-found alert.
 */
fun FoldersFragment.showBarcodes(list: List<*>) {
    if (list.isEmpty()) {
        showBarCodeNotFoundAlert()
    } else (list as List<Barcode>).forEach { barcode ->
        val contentValue: String = barcode.rawValue ?: ""
        val type: Int = barcode.valueType
        val isUri: Boolean = type == Barcode.TYPE_URL
        val message: String =
            if (isUri) getString(R.string.uri_is) else getString(R.string.barcode_value) + contentValue
        val alert: AlertDialog = AlertDialog.Builder(attachedContext)
            .setTitle(getString(R.string.result)).setMessage(message)
            .setPositiveButton(getString(R.string.copy_value), copyValue(fragment = this, value = contentValue))
            .setNegativeButton(getString(R.string.save_in_file), saveBarCodeInFile(fragment = this, barcodeValue = contentValue))
            .setNeutralButton(if (isUri) getString(R.string.open_url_in_browser) else getString(R.string.cancel),
                open(fragment = this, url = contentValue, isUri = isUri))
            .show()
        alert.apply {
            getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false)
            getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false)
            getButton(AlertDialog.BUTTON_NEUTRAL).setAllCaps(false)
        }
    }
}

/** What FoldersFragmentInitListLambda(9) does: one dialog per label found in the image. */
fun FoldersFragment.showImageLabels(list: List<*>) {
    (list as List<ImageLabel>).forEach { label ->
        val txt = label.text
        val alert: AlertDialog =
            AlertDialog.Builder(attachedContext).setTitle(getString(R.string.informations)).setMessage(txt)
                .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }.show()
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false)
    }
}

/** The barcode dialog's copy button (the dialog listener's copy branch). */
fun copyValue(fragment: FoldersFragment, value: String) = FoldersFragmentDialogListener(8, fragment, value)

/** The barcode dialog's save button (the dialog listener's barcode file branch). */
fun saveBarCodeInFile(fragment: FoldersFragment, barcodeValue: String) = FoldersFragmentDialogListener(9, fragment, barcodeValue)

/** The barcode dialog's third button: opens a link in a browser, else closes the dialog. */
fun open(fragment: FoldersFragment, url: String, isUri: Boolean) = DialogInterface.OnClickListener { dialog, _ ->
    if (isUri) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            showAlerter(R.color.red, R.drawable.error, fragment, fragment.getString(R.string.unexpected_error))
        }
    }
    dialog.dismiss()
}
