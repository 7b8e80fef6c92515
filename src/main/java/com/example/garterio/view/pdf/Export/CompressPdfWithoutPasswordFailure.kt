/*
 * Reports a failed export by passing false to the callback.
 */
package com.example.garterio.view.pdf.Export

// فشل التصدير
class CompressPdfWithoutPasswordFailure(private val callback: (Boolean) -> Unit) {
    fun run() {
        callback(false)
    }
}
