package com.example.garterio.util

import android.content.Context
import android.os.Environment
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.example.garterio.view.downloads.model.FFmpegWorkerModel
import com.example.garterio.view.downloads.worker.FFmpegWorker
import com.orhanobut.hawk.Hawk
import java.io.File

/**
 * The Hawk key of a download group's display name, beside "{group_id}_commands".
 */
fun getGroupName(groupId: Int): String = "${groupId}_name"

/**
 * The public Download folder, which the files tab lists; finished downloads are moved there.
 */
fun getFinalDir(): File =
    File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }

/**
 * The merge jobs that still wait for FFmpeg, by group id (Hawk "FFMPEG_WORKER_MODEL").
 */
fun getFFmpegWorkerModelMap(): HashMap<String, FFmpegWorkerModel> =
    Hawk.get("FFMPEG_WORKER_MODEL", hashMapOf())

/**
 * Null when no merge job is stored for the group. The map is keyed by the group id as text, so the
 * Int is turned to a string before the lookup.
 */
fun getFFmpegWorkerModel(groupId: Int): FFmpegWorkerModel? = getFFmpegWorkerModelMap()[groupId.toString()]

/**
 * Runs the group's merge job in FFmpegWorker through WorkManager.
 */
fun startFFmpegWorker(context: Context, groupId: Int) {
    // The id goes in as a string, the same form as the keys of the FFMPEG_WORKER_MODEL map.
    val input = Data.Builder().putString("group_id", groupId.toString()).build()
    val request = OneTimeWorkRequest.Builder(FFmpegWorker::class.java).setInputData(input).build()
    // Each call enqueues a new one-time request. Calling twice for one group queues two runs.
    WorkManager.getInstance(context).enqueue(request)
}
