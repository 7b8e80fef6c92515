package com.example.garterio.helper

import android.content.Context
import com.example.garterio.view.folders.model.DeletedFile
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The trash and its records: files moved to trash live under filesDir/Trash, and each move is
 * recorded in Hawk "deleted_files" as a list of DeletedFile JSON strings (path in the trash, the
 * time it was moved, the folder it came from).
 */
private const val DELETED_FILES = "deleted_files"

/** Days a file stays in the trash before the auto-delete worker removes it. */
private const val DAYS_IN_TRASH = 30L

fun trashDirectory(context: Context): File = File(context.filesDir, "Trash")

/** True for the trash folder itself and anything under it. */
fun insideTrash(context: Context, path: String): Boolean {
    val trash = trashDirectory(context).absolutePath
    return path == trash || path.startsWith("$trash/")
}

/** True for the trash folder itself. */
fun isRootTrash(context: Context, path: String): Boolean = path == trashDirectory(context).absolutePath

fun mapGsonToDeletedFile(json: String): DeletedFile = Gson().fromJson(json, DeletedFile::class.java)

private fun storedRecords(): ArrayList<String> = Hawk.get<ArrayList<String>>(DELETED_FILES, ArrayList()) ?: ArrayList()

/** Records a file moved into the trash: one record per trash path, the newest. */
fun insertFile(deletedFile: DeletedFile) {
    val records = storedRecords()
    records.removeAll { mapGsonToDeletedFile(it).path == deletedFile.path }
    records.add(Gson().toJson(deletedFile))
    Hawk.put(DELETED_FILES, records)
}

/** Drops the record of a file that left the trash (the record of its trash path), and those under it. */
fun removeFile(deletedFile: DeletedFile) {
    val records = storedRecords()
    records.removeAll { mapGsonToDeletedFile(it).path.let { p -> p == deletedFile.path || p.startsWith(deletedFile.path + "/") } }
    Hawk.put(DELETED_FILES, records)
}

/** Trash path to the time it was moved there. */
fun deletedFiesMap(): Map<String, Long> =
    storedRecords().map { mapGsonToDeletedFile(it) }.associate { it.path to it.deletedTime }

/** Whole days left before the file is removed from the trash, as shown on its row. */
fun howManyDaysToDeleteFile(deletedTime: Long?): String {
    val time = deletedTime ?: return DAYS_IN_TRASH.toString()
    val passed = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - time)
    return (DAYS_IN_TRASH - passed).coerceAtLeast(0).toString()
}

/** The form the adapter calls on a view's context. */
@JvmName("insideTrashOf")
fun Context.insideTrash(path: String): Boolean = insideTrash(this, path)
