/*
 * Reports a completed export by passing true to the callback.
 */
package com.example.garterio.view.pdf.Export

// تم التصدير بنجاح
class CompressPdfWithoutPasswordSuccess(private val callback: (Boolean) -> Unit) {
    fun run() {
        callback(true)
    }
}
