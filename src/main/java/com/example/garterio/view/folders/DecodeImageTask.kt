/*
 * Passes the stored width and height straight to the callback when executed.
 */
package com.example.garterio.view.folders

class DecodeImageTask(
    private val callback: (Int,Int) -> Unit,
    private val width: Int,
    private val height: Int,
) {
    fun execute() {
        callback(width,height)
    }
}
