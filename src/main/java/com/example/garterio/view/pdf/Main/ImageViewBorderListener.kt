package com.example.garterio.view.pdf.Main

/**
 * Told when an image's or a shape's border is shown or hidden; refreshes the delete button and the
 * colour layout. kind names the element the listener was made for, as the click listeners do.
 */
class ImageViewBorderListener(
    private val model: PDFViewModel,
    private val activity: PDFActivity,
    private val kind: Int
) : (Boolean) -> Unit {
    /**
     * Showing and hiding a border lead to the same two refreshes.
     */
    override fun invoke(isVisible: Boolean) {
        model.updateDeleteButtonVisibility(activity)
        model.updateChangeColorLayoutVisibility(activity)
    }
}
