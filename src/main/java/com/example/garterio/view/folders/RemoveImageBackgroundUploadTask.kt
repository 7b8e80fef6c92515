/*
 * Writes the whole response body into the given file, replacing anything it held.
 */
package com.example.garterio.view.folders

import okhttp3.ResponseBody

import java.io.File

class RemoveImageBackgroundUploadTask(
    private val newImage: File,
    private val imageResponse : ResponseBody
) {
    fun run(){
        newImage.writeBytes(imageResponse.bytes())
    }
}
