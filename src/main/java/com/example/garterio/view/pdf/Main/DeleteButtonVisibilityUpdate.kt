/*
 * Switches the PDF screen between a selection mode and a normal mode. When a border is visible, it
 * shows the delete button and hides the top layout and both menus. Otherwise it restores the top
 * layout and hides the delete button and the text tools. Both flags are read once per invoke, and
 * every path ends by asking the model to refresh the color layout.
 */
package com.example.garterio.view.pdf.Main

import android.view.View

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class DeleteButtonVisibilityUpdate(private val isAnyBorderVisible: Ref.BooleanRef, private val pdfActivity: PDFActivity, private val model:PDFViewModel, private val isAnyTextSelected: Ref.BooleanRef): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Update UI elements based on property of border
        if (isAnyBorderVisible.element) {
            pdfActivity.binding.deleteButton.visibility = View.VISIBLE
            pdfActivity.binding.toplayout.visibility = View.GONE
          model.hideMenu(pdfActivity)
            model.hideShapesMenu(pdfActivity)

            // With a border visible but no text selected, textlayout keeps whatever visibility it
            // already had.
            if (isAnyTextSelected.element) {
                pdfActivity.binding.textlayout.visibility = View.VISIBLE
            }
        }else {
            pdfActivity.binding.deleteButton.visibility = View.GONE
            pdfActivity.binding.toplayout.visibility = View.VISIBLE
            pdfActivity.binding.textlayout.visibility = View.GONE
        }

        model.updateChangeColorLayoutVisibility(pdfActivity)
    }
}

/** Shows the delete button (and the text tools for a selected text) or the top bar. */
suspend fun showDeleteButtonVisibility(
    isAnyBorderVisible: Boolean,
    pdfActivity: PDFActivity,
    model: PDFViewModel,
    isAnyTextSelected: Boolean
) = coroutineScope {
    // Each Boolean is boxed in a fresh BooleanRef, so the update sees exactly the values passed
    // in.
    DeleteButtonVisibilityUpdate(
        Ref.BooleanRef().apply { element = isAnyBorderVisible }, pdfActivity, model,
        Ref.BooleanRef().apply { element = isAnyTextSelected }
    ).invoke(this)
}
