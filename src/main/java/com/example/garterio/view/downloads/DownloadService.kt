/*
 * Runs Fetch downloads inside an Android service that screens bind to, and passes each Fetch event
 * back to the bound screen through nullable callback properties. A screen calls addSingleRequest
 * or addGroupRequest. These build Fetch requests that carry the final file name in their extras
 * and hand them to addRequestsToService, which starts the service if it is only bound, moves it to
 * the foreground with a notification, and enqueues the requests. A finished single download (group
 * 0) is moved into getFinalDir() and gets a thumbnail saved from the most recent thumbnail URL. A
 * group, once all its parts are complete, has its stored command template filled with output paths
 * and part files and is handed to an FFmpeg worker. Hawk carries the state between enqueue and
 * completion: the group name, the command list, the final path per download id and the worker
 * model map.
 */
package com.example.garterio.view.downloads

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.garterio.helper.renameIfExists
import com.example.garterio.networking.modelss.Link
import com.example.garterio.util.getFinalDir
import com.example.garterio.util.getGroupName
import com.example.garterio.util.startFFmpegWorker
import com.example.garterio.view.MainActivity
import com.example.garterio.view.downloads.model.FFmpegWorkerModel
import com.orhanobut.hawk.Hawk
import com.tonyodev.fetch2.AbstractFetchGroupListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchGroup
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2core.Extras
import com.tonyodev.fetch2core.FetchCoreUtils
import gyoom.hammel.R
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.UUID
import timber.log.Timber

class DownloadService : Service() {
    private val TAG = "DownloadService"
    /**
     * Makes only the first request of a group write the group name and commands to Hawk.
     * addGroupRequest sets it back to false after its loop, so the next group writes its own
     * entries.
     */
    private var isGroupHasRequiredData = false
    /**
     * Set only in onStartCommand and cleared in onDestroy. addRequestsToService uses it to tell a
     * started service from one that is only bound.
     */
    private var isServiceRunning = false
    lateinit var fetch: Fetch
    /**
     * Stays null until switchToForegroundService builds the notification. The listener checks it
     * before querying Fetch.
     */
    private var notification: NotificationCompat.Builder? = null
    /**
     * Bound clients receive this binder and reach this same service instance through its service
     * property, so they can set the callbacks and call the add methods directly.
     */
    val binder: LocalBinder = LocalBinder(this)

    class LocalBinder(val service: DownloadService) : Binder()


    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Set to true by switchToForegroundService, so later enqueues do not post the foreground
     * notification again.
     */
    @JvmField
    var isServiceRunningInForeground = false


    /**
     * Every listener override passes exactly one non-null argument: single downloads send the
     * Download with a null group, and group parts send a null Download with the FetchGroup.
     */
    var onProgress: ((Download?, FetchGroup?, Long, Long) -> Unit)? = null
    var onCompleted: ((Download?, FetchGroup?) -> Unit)? = null
    var onAdded: ((Download?, FetchGroup?) -> Unit)? = null
    var onQueued: ((Download?, FetchGroup?) -> Unit)? = null
    var onError: ((Download?, FetchGroup?) -> Unit)? = null
    var onResumed: ((Download?, FetchGroup?) -> Unit)? = null
    var onPaused: ((Download?, FetchGroup?) -> Unit)? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * The Fetch listener is added once per service, so a second start does not report each
     * completion (and start each merge) twice, and requests can be enqueued as soon as the service
     * is bound.
     */
    override fun onCreate() {
        super.onCreate()
        fetch = Fetch.getDefaultInstance()
        fetch.addListener(fetchListener)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e(TAG, "Service started")
        isServiceRunning = true
        Hawk.init(this).build()
        // Only logs the foreground flag, every 5000 ms for 480000 ms (8 minutes). onDestroy
        // cancels whichever timer was started last.
        countDownTimer = object : CountDownTimer(480000, 5000) {
            override fun onTick(millisUntilFinished: Long) {
                Log.e(TAG, "Downloading service still running in $isServiceRunningInForeground")
            }

            override fun onFinish() {
                Log.e(TAG, "Downloading service still running but timer stopped")
            }
        }.start()
        // START_STICKY asks the system to recreate the service after it is killed; the intent can
        // then be null.
        return START_STICKY
    }

