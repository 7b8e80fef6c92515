package com.example.garterio.view.folders

import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import com.example.alluhaybi.view.folders.FileRenameCallback
import com.example.alluhaybi.view.folders.FoldersItemAction
import com.example.garterio.helper.FileUtil
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.showAlerter
import com.example.garterio.helper.trashDirectory
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.dialogs.ActionsFileDialogFragment
import com.example.garterio.view.folders.dialogs.FileType
import com.orhanobut.hawk.Hawk
import gyoom.hammel.R
import java.io.File

/** Files picked from the gallery, as files: file URIs, or the media store's path of a content URI. */
fun FoldersFragment.copyFromGallery(uris: List<Uri>) {
    val files = uris.mapNotNull { uri ->
        if (uri.scheme == "file") uri.path?.let { File(it) }
        else requireContext().contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
            ?.use { c -> if (c.moveToFirst()) c.getString(0)?.let { File(it) } else null }
    }
    if (files.isNotEmpty()) viewModel.copyFilesToLastPath(files)
}
