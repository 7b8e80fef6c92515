package com.example.garterio.view.pdf.Export

import com.example.garterio.view.pdf.Main.PDFActivity

// إخفاء الحدود وإزالة التركيز قبل التصدير
class CompressPdfWithoutPasswordHideBorders(private val mainActivity: PDFActivity) {
    /**
     * Clears borders and focus so they are not captured in the export.
     */
    fun run() {
        mainActivity.hideAllBordersAndRemoveFocus()
    }
}
