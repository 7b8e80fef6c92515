/*
 * Reports a failed export by calling the supplied callback with false.
 */
package com.example.garterio.view.pdf.Export

class FailureCallbackAction(private val callback: (Boolean) -> Unit) {
    suspend operator fun invoke() {
        callback(false)
    }
}
