package com.example.garterio.view.pdf.Main

import android.content.DialogInterface
import android.widget.EditText
import android.widget.FrameLayout

/**
 * Dialog listener that applies the chosen size; which indexes textSizes, so both must be in the
 * same order.
 */
class PDFViewModelLambda5(
    private val textSizes: Array<Int>,
    private val model: PDFViewModel,
    private val activity: PDFActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) { // Set the selected text size
        val selectedSize: Int = textSizes[which]
        // Iterate over all children in the pageContainer
        val pageContainerChildCount: Int = activity.binding.pageContainer.childCount
        for (i in 0 until pageContainerChildCount) {
            // Every page container child is assumed to be a FrameLayout; any other type throws
            // here.
            val pageView = activity.binding.pageContainer.getChildAt(i) as FrameLayout

            // Iterate over all children in the pageView
            val pageViewChildCount: Int = pageView.childCount
            for (j in 0 until pageViewChildCount) {
                val childView = pageView.getChildAt(j)


                // Check if the child is an EditText
                if (childView is EditText) {
                    // Only apply to EditTexts that have a background
                    if (childView.getBackground() != null) { // Apply the text size
                        // The tag holds the text colour (the export reads it), so the size is not
                        // kept there.
                        childView.setTextSize(selectedSize.toFloat())
                        model.updateDeleteButtonVisibility(activity)
                    }
                }
            }
        }

    }
}
