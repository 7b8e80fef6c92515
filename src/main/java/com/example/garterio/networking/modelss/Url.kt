/*
 * Pairs a URL with its extension, read from the JSON keys "url" and "extension", and is
 * Serializable.
 */
package com.example.garterio.networking.modelss

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Url(
    @SerializedName("url") var url: String = "",
    @SerializedName("extension") var extension: String = ""
): Serializable
