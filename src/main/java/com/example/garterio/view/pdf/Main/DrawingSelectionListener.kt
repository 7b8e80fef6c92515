package com.example.garterio.view.pdf.Main

/** Told when a stroke of a page's drawing layer is selected or deselected. */
class DrawingSelectionListener(
    private val activity: PDFActivity,
    private val model: PDFViewModel
) : () -> Unit {
    /**
     * Selecting and deselecting a stroke lead to the same two refreshes.
     */
    override fun invoke() {
        model.updateDeleteButtonVisibility(activity)
        model.updateChangeColorLayoutVisibility(activity)
    }
}
