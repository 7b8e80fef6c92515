/*
 * Places a signature image on the visible page when an entry is picked from a list of itemCount
 * entries. The last position opens a drawing pad whose buttons set the pen color, clear, cancel,
 * or finish. Finishing turns the drawing into an image centered on the page. Any other position
 * places the supplied bitmap at once, tinted with the supplied color. Both paths make the new
 * image the active one, which drives delete button visibility and the overlays.
 */
package com.example.alluhaybi.view.pdf.Main

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout

import com.example.alluhaybi.view.pdf.CustomViews.BorderedImageView
import com.example.alluhaybi.view.pdf.CustomViews.DrawingView
import com.google.android.material.bottomsheet.BottomSheetDialog

import gyoom.hammel.R

/**
 * Implementing the function type lets an instance be passed directly as the list's (position,
 * bitmap, color) click callback.
 */
class PDFViewModelShowSignatureDialogSignatureAdapter1(
    private val itemCount: Int,
    private val bottomSheetDialog: BottomSheetDialog,
    private val viewModel: PDFViewModel,
    private val pdfActivity: PDFActivity
) : (Int, Bitmap, Int) -> Unit {
    override fun invoke(position: Int, selectedBitmap: Bitmap, selectedColor: Int) {
        // The last entry means drawing a new signature, and on this path the supplied bitmap and
        // color are ignored.
        if (position == itemCount - 1) {
            bottomSheetDialog.dismiss() // إغلاق النافذة المنبثقة أولاً

            // استخدام عرض مخصص ثانٍ للرسم
            val drawingViewBottomSheet1 =
                pdfActivity.binding.addsignature.findViewById<DrawingView>(R.id_2.drawing_view_bottom_sheet)
            drawingViewBottomSheet1.isDrawingEnabled = true

            // The pad is reset on every opening: the stroke width is taken from futureStrokeWidth,
            // and the stored and in-progress paths are emptied so an earlier signature does not
            // reappear.
            drawingViewBottomSheet1.paint.strokeWidth = drawingViewBottomSheet1.futureStrokeWidth
            drawingViewBottomSheet1.paths.clear()
            drawingViewBottomSheet1.path.reset()
            drawingViewBottomSheet1.invalidate() // إعادة الرسم للعرض المخصص الجديد

            // إظهار عناصر واجهة المستخدم
            pdfActivity.binding.addsignature.visibility = View.VISIBLE

            // تعيين الألوان بشكل مباشر
            pdfActivity.binding.customSlider2.circleColor = Color.WHITE
            pdfActivity.binding.customSlider2.thumbColor = Color.BLACK

            // ضبط مستمعي الأحداث للأزرار
            pdfActivity.binding.cancel.setOnClickListener {
                // Cancel only hides the pad, and its strokes are discarded by the reset on the
                // next opening.
                pdfActivity.binding.addsignature.visibility = View.GONE
            }
            pdfActivity.binding.blackcolor.setOnClickListener {
                // The pen color affects later strokes and is also the tint applied to the finished
                // image.
                drawingViewBottomSheet1.paint.color = Color.BLACK
            }
            pdfActivity.binding.bluecolor.setOnClickListener {
                drawingViewBottomSheet1.paint.color = Color.BLUE
            }
            pdfActivity.binding.redcolor.setOnClickListener {
                drawingViewBottomSheet1.paint.color = Color.RED
            }
            pdfActivity.binding.clear.setOnClickListener {

                drawingViewBottomSheet1.clearCanvas()
            }

            pdfActivity.binding.done.setOnClickListener {
                val bitmap = drawingViewBottomSheet1.createBitmapFromDrawing()

                // إضافة الصورة إلى العرض
                val borderedImageView = BorderedImageView(pdfActivity)

                // حساب نصف عرض وارتفاع العرض
                val imageViewWidth = 440
                // The image is a 440 square, and half of that is subtracted from the page middle
                // to center it. For example, a middle of (600, 800) gives margins of 380 and 580.
                val imageViewHeight = 440

                var leftMargin: Int

                var topMargin: Int

                // الحصول على الصفحة الحالية
                val currentVisiblePageIndex = viewModel.getCurrentVisiblePageIndex(pdfActivity)
                // The middle point is computed in the visible page's own coordinates because the
                // image is added to that page's FrameLayout.
                val middlePosition =
                    viewModel.getMiddlePositionOnPage(pdfActivity, currentVisiblePageIndex)

                // اضافة مكان الايقونة هنا
                val (x, y) = middlePosition

                leftMargin = x
                topMargin = y

                borderedImageView.apply {
                    layoutParams = FrameLayout.LayoutParams(imageViewWidth, imageViewHeight).apply {
                        this.leftMargin = leftMargin - imageViewWidth / 2
                        this.topMargin = topMargin - imageViewWidth / 2
                    }
                    setImageBitmap(bitmap)
                    // The drawn signature is tinted with the pad color that was used.
                    setColorTint(drawingViewBottomSheet1.paint.color)
                    // Tapping selects this image, and the previous active image has its border
                    // updated unless it is this same view.
                    setOnClickListener {
                        pdfActivity.activeBorderedImageView?.let { previousActive ->
                            if (previousActive !== this) {
                                previousActive.updateBorderVisibility()
                            }
                        }
                        pdfActivity.activeBorderedImageView = this
                        viewModel.updateDeleteButtonVisibility(pdfActivity)
                        viewModel.refreshOverlays(pdfActivity)
                    }


                    // Any border change on this image makes it active again and refreshes the
                    // delete button and overlays.
                    setOnBorderVisibilityChanged {
                        pdfActivity.activeBorderedImageView = this
                        viewModel.updateDeleteButtonVisibility(pdfActivity)
                        viewModel.refreshOverlays(pdfActivity)
                    }
                }

                (pdfActivity.binding.pageContainer.getChildAt(currentVisiblePageIndex) as? FrameLayout)
                    ?.addView(borderedImageView)

                pdfActivity.activeBorderedImageView = borderedImageView

                viewModel.updateDeleteButtonVisibility(pdfActivity)

                pdfActivity.binding.addsignature.visibility = View.GONE
                // Once the pad is hidden, its container is moved to the end of the activity's view
                // order.
                viewModel.moveAddSignatureToLast(pdfActivity)
            }

            pdfActivity.binding.customSlider2.setOnChangeListener { value ->
                viewModel.updateStrokeWidth(drawingViewBottomSheet1, value)
            }
        } else {

            // الحصول على الصفحة الحالية
            val currentVisiblePageIndex = viewModel.getCurrentVisiblePageIndex(pdfActivity)
            val middlePosition =
                viewModel.getMiddlePositionOnPage(pdfActivity, currentVisiblePageIndex)
            val (x, y) = middlePosition
            // The visible page child must be a FrameLayout, because this cast throws otherwise.
            val pageContainer = pdfActivity.binding.pageContainer.getChildAt(currentVisiblePageIndex) as FrameLayout


            val borderedImageView = BorderedImageView(pdfActivity)

            val size = 440
            val layoutParams = FrameLayout.LayoutParams(size, size)
            layoutParams.leftMargin = x - (size / 2)
            layoutParams.topMargin  = y - (size / 2)
            borderedImageView.layoutParams = layoutParams


            borderedImageView.setImageBitmap(selectedBitmap)
            borderedImageView.setColorTint(selectedColor)
            // Selecting here updates only the delete button, and overlays are refreshed through
            // the border callback below.
            borderedImageView.setOnClickListener {
                pdfActivity.activeBorderedImageView?.let { previousActive ->
                    if (previousActive !== borderedImageView) {
                        previousActive.updateBorderVisibility()
                    }
                }
                pdfActivity.activeBorderedImageView = borderedImageView
                viewModel.updateDeleteButtonVisibility(pdfActivity)
            }


            // On this path a border change does not reassign the active image and only refreshes
            // the button and overlays.
            borderedImageView.setOnBorderVisibilityChanged {
                viewModel.updateDeleteButtonVisibility(pdfActivity)
                viewModel.refreshOverlays(pdfActivity)

            }
            // إضافة العرض إلى pageContainer (الذي هو عرض مشتق من FrameLayout)
            pageContainer.addView(borderedImageView)
            pdfActivity.activeBorderedImageView = borderedImageView


            viewModel.updateDeleteButtonVisibility(pdfActivity)

            // The sheet closes only after the image is placed, whereas the drawing path closes it
            // before opening the pad.
            bottomSheetDialog.dismiss()
        }
    }
}
