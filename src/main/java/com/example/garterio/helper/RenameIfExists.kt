package com.example.garterio.helper

import java.io.File

/**
 * This file when nothing is there yet, else the first free "name(1).ext", "name(2).ext"... in the
 * same folder. Nothing is created or renamed.
 */
fun File.renameIfExists(): File {
    val suffix = if (extension.isEmpty()) "" else ".$extension"
    var file = this
    var counter = 1
    while (file.exists()) {
        file = File(parentFile, "$nameWithoutExtension($counter)$suffix")
        counter++
    }
    return file
}

/** The function form some callers use. */
@JvmName("renameIfExistsOf")
fun renameIfExists(file: File): File = file.renameIfExists()
