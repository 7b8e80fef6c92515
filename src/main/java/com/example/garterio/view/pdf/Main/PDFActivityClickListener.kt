package com.example.garterio.view.pdf.Main

import android.util.Log
import android.view.View

class PDFActivityClickListener(private val view: View) : View.OnClickListener {
    /**
     * Only logs the click; the view passed to the constructor is not used.
     */
    override fun onClick(p0: View?) {
        Log.d("colordialogclicked", "yes")
    }
}
