/*
 * Maps one JSON notification entry; its keys are capitalised except button.
 */
package com.example.garterio.networking.modelss

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave zero or empty strings.
 */
data class Notification(
    @SerializedName("ID")
    var iD: Int= 0,
    @SerializedName("Title")
    var title: String= "",
    @SerializedName("Body")
    var body: String= "",
    @SerializedName("App")
    var app: String= "",
    @SerializedName("Web")
    var web: String= "",
    @SerializedName("button")
    var button: String= ""
)
