/*
 * Waits ten seconds and then, on the main thread, shows a dialog explaining the notification
 * permission. The positive button calls askNotificationPermission and the negative button only
 * closes the dialog. It must run inside a coroutine, and if that coroutine is cancelled during the
 * delay, no dialog appears.
 */
package com.example.garterio.view.mediaplayer

import androidx.appcompat.app.AlertDialog

import gyoom.hammel.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun MediaPlayerActivity.delayAndShowNotificationPermission() {
    delay(10000L)
    withContext(Dispatchers.Main) {
        val message = getString(R.string.notification_permission_details)
        val title = getString(R.string.notification_permission)
        val alertDialogBuilder = AlertDialog.Builder(this@delayAndShowNotificationPermission)
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setPositiveButton(getString(R.string.enable_now)){dialog ,which ->
            askNotificationPermission()
        }
        alertDialogBuilder.setNegativeButton(getString(R.string.later_from_settings)) { _, _ ->
        }
        alertDialogBuilder.show()
    }
}
