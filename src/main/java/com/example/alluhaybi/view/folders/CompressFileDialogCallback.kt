package com.example.alluhaybi.view.folders

import com.example.garterio.view.folders.FoldersFragment
import gyoom.hammel.R
import java.io.File

/** The password dialog's answer for an encrypted archive: uncompress it with that password. */
fun compressFileDialogCallback(fragment: FoldersFragment, zipFile: File): (String) -> Unit = { password ->
    fragment.viewModel.unCompressFile(zipFile, fragment.getString(R.string.compressed_file), password)
}
