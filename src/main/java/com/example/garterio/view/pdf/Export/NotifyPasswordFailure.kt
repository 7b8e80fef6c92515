/*
 * Suspend job that reports failure by calling the callback with false.
 */
package com.example.garterio.view.pdf.Export

private class NotifyPasswordFailure(
    private val callback: (Boolean) -> Unit,
){
    suspend operator fun invoke(){
        callback(false)
    }
}
