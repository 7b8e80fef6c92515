/*
 * Turns each incoming push message that has a notification payload into a system notification that
 * opens MainActivity when tapped. It reads the title and body, wraps a MainActivity intent in a
 * PendingIntent, and builds the notification on "default_channel". On Android O and later it also
 * makes sure that channel exists before posting.
 */
package com.example.garterio.view.pushnotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.example.garterio.view.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import gyoom.hammel.R

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val notification = message.notification
        if (notification != null) {
            // A missing title or body falls back to fixed placeholder text, so the notification
            // always shows both lines.
            val title = notification.title ?: "Title"
            val body = notification.body ?: "Message body"

            val intent = Intent(this, MainActivity::class.java).apply {
                // If MainActivity is already in the task, the activities above it are cleared when
                // the notification is tapped.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            val pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            val builder = NotificationCompat.Builder(this, "default_channel")
                .setSmallIcon(R.drawable.hammel_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

            val mangr =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels are required from Android O onwards
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mangr.createNotificationChannel(
                    NotificationChannel(
                        "default_channel",
                        "Default Channel",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }

            // The fixed id 0 means each new message replaces the notification already shown
            // instead of adding another.
            mangr.notify(0, builder.build())
        }
    }

    override fun onNewToken(token: String) {

    }
}
