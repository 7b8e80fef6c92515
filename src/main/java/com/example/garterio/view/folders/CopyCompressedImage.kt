/*
 * Overwrites finalFile with all of compressedImage's bytes, which are read into memory at once.
 */
package com.example.garterio.view.folders

import java.io.File

suspend fun copyCompressedImage(finalFile: File, compressedImage: File) {
    finalFile.writeBytes(compressedImage.readBytes())
}
