/*
 * Suspend job that hides all borders and clears focus on the given activity.
 */
package com.example.garterio.view.pdf.Export

import com.example.garterio.view.pdf.Main.PDFActivity

private class HideAllBordersJob(
    private val mainActivity : PDFActivity
){
    suspend operator fun invoke(){
        mainActivity.hideAllBordersAndRemoveFocus()
    }
}
