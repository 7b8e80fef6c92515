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

) : Serializable
