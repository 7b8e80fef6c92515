/*
 * Callbacks for the create-file dialog. One shows the create dialog for a Markdown or a
 * non-Markdown file. One opens the audio recorder in the current folder. One opens the PDF screen
 * with the current folder path. Each first dismisses the create-file dialog, so only the next
 * dialog or screen is left showing. All three read fragment1.viewModel.currentPath or call
 * fragment methods at the moment they run, not when they are built.
 */
package com.example.garterio.view.folders

import android.content.Intent
import com.example.garterio.view.folders.dialogs.CreateFileDialogFragment
import com.example.garterio.view.folders.dialogs.RecordeAudioDialogFragment
import kotlin.jvm.internal.Lambda

// The boolean passed to invoke is ignored; the kind of file to create is fixed per instance
class FoldersFragmentOnClick4(
    private val fragment1: FoldersFragment,
    private val dialoge1: CreateFileDialogFragment,
    private val isMD: Boolean
) :
    Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(selected: Boolean) {
        dialoge1.dismiss()
        // Both branches pass isMD through unchanged.
        if (isMD) {
            fragment1.showCreateFolderOrTextFileDialog(isMD = true)
        } else {
            fragment1.showCreateFolderOrTextFileDialog(isMD = false)
        }
    }
}

class FoldersFragmentOnClick41(private val fragment1: FoldersFragment, private val dialoge1: CreateFileDialogFragment) :
    Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        dialoge1.dismiss()

        val fragmentManager = fragment1.requireActivity().supportFragmentManager
        // The recorder is built for the folder currently shown, so a saved recording lands there.
        val dialog = RecordeAudioDialogFragment.newInstance(fragment1.viewModel.currentPath)
        // The save callback is attached before show so it is in place by the time a recording is
        // saved.
        dialog.onFileSaved = ShowAudioDialogCallback(fragment1, 0)
        dialog.show(fragmentManager, "audio_dialog")
    }
}

class FoldersFragmentOnClick42(private val fragment1: FoldersFragment, private val dialoge1: CreateFileDialogFragment) :
    Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        dialoge1.dismiss()
        // The PDF editor is another area's screen: it is reached by its class name.
        val intent = Intent().setClassName(fragment1.requireActivity(), "com.example.garterio.view.pdf.Main.PDFActivity")
        // The "file_path" extra carries the current folder path, not a file.
        intent.putExtra("file_path", fragment1.viewModel.currentPath)
        fragment1.startActivity(intent)
    }
}
