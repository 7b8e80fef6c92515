/*
 * Converts the stroke slider's position into the width the drawing view will use for later
 * strokes.
 */
package com.example.garterio.view.pdf.Main

import com.example.garterio.view.pdf.CustomViews.CustomSlider
import com.example.garterio.view.pdf.CustomViews.DrawingView

class SignatureStrokeListener(
    private val viewModel: PDFViewModel,
    private val drawingView: DrawingView
) : CustomSlider.OnChangeListener {
    override fun onPositionChanged(value: Int) {
        // Width grows linearly: position 0 gives 10, position 5 gives 20.
        drawingView.futureStrokeWidth = value * 2.0f + 10.0f
    }
}
