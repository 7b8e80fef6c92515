package com.example.garterio.view.folders

import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** Files picked from the gallery, as files: file URIs, or the media store's path of a content URI. */
fun FoldersFragment.copyFromGallery(uris: List<Uri>) {
    // A URI with no path, no matching row or a null DATA column is dropped, so only the files that
    // resolve are copied.
    val files = uris.mapNotNull { uri ->
        if (uri.scheme == "file") uri.path?.let { File(it) }
        else requireContext().contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
            ?.use { c -> if (c.moveToFirst()) c.getString(0)?.let { File(it) } else null }
    }
    // When nothing was picked or nothing resolved, no copy starts.
    if (files.isNotEmpty()) viewModel.copyFilesToLastPath(files)
}
