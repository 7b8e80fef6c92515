package com.example.garterio.view.folders

import android.content.DialogInterface
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.dialogs.UnCompressZipDialogFragment
import gyoom.hammel.R
import java.io.File

class FoldersFragmentLambda3(private val fragment: FoldersFragment,private val child: ArrayList<HammelFile>,private val classId: Int):DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(classId){
            // Id 0 asks the user for a password first. Any other id compresses straight
            // away, using the localized default name plus ".zip" and no password.
            0 ->  fragment.showCompressZipFileDialog(UnCompressZipDialogFragment.Companion.ActionType.COMPRESS,
                { password: String -> fragment.viewModel.compressFiles(fragment.getString(R.string.zip_file)+".zip", password, child.map { File(it.absolutePath) }) })
            else ->  fragment.viewModel.compressFiles(fragment.getString(R.string.zip_file)+".zip",null,child.map { File(it.absolutePath) })
        }

    }

}
