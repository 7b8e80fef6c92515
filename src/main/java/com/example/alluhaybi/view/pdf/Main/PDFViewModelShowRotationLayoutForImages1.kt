/*
 * Shows the rotation panel and binds its buttons to the view model's page rotation, doing nothing
 * while a text view is selected.
 */
package com.example.alluhaybi.view.pdf.Main

import android.view.View

class PDFViewModelShowRotationLayoutForImages1(
    private val pdfActivity: PDFActivity,
    private val viewModel: PDFViewModel
) {
    fun invokeSuspend() {
        if (viewModel.isAnyTextViewSelected(pdfActivity)) return

        pdfActivity.binding.rotationLayout.visibility = View.VISIBLE

        // دوران لليمين
        pdfActivity.binding.rotateRight.setOnClickListener {
            viewModel.rotatePageRight(pdfActivity)
        }

        // دوران لليسار
        pdfActivity.binding.rotateLeft.setOnClickListener {
            viewModel.rotatePageLeft(pdfActivity)
        }
    }
}
