/*
 * Fades the shapes menu to transparent over 200 ms, then sets it GONE so it no longer takes layout
 * space.
 */
package com.example.garterio.view.pdf.Main

import android.view.View

class HideShapesMenuAction(private val pdfActivity: PDFActivity) {
    fun run() {
        with(pdfActivity) {
            binding.shapesMenu.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction {
                    binding.shapesMenu.visibility = View.GONE
                }
        }
    }
}
