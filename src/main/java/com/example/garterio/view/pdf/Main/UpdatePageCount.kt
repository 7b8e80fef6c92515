/*
 * Shows the page container's child count in the page-count label.
 */
package com.example.garterio.view.pdf.Main

fun updatePageCount(pdfActivity: PDFActivity) {
    val pageCount = pdfActivity.binding.pageContainer.childCount
    pdfActivity.tvPageCount.text = "$pageCount Pages"
}
