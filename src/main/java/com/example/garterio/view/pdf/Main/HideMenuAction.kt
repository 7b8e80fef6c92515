/*
 * Collapses the main menu by resetting the toggle icon to ic_add and fading the menu out over the
 * given duration. The menu is set GONE only when the fade ends.
 */
package com.example.garterio.view.pdf.Main

import android.view.View
import gyoom.hammel.R

class HideMenuAction(private val pdfActivity: PDFActivity, private val duration: Long) {
    fun run() {
        with(pdfActivity) {
            binding.openclosemenu.setImageResource(R.drawable.ic_add)
            binding.menu.animate()
                .alpha(0f)
                .setDuration(duration)
                .withEndAction {
                    binding.menu.visibility = View.GONE
                }
        }
    }
}
