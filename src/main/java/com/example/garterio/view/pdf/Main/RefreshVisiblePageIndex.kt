package com.example.garterio.view.pdf.Main

// --------- Refresh visible page index and notify adapter
fun refreshVisiblePageIndex(
    pdfActivity: PDFActivity, model : PDFViewModel
) {
    val currentPage: Int = model.getCurrentVisiblePageIndex(pdfActivity)
    // update adapter highlight index
    pdfActivity.pageAdapter.visiblePageIndex = currentPage
    // Rebinding every item clears the old highlight and draws the new one.
    pdfActivity.pageAdapter.notifyDataSetChanged()

}
