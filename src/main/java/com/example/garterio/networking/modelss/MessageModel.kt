/*
 * Groups what Gson reads from one message payload: two notification lists, an update status and an
 * Others object.
 */
package com.example.garterio.networking.modelss

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave empty lists and default objects.
 */
data class MessageModel(
    @SerializedName("notification")
    var notification: List<Notification> = listOf(),

    @SerializedName("notificationPaid")
    var notificationPaid: List<Notification> = listOf(),

    @SerializedName("updateStatus")
    var updateStatus: UpdateStatus = UpdateStatus(),

    @SerializedName("others")
    var others: Others = Others()
)
