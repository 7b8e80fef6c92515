package com.example.garterio.view.folders

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.example.garterio.helper.showAlerter
import com.example.garterio.view.folders.dialogs.ImageUploadedDialogFragment
import gyoom.hammel.R

/** The barcode dialog's copy button (the dialog listener's copy branch). */
fun copyValue(fragment: FoldersFragment, value: String) = FoldersFragmentDialogListener(8, fragment, value)

/** The barcode dialog's save button (the dialog listener's barcode file branch). */
fun saveBarCodeInFile(fragment: FoldersFragment, barcodeValue: String) = FoldersFragmentDialogListener(9, fragment, barcodeValue)

/** The barcode dialog's third button: opens a link in a browser, else closes the dialog. */
fun open(fragment: FoldersFragment, url: String, isUri: Boolean) = DialogInterface.OnClickListener { dialog, _ ->
    if (isUri) {
        try {
            // When no app can open the link, ActivityNotFoundException is caught and an error
            // alert shows instead.
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            showAlerter(R.color.red, R.drawable.error, fragment, fragment.getString(R.string.unexpected_error))
        }
    }
    // The dialog closes in every case, whether or not a link was opened.
    dialog.dismiss()
}

/** The uploaded link in its dialog, with the copy button. */
fun FoldersFragment.showImageUploadedSuccessfullyDialog(allImagesPaths: String, message: String) {
    val dialog = ImageUploadedDialogFragment()
    // The dialog reads its link from "path" and its title from "title".
    dialog.arguments = Bundle().apply {
        putString("path", allImagesPaths)
        putString("title", message)
    }
    dialog.show(childFragmentManager, "image_uploaded_dialog")
}
