/*
 * Recolors the selected text fields on all pages after the text color dialog is confirmed. Each
 * page frame in the page container is scanned, and only EditText children that currently have a
 * background are changed.
 */
package com.example.garterio.view.pdf.Main

import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import yuku.ambilwarna.AmbilWarnaDialog

class TextColorPickerDialogListener(
    private val pdfActivity: PDFActivity,
    private val viewModel: PDFViewModel
) : AmbilWarnaDialog.OnAmbilWarnaListener {

    /**
     * Cancelling the dialog leaves every text field unchanged.
     */
    override fun onCancel() {}

    override fun onOk(color: Int) {
        // The view changes run on the main thread through the view model's scope.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            for (i in 0 until pdfActivity.binding.pageContainer.childCount) {
                // Each page child is assumed to be a FrameLayout, and any other type throws a
                // ClassCastException.
                val relativeLayout = pdfActivity.binding.pageContainer.getChildAt(i) as FrameLayout
                for (j in 0 until relativeLayout.childCount) {
                    val child = relativeLayout.getChildAt(j)
                    // Only the selected text fields have a background
                    if (child is EditText && child.background != null) {
                        child.setTextColor(color)
                        // The chosen color is also stored as the field's tag, as an Int.
                        child.tag = color
                    }
                }
            }
        }
    }
}
