package com.example.garterio.networking.modelss

import java.io.Serializable

/**
 * Serializable so instances can travel through Java serialization; date has no default, so every
 * caller must pass it, even as null.
 */
class HammelFile(
    var id: Int,
    var name: String,
    var extension: String,
    var size: Long,
    var sizeToDisplay: String,
    var absolutePath: String,
    var folder: Boolean,
    var isSelected: Boolean = false,
    var nameAr: String = "",
    var date: Long?,
    var deletedTimeToDisplay: String? = null

) : Serializable {

    /** The form the folder listing names: byte size, size text, directory flag, translated name. */
    constructor(
        id: Int, name: String, extension: String, absoluteSize: Long, size: String, absolutePath: String,
        isDirectory: Boolean, nameTranslated: String?, modifiedTimeInMillis: Long?
    ) : this(id, name, extension, absoluteSize, size, absolutePath, isDirectory, false, nameTranslated ?: "", modifiedTimeInMillis)

    /** The form the adapter names for a single new file. */
    constructor(
        id: Int, name: String, extension: String, fileSize: Long, sizeToDisplay: String, absolutePath: String,
        folder: Boolean, lastModified: Long?
    ) : this(id, name, extension, fileSize, sizeToDisplay, absolutePath, folder, false, "", lastModified)
}
