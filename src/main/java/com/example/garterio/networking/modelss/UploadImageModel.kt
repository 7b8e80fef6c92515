/*
 * Holds an upload response; @Keep stops shrinking from renaming these unannotated fields, whose
 * names must match the JSON keys.
 */
package com.example.garterio.networking.modelss

import androidx.annotation.Keep

@Keep
data class UploadImageModel(
    var data: Data, val status: Int, val success: Boolean, var imagePath: String?=null
)