    /**
     * Holds one URL at a time, the one from the latest add call. A single download reads it only
     * when it completes.
     */
    private var thumbnail: String = ""

    /**
     * Turns each URL in link.urls into one part file named tempFileName_index.extension in the
     * app's external Downloads dir, for example clip_0.mp4 and clip_1.mp4. link.urls must be
     * non-null. All parts share groupId = tempFileName.hashCode(), so two calls with the same temp
     * name end up in one Fetch group.
     */
    fun addGroupRequest(
        tempFileName: String,
        finalFileName: String,
        link: Link,
        thumbnail: String
    ) {
        this.thumbnail = thumbnail
        val requests = ArrayList<Request>()
        link.urls!!.forEachIndexed { index, url ->
            val file = File(
                this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(),
                "${tempFileName}_$index.${link.extension}"
            ).absolutePath
            // If a leftover file already has that name, a new incremented name is chosen, so the
            // part never writes over it.
            val fileNofile = FetchCoreUtils.getIncrementedFileIfOriginalExists(file)
            val request = Request(url.url, fileNofile.absolutePath)
            request.let {
                request.autoRetryMaxAttempts = 5
                // The single-download completion reads the "name" extra back as the final file
                // name.
                val extras = Extras(mapOf("name" to finalFileName))
                request.extras = extras
                request.groupId = tempFileName.hashCode()

                requests.add(request)
                if (!isGroupHasRequiredData) {
                    // The group completion reads these two keys back with the same groupId:
                    // getGroupName(groupId) gives the final name, and "<groupId>_commands" gives
                    // the command list. For groupId 12345 the second key is "12345_commands".
                    Hawk.put(getGroupName(request.groupId), finalFileName)
                    Hawk.put(
                        "{group_id}_commands".replace("{group_id}", request.groupId.toString()),
                        link.commands
                    )
                    isGroupHasRequiredData = true
                }

            }

        }

        isGroupHasRequiredData = false
        addRequestsToService(requests)


    }

    /**
     * The order matters: start the service, then go foreground, then enqueue. fetch is set in
     * onCreate, so the check passes once the service exists.
     */
    fun addRequestsToService(requests: ArrayList<Request>) {
        if (!isServiceRunning) {
            // Only bound so far: started now, so it keeps running once the screen unbinds.
            Log.e("TAG", "Service didn't start yet !")
            // startService leads to onStartCommand, which sets isServiceRunning. After that the
            // service outlives its bindings.
            startService(Intent(this, DownloadService::class.java))
        }
        if (!isServiceRunningInForeground) {
            // Promotes the service with the notification before Fetch starts work. After the first
            // call the flag skips this step.
            switchToForegroundService()

        }
        if (::fetch.isInitialized) {
            fetch.enqueue(requests)
        }


    }

    /**
     * Uses only the first URL. No groupId is set, so the request keeps Fetch's default group 0,
     * and its events go to the listener's single-download branches.
     */
    fun addSingleRequest(
        tempFileName: String,
        finalFileName: String,
        link: Link,
        thumbnail: String
    ) {
        this.thumbnail = thumbnail
        val file = File(
            this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(),
            "$tempFileName.${link.extension}"
        ).absolutePath
        val fileNofile = FetchCoreUtils.getIncrementedFileIfOriginalExists(file)
        val request = Request(link.urls!![0].url, fileNofile.absolutePath)
        request.let {
            request.autoRetryMaxAttempts = 5
            val extras = Extras(mapOf("name" to finalFileName))
            request.extras = extras

            addRequestsToService(arrayListOf(request))
        }


    }

