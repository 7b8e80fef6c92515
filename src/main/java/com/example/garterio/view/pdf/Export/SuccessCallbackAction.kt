/*
 * Reports a successful export by calling the supplied callback with true.
 */
package com.example.garterio.view.pdf.Export

class SuccessCallbackAction(private val callback: (Boolean) -> Unit) {
    suspend operator fun invoke() {
        callback(true)
    }
}
