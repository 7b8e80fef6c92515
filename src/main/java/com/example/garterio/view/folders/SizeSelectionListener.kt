/*
 * Turns a seek bar's progress into an expected size between minSizeMB and currentSizeMB and shows
 * it in selectedSizeText on every change; the touch callbacks do nothing.
 */
package com.example.garterio.view.folders

import android.widget.SeekBar
import android.widget.TextView

class SizeSelectionListener(
    private val minSizeMB: Float,
    private val currentSizeMB: Float,
    private val selectedSizeText: TextView
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // حساب الحجم الحالي بناءً على قيمة السحب
        val currentSize = minSizeMB + (progress / 100.0) * (currentSizeMB - minSizeMB)
        selectedSizeText.text = String.format("الحجم المتوقع : %.2f MB", currentSize)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
