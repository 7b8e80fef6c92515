/*
 * Parses "update" as a Double and "updateMessage" as text, with 0.0 and an empty string when they
 * are absent.
 */
package com.example.garterio.networking.modelss

import com.google.gson.annotations.SerializedName

data class UpdateStatus(
    @SerializedName("update")
    var update: Double = 0.0,

    @SerializedName("updateMessage")
    var updateMessage: String = "",
)
