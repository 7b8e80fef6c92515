/*
 * Suspend job that reports success by calling the callback with true.
 */
package com.example.garterio.view.pdf.Export

private class NotifyPasswordSuccess(
    private val callback: (Boolean) -> Unit,
){
    suspend operator fun invoke(){
        callback(true)
    }
}
