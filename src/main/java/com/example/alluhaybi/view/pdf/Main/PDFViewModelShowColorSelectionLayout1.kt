/*
 * Shows the shape color and rotation panels and wires their buttons, unless a text view is
 * selected. Tapping the color swatch marks a color selection as pending, stores a callback that
 * sends the chosen color to drawings, the active image or the selected text, and then records
 * which of those is the current target. The callback reads the target only when it runs, so the
 * target assigned after the callback is stored still governs it. The rotation buttons pass through
 * to the view model's page rotation, and the swatch is tinted with the active color.
 */
package com.example.alluhaybi.view.pdf.Main

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.EditText

import com.example.alluhaybi.view.pdf.CustomViews.DrawingView
import com.example.alluhaybi.view.pdf.Main.PDFActivity.PendingColorApplyTarget

import gyoom.hammel.R

class PDFViewModelShowColorSelectionLayout1(
    private val viewModel: PDFViewModel,
    private val pdfActivity: PDFActivity,
    private val activeColor: Int?
) {
    fun invokeSuspend() {
        // Returning here leaves both panels in their current state and keeps the listeners from
        // any earlier call.
        if (viewModel.isAnyTextViewSelected(pdfActivity)) {
            return
        }

        pdfActivity.binding.shapeColorDialog.visibility = View.VISIBLE
        pdfActivity.binding.rotationLayout.visibility = View.VISIBLE

        // Both panels close together, and the listeners set below stay attached for the next time
        // they are shown.
        pdfActivity.binding.shapedialogdown.setOnClickListener {
            pdfActivity.binding.shapeColorDialog.visibility = View.GONE
            pdfActivity.binding.rotationLayout.visibility = View.GONE
        }

        pdfActivity.binding.shapecolor.setOnClickListener {

            viewModel.pendingColorSelection = true


            // A null pick becomes black, and the target is read at call time, so the value
            // assigned further down in this same click is the one used.
            pdfActivity.pendingApplyAction = { selectedColor ->
                val color = selectedColor ?: Color.BLACK

                when (pdfActivity.pendingColorApplyTarget) {
                    PDFActivity.PendingColorApplyTarget.DRAWING -> {

                        viewModel.applyColorToDrawings(pdfActivity,color )
                    }

                    // With no active image, the safe call makes this branch do nothing.
                    PDFActivity.PendingColorApplyTarget.IMAGE -> {
                        pdfActivity.activeBorderedImageView?.setColorTint(color)
                    }

                    PDFActivity.PendingColorApplyTarget.TEXT -> {
                        viewModel.applyColorToSelectedTextViews(pdfActivity,color)
                    }

                    else -> {

                    }
                }
            }

            // The keyboard is hidden so it does not cover the color picker that follows the
            // pending selection.
            AppUtil.hideKeyboard(pdfActivity)


            pdfActivity.isColorSelected = false

            // Branch order sets priority: drawing mode beats an active image, which beats a
            // visible editor. For example, if drawing is enabled while an image is active, the
            // target is DRAWING. NONE makes the callback ignore the color.
            pdfActivity.pendingColorApplyTarget = when {
                // الرسم (DrawingView الرئيسي أو داخل الصفحات)
                pdfActivity.binding.drawingViewMain.isDrawingEnabled
                        || pdfActivity.findViewById<DrawingView?>(R.id_2.drawing_view)?.isDrawingEnabled == true


                    -> PendingColorApplyTarget.DRAWING


                pdfActivity.activeBorderedImageView != null
                -> PendingColorApplyTarget.IMAGE

                // النص
                pdfActivity.findViewById<EditText?>(R.id_2.edit1)?.visibility == View.VISIBLE ||
                        pdfActivity.findViewById<EditText?>(R.id_2.edittext)?.visibility == View.VISIBLE

                    -> PendingColorApplyTarget.TEXT

                // غير معروف
                else -> PendingColorApplyTarget.NONE
            }

        }

        // دوران لليمين
        pdfActivity.binding.rotateRight.setOnClickListener {
            viewModel.rotatePageRight(pdfActivity)
        }

        // دوران لليسار
        pdfActivity.binding.rotateLeft.setOnClickListener {
            viewModel.rotatePageLeft(pdfActivity)
        }

        // A null active color tints the swatch black, the same fallback the callback uses.
        pdfActivity.binding.shapecolor.setColorFilter(activeColor ?: Color.BLACK, PorterDuff.Mode.SRC_IN)

    }
}
