/*
 * A foreground Android service that queues FFmpeg commands sent through start intents and runs
 * them asynchronously with FFmpegKit. Each onStartCommand call ensures a notification channel
 * exists, posts an ongoing notification, copies the intent extras into fields, and appends an
 * FFmpegQueue built from them to queueArray. The entry at index 0 is run only when isFFmpegRunning
 * is false; otherwise the new entry just stays in the list. When FFmpegKit's callback fires, two
 * coroutines on the main dispatcher construct FFmpegRunSessionAction and FFmpegRunCleanupAction
 * with this service and the entry.
 */
package com.example.garterio.view.downloads

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.arthenica.ffmpegkit.FFmpegKit
import com.orhanobut.hawk.Hawk
import gyoom.hammel.R
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FFmpegService : Service() {
    // Declare binder.
    private val binder = LocalBinder()

    // Preform declaration.
    private val TAG: String = "FFmpegService"

    // CoroutineScope required variables.
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Gates onStartCommand so that it starts a command only while no other run has been started.
     */
    private var isFFmpegRunning = false

    // Early declaration.
    private lateinit var notification: NotificationCompat.Builder
    private var notificationManager: NotificationManager? = null
    /**
     * Receives one entry per onStartCommand call, in arrival order.
     */
    private val queueArray = ArrayList<FFmpegQueue>()
    // Data declaration.
    private var command : String = ""
    /**
     * These fields keep their values across starts, so a key missing from a later intent reuses
     * the earlier value in the next FFmpegQueue.
     */
    private var output : String = ""
    private var group_id : Int = 0
    private var downloadsPaths : ArrayList<String> = ArrayList<String>()

    /**
     * Every client receives the same LocalBinder instance.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * It declares no members, so a client holding it cannot reach the service through it.
     */
    class LocalBinder : Binder() {

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e(TAG, "Service started")

        val sdkVersion = Build.VERSION.SDK_INT
        notificationManager = getSystemService(NotificationManager::class.java)

        // Notification channels exist only from API 26, and NotificationCompat ignores the channel
        // id on older versions.
        if (sdkVersion >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    "FFmpegChannel",
                    "FFmpegChannel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )

            channel.enableLights(true)
            channel.lightColor = Color.BLUE
            channel.enableVibration(false)
            notificationManager?.createNotificationChannel(
                channel
            )
        }

        // Only API level 29 uses earth_icon, and every other level uses hammel_icon.
        if(sdkVersion == 29) {
            notification =
                NotificationCompat.Builder(applicationContext, "FFmpegChannel")
                    .setSmallIcon(R.drawable.earth_icon).setContentTitle(
                        "Please wait until finish"
                    ).setPriority(NotificationCompat.PRIORITY_MAX).setOnlyAlertOnce(true).setOngoing(true)
        } else {
            notification =
                NotificationCompat.Builder(applicationContext, "FFmpegChannel")
                    .setSmallIcon(R.drawable.hammel_icon).setContentTitle(
                        "Please wait until finish"
                    ).setPriority(NotificationCompat.PRIORITY_MAX).setOnlyAlertOnce(true).setOngoing(true)
        }


        // Notification id 1 is reused on every start, so a repeated start replaces the
        // notification rather than adding another one.
        startForeground(
            1,
            notification.build()
        )

        Hawk.init(this).build()
        // Getting command.
        intent?.let {
            val bundle = intent.extras
            if (bundle != null) {
                if (bundle.containsKey("command")) {
                    command = bundle.getString("command", "")
                }

                if (bundle.containsKey("group_id")) {
                    // Passed as text, like FFmpegWorker's input.
                    group_id = bundle.getString("group_id")?.toIntOrNull() ?: 0
                }

                if (bundle.containsKey("output")) {
                    output = bundle.getString("output", "")
                }

                if (bundle.containsKey("downloads_paths")) {
                    // A null list falls back to an empty one.
                    downloadsPaths = bundle.getStringArrayList("downloads_paths") ?: ArrayList<String>()
                }
            }
        }

        queueArray.add(
            FFmpegQueue(
                command,
                group_id,
                output,
                downloadsPaths
            )
        )


        // With an empty list and no run started, the first intent's entry is at index 0 and starts
        // at once, while a second intent only appends at index 1.
        if(isFFmpegRunning == false) {
            printMessage("First command will start immediately ----------------------------------------")

            // First command will start immediately.
            val queue = queueArray[0]
            // The flag is set before the call, so a start arriving during the run only queues.
            isFFmpegRunning = true
            runFFmpeg(queue)
        } else {
            printMessage("Service working now please wait into queue ----------------------------------------")
        }



        // If the system restarts the service with a null intent, the let block is skipped and the
        // entry uses the field values.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()

        // cancelAll clears every notification this app has posted, not only the service's one.
        notificationManager?.cancelAll()
    }

    // Runs the queued command and hands the finished session to its follow-up actions.
    private fun runFFmpeg(fFmpegQueue: FFmpegQueue) {
        // The callback runs off the main thread, so each action is launched on Dispatchers.Main,
        // and the session action is posted first.
        FFmpegKit.executeAsync(fFmpegQueue.command) { session ->
            scope.launch {
                FFmpegRunSessionAction(this@FFmpegService, fFmpegQueue, session)
            }
            scope.launch {
                FFmpegRunCleanupAction(this@FFmpegService, fFmpegQueue)
            }
        }
    }


    private fun printMessage(message: String) {
        Log.d(
            TAG, message
        )
    }

}
