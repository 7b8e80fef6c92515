/*
 * Wraps the single "link" string from a JSON response, which stays empty when the key is absent.
 */
package com.example.garterio.networking.modelss

import com.google.gson.annotations.SerializedName

data class StickerBundleModel(
    @SerializedName("link")
    val link: String = "",
)