    /**
     * Creates the low-importance "DownloadChannel" on API 26 and later, where channels exist. It
     * then posts notification id 2, whose tap opens MainActivity. On API 31 and later the
     * PendingIntent must state its mutability, so FLAG_IMMUTABLE is used there.
     */
    fun switchToForegroundService() {
        notificationManager = getSystemService(NotificationManager::class.java)
        val builder = NotificationCompat.Builder(this, "DownloadChannel")

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val NotificationChannel = NotificationChannel(
                "DownloadChannel",
                "Download Service",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager?.createNotificationChannel(NotificationChannel)
        }
        var pendingIntentFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val intent =
            PendingIntent.getActivity(
                this,
                0,
                Intent(this, MainActivity::class.java),
                pendingIntentFlag
            )
        notification = builder.setContentTitle(getString(R.string.app_name))
            .setContentText("Downloading ...")
            .setSmallIcon(R.drawable.hammel_icon)
            .setContentIntent(intent)
            .setOnlyAlertOnce(true)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        isServiceRunningInForeground = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and later the dataSync foreground service type is declared along with the
            // notification.
            startForeground(2, notification!!.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)

        } else {
            startForeground(2, notification!!.build())
        }


    }

    private var notificationManager: NotificationManager? = null

    /**
     * Removes the listener that onCreate added, so a destroyed service gets no more Fetch
     * callbacks. It also clears the timer and this manager's notifications.
     */
    override fun onDestroy() {
        super.onDestroy()
        fetch.removeListener(fetchListener)
        isServiceRunning = false
        countDownTimer?.cancel()
        notificationManager?.cancelAll()
    }

    /**
     * AbstractFetchGroupListener receives both the plain and the FetchGroup overloads for every
     * download. Each override checks download.group, so single downloads (group 0) are handled
     * only in the plain overloads and group parts only in the overloads that take a FetchGroup.
     */
    private val fetchListener = object : AbstractFetchGroupListener() {
        override fun onAdded(download: Download) {
            download as DownloadInfo
            if (download.group == 0) {
                Log.e(TAG, "onAdded Single ${download.id}")
                onAdded?.invoke(download, null)
                if (notification != null)
                    fetch.getDownloadsWithStatus(
                        arrayListOf(Status.DOWNLOADING, Status.QUEUED),
                        { }
                    )
            }
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
            download as DownloadInfo
            if (download.group == 0) {
                Log.e(TAG, "onQueued Single ${download.id}")
                onQueued?.invoke(download, null)

            }
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            download as DownloadInfo
            if (download.group == 0) {
                Log.e(TAG, "onError Single ${download.id} ${error.throwable}")

                if (notification != null)
                    fetch.getDownloadsWithStatus(
                        arrayListOf(Status.DOWNLOADING, Status.QUEUED),
                        { }
                    )
                onError?.invoke(download, null)

            }
        }

        override fun onCompleted(download: Download) {

            // Moves the finished temp file into getFinalDir() under the sanitized "name" extra.
            // renameIfExists keeps an existing file from being overwritten. If the rename fails,
            // the file is moved again under a random UUID name that keeps the extension.
            val download = download as DownloadInfo
            if (download.group == 0) {
                val defaultName = download.extras.getString("name")

                val file = download.file
                var tempFile = File(file)
                // When the temp file is missing, the move and the thumbnail are skipped, but
                // completion is still reported below.
                if (tempFile.exists()) {
                    var newFile = File(
                        getFinalDir(),
                        FetchCoreUtils.makePathValid(defaultName)
                    ).renameIfExists()
                    try {
                        if (!tempFile.renameTo(newFile)) {
                            newFile = File(
                                getFinalDir(),
                                UUID.randomUUID().toString() + "." +
                                        newFile.extension
                            ).renameIfExists()
                            tempFile.renameTo(newFile)
                        }
                    } catch (e: Exception) {
                        newFile = File(
                            getFinalDir(),
                            UUID.randomUUID().toString() + "." +
                                    newFile.extension
                        ).renameIfExists()
                        tempFile.renameTo(newFile)
                        onCompleted?.invoke(download, null)
                        if (notification != null)
                            fetch.getDownloadsWithStatus(
                                arrayListOf(Status.DOWNLOADING, Status.QUEUED),
                                { }
                            )
                    }
                    // Stores the final absolute path under the download id as a string key, for
                    // later lookup by id.
                    Hawk.put(download.id.toString(), newFile.absolutePath)
                    Log.e(
                        "Rename Folders",
                        "Old: ${tempFile.absolutePath} New: ${newFile.absolutePath}"
                    )

                    fun getImageExtension(filePath: String): String? {
                        val validImageExtensions = listOf("png", "jpg", "jpeg", "webp", "gif")
                        val extension = File(filePath).extension.lowercase()
                        return if (extension in validImageExtensions) extension else null
                    }

                    // Looks for a folder beside the final file that has the file's name without
                    // its extension. For /x/Movie.mp4 that is /x/Movie. The first image in that
                    // folder names the thumbnail, otherwise Movie.png is used. listFiles returns
                    // null when the folder is absent, and ?. turns that into the fallback.
                    val fileFolderPath = newFile.absolutePath
                    val folderFile = File(fileFolderPath)
                    val folderName = folderFile.nameWithoutExtension
                    val folderPath = File(folderFile.parent, folderName)

                    val imageFile = folderPath.listFiles()?.firstOrNull { file ->
                        val extension = getImageExtension(file.absolutePath)
                        extension != null
                    }
                    var thumbnailImageName = imageFile?.name
                    if (thumbnailImageName == null)
                        thumbnailImageName =
                            "${File(fileFolderPath).nameWithoutExtension}.${"png"}"


                    // Thumbnails are kept in internal storage under filesDir/hammel_thumbnil, and
                    // the folder is created on first use.
                    val destinationFile = File(applicationContext.filesDir, "hammel_thumbnil")
                    if (!destinationFile.exists()) {
                        destinationFile.mkdirs()
                    }

                    val imageFile2 = File(destinationFile, thumbnailImageName)

                    val context = applicationContext
                    // Glide loads the thumbnail URL asynchronously and writes the bitmap as PNG
                    // into imageFile2 after the completion callback has already run. A load
                    // failure is only logged.
                    Glide.with(context).asBitmap()
                        .load(thumbnail)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                try {
                                    val outputStream: OutputStream = FileOutputStream(imageFile2)
                                    resource.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                                    outputStream.flush()
                                    outputStream.close()
                                    Log.d(
                                        "ImageDownload",
                                        "Image saved to: ${imageFile2.absolutePath}"
                                    )
                                } catch (e: Exception) {
                                    Log.e("ImageDownload", "Error saving image", e)
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                // Handle load clear if needed
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                Log.e("ImageDownload", "Failed to load image")
                            }
                        })


                }
                // Runs after the move attempt, so callers see the download once its file has been
                // moved to its final place.
                onCompleted?.invoke(download, null)
                if (notification != null)
                    fetch.getDownloadsWithStatus(
                        arrayListOf(Status.DOWNLOADING, Status.QUEUED),
                        { }
                    )

            }


        }

        override fun onProgress(
            download: Download,
            etaInMilliSeconds: Long,
            downloadedBytesPerSecond: Long
        ) {

            download as DownloadInfo
            if (download.group == 0) {
                Log.e(
                    TAG,
                    "onProgress Single $etaInMilliSeconds $downloadedBytesPerSecond"
                )
                onProgress?.invoke(download, null, etaInMilliSeconds, downloadedBytesPerSecond)

            }
        }

        override fun onDeleted(download: Download) {

            download as DownloadInfo
            if (download.group == 0) {

                if (notification != null)
                    fetch.getDownloadsWithStatus(
                        arrayListOf(Status.DOWNLOADING, Status.QUEUED),
                        { }
                    )
                Log.e(TAG, "onDeleted Single ${download.id}")

            }
        }

        override fun onResumed(download: Download) {

            download as DownloadInfo
            if (download.group == 0) {
                Log.e(TAG, "onResumed Single ${download.id}")
                onResumed?.invoke(download, null)

            }
        }

        override fun onPaused(download: Download) {
            download as DownloadInfo
            if (download.group == 0) {

                Log.e(TAG, "onPaused Single ${download.id}")

                if (notification != null)
                    fetch.getDownloadsWithStatus(
                        arrayListOf(Status.DOWNLOADING, Status.QUEUED),
                        { }
                    )
                onPaused?.invoke(download, null)

            }
        }

        // The group overloads mirror the single ones: only parts with a non-zero group are
        // handled, and callers receive the FetchGroup.
        override fun onQueued(download: Download, waitingOnNetwork: Boolean, group: FetchGroup) {
            download as DownloadInfo
            if (download.group != 0) {
                Log.e(TAG, "onQueued Group ${download.id}")
                onQueued?.invoke(null, group)
            }
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?, group: FetchGroup) {
            download as DownloadInfo
            if (download.group != 0) {
                Log.e(TAG, "onError Group ${download.id} ${error.throwable}")

                if (notification != null)
                    fetch.getDownloadsWithStatus(
                        arrayListOf(Status.DOWNLOADING, Status.QUEUED),
                        { }
                    )
                onError?.invoke(null, group)
            }


        }

        // Fires for each finished part. The merge runs only when the completed count equals the
        // part count, which is on the last part. With 3 parts, the first two calls do nothing.
        override fun onCompleted(download: Download, group: FetchGroup) {

            download as DownloadInfo
            if (download.group != 0) {
                Log.e(TAG, "onCompleted Group ${download.id}")

                val completedDownloads = group.completedDownloads.size
                val allDownload = group.downloads.size

                if (completedDownloads == allDownload) {
                    onCompleted?.invoke(null, group)

                    // The parts lie in the external Downloads dir, so output paths from Name() are
                    // placed next to them.
                    var downloadPath = File(group.downloads[0].file).parentFile!!
                    var commands = Hawk.get<List<String>>(
                        "{group_id}_commands".replace(
                            "{group_id}",
                            group.id.toString()
                        )
                    )

                    val groupName = Hawk.get<String>(getGroupName(group.id))!!
                    // Only the first stored command is used. cmd1 keeps the unfilled template for
                    // the log below.
                    val cmd1 = commands[0]
                    var cmd = commands[0]
                    val files = group.completedDownloads.map { it.file }.toList()
                    var varPathOut = ""


                    val nameRegex =
                        Regex("""Name\((.*?(\..*?)?)\)""") // Regex to capture name and optional extension
                    val nameMap = mutableMapOf<String, String>()


                    nameRegex.findAll(cmd).count()
                    // Replaces each Name(x) with downloadPath/x, so "Name(out.mp4)" becomes
                    // "<downloads>/out.mp4". A name that repeats reuses its path. varPathOut ends
                    // as the path of the last distinct name and is passed on as the output.
                    nameRegex.findAll(cmd).forEachIndexed { index, result ->
                        Timber.tag("FFmpegCommandsHelper").e(result.groupValues[1], result.groupValues[2])
                        val name = result.groupValues[1]
                        if (!nameMap.containsKey(name)) {
                            varPathOut = "$downloadPath/${name}"
                            nameMap[name] = varPathOut
                            Timber.tag("FFmpegCommandsHelper").e(varPathOut)

                        }
                        cmd = cmd.replace(result.groupValues[0], nameMap[name].toString())
                    }


                    // Matches Array(start:end,delimiter)
                    val arrayRegex = Regex("""Array\((\d*)(?:(:)(\d*))?(?:,(.*?))?\)""")

                    // A worked example with files [a,b,c,d]: Array(1:2,|) gives "b|c", Array(:)
                    // gives "a b c d", Array(2) gives "c", Array(:2) gives "a b c" and Array(2:)
                    // gives "c d".
                    arrayRegex.findAll(cmd).forEach { matchResult ->
                        val groups = matchResult.groupValues
                        var start = if (groups[1].isEmpty()) 0 else groups[1].toInt()
                        var end = if (groups[3].isEmpty()) start else groups[3].toInt()

                        // Array(n) picks one file, Array(a:b) an inclusive range whose
                        // missing ends default to the first and last file
                        if (groups[2].isEmpty()) {
                            end = start
                        } else if (groups[1].isEmpty() && groups[3].isEmpty()) {
                            end = files.size
                            start = 0
                        } else if (groups[1].isNotEmpty()) {
                            if (groups[3].isEmpty()) {
                                end = files.size
                            }
                        } else {
                            start = 0
                        }
                        val delimiter = groups[4].ifEmpty { " " }

                        // Clamps start to the last index, so Array(9) with 4 files picks only "d".
                        // safeEnd is exclusive and capped at the file count.
                        val safeStart = start.coerceAtMost(files.size - 1)
                        val safeEnd = if (end < files.size) end + 1 else files.size

                        // Join the selected files with the delimiter
                        var joinedString = files[safeStart]
                        // When the range is reversed, for example Array(3:1), safeEnd is not above
                        // safeStart, so only the start file is used and subList is never given
                        // bounds in the wrong order.
                        if (safeStart < safeEnd) {
                            files.subList(safeStart + 1, safeEnd).forEach {
                                joinedString = joinedString + delimiter + it
                            }
                        }


                        // Replace the Array substring with the joined string
                        cmd = cmd.replace(matchResult.groupValues[0], joinedString)
                    }

                    Timber.tag("Regex").e(cmd1)
                    Timber.tag("Regex").e(cmd)
                    Timber.tag("-----------").e("")
                    Timber.tag("FFmpeg").e("")
                    Timber.tag("FFmpeg").e("")

                    // Packs the filled command, the group id, the last Name output path and the
                    // part files for the worker.
                    val ffmpegWorkerModel = FFmpegWorkerModel(
                        cmd,
                        group.id,
                        varPathOut,
                        ArrayList(group.completedDownloads.map { it.file })
                    )
                    // Hawk returns an empty map when the key is missing. Entries are keyed by
                    // group id as a string, so a group that completes again replaces its earlier
                    // model.
                    val model = Hawk.get("FFMPEG_WORKER_MODEL", hashMapOf<String, Any>())

                    model[ffmpegWorkerModel.group_id.toString()] = ffmpegWorkerModel
                    Hawk.put("FFMPEG_WORKER_MODEL", model)

                    com.example.garterio.util.getFFmpegWorkerModelMap().values.forEach {
                        Log.d(
                            TAG,
                            "DowonloadService: Remaining tasks in the queue: $it"
                        )
                    }
                    // The worker gets only the group id; the model for that id is already saved in
                    // Hawk above.
                    startFFmpegWorker(context = this@DownloadService, group.id)

                    if (notification != null)
                        fetch.getDownloadsWithStatus(
                            arrayListOf(Status.DOWNLOADING, Status.QUEUED),
                            { }
                        )
                }

            }


        }

        override fun onDeleted(download: Download, group: FetchGroup) {
            download as DownloadInfo
            if (download.group != 0) {

                if (notification != null)
                    fetch.getDownloadsWithStatus(
                        arrayListOf(Status.DOWNLOADING, Status.QUEUED),
                        { }
                    )
                Log.e(TAG, "onDeleted Group ${download.id}")

            }


        }

        override fun onResumed(download: Download, group: FetchGroup) {
            download as DownloadInfo
            if (download.group != 0) {
                Log.e(TAG, "onResumed Group ${download.id}")
                onResumed?.invoke(null, group)
            }


        }

        override fun onPaused(download: Download, group: FetchGroup) {
            download as DownloadInfo
            if (download.group != 0) {

                Log.e(TAG, "onPaused Group ${download.id}")

                if (notification != null)
                    fetch.getDownloadsWithStatus(
                        arrayListOf(Status.DOWNLOADING, Status.QUEUED),
                        { }
                    )
                onPaused?.invoke(null, group)
            }


        }

        // Fires for each part in turn. Callers receive the whole FetchGroup rather than the part,
        // so they can show progress for the group.
        override fun onProgress(
            download: Download,
            etaInMilliSeconds: Long,
            downloadedBytesPerSecond: Long,
            group: FetchGroup
        ) {
            download as DownloadInfo
            if (download.group != 0) {
                Log.e(
                    TAG,
                    "onProgress Group $etaInMilliSeconds $downloadedBytesPerSecond"
                )

                onProgress?.invoke(null, group, etaInMilliSeconds, downloadedBytesPerSecond)
            }


        }
    }
}
