/*
 * Hides all borders and removes focus on the given activity when invoked.
 */
package com.example.garterio.view.pdf.Export

import com.example.garterio.view.pdf.Main.PDFActivity

class HideBordersAction(private val mainActivity: PDFActivity) {
    suspend operator fun invoke() {
        mainActivity.hideAllBordersAndRemoveFocus()
    }
}
