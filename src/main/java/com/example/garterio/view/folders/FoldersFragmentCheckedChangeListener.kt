/*
 * Turns a selection in the file-filter radio group into a reload request on the fragment's view
 * model, and records the active filter in fragment.filtertype. Every branch first checks
 * isControlAllFiles(). When it is true, the branch calls one family of loaders (loadFoldersList,
 * loadFiles, loadDirectories); otherwise it calls a parallel family (changeControlFilesMode,
 * loadFiles2, loadDirectories2). The filtertype code depends only on the button, never on the
 * mode: all 1, folders 2, pictures 3, videos 4, audio 5, documents 6.
 */
package com.example.garterio.view.folders

import android.widget.RadioGroup

import com.example.garterio.helper.Constants
import com.example.garterio.helper.getHammelDirectoryPth
import com.example.garterio.helper.isControlAllFiles
import com.example.garterio.helper.isExtensionShowFileMode

import gyoom.hammel.R

class FoldersFragmentCheckedChangeListener(
    private val fragment: FoldersFragment
) : RadioGroup.OnCheckedChangeListener {

    /**
     * The mode checks run on every change, not once at construction, so a change in
     * isControlAllFiles() or isExtensionShowFileMode() between clicks takes effect on the next
     * selection. A checkedId that matches none of the branches loads nothing and leaves filtertype
     * as it was.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        when (checkedId) {

            // Outside control-all-files mode, the all-files filter does not load a list itself. It
            // asks the view model to switch control-files mode on the path from
            // getHammelDirectoryPth(), and still sets filtertype to 1.
            R.id.filter_all_btn -> if (isControlAllFiles()) {
                fragment.viewModel.loadFoldersList(isExtensionShowFileMode(), false)
                fragment.filtertype = 1
            } else {
                fragment.viewModel.changeControlFilesMode(
                    getHammelDirectoryPth()
                )
                fragment.filtertype = 1
            }

            // Each media and document filter passes the loader an extension set and a
            // FetchFilesActionType as a pair, and both arms of the if pass the same pair; for
            // example, audio pairs Constants.audiosExtensions with MEDIA_AUDIO_FILES.
            R.id.filter_audio_btn -> {
                if (isControlAllFiles()) {
                    fragment.viewModel.loadFiles(
                        isExtensionShowFileMode(),
                        Constants.audiosExtensions,
                        FetchFilesActionType.MEDIA_AUDIO_FILES
                    )
                    fragment.filtertype = 5
                } else {
                    fragment.viewModel.loadFiles2(
                        isExtensionShowFileMode(),
                        Constants.audiosExtensions,
                        FetchFilesActionType.MEDIA_AUDIO_FILES
                    )
                    fragment.filtertype = 5
                }
            }

            R.id.filter_documents_btn -> {
                if (isControlAllFiles()) {
                    fragment.viewModel.loadFiles(
                        isExtensionShowFileMode(),
                        Constants.documentsContainsTextExtensions,
                        FetchFilesActionType.DOCUMENTS
                    )
                    fragment.filtertype = 6
                } else {
                    fragment.viewModel.loadFiles2(
                        isExtensionShowFileMode(),
                        Constants.documentsContainsTextExtensions,
                        FetchFilesActionType.DOCUMENTS
                    )
                    fragment.filtertype = 6
                }
            }

            R.id.filter_pics_btn -> {
                if (isControlAllFiles()) {
                    fragment.viewModel.loadFiles(
                        isExtensionShowFileMode(),
                        Constants.picsExtensions,
                        FetchFilesActionType.MEDIA_IMAGES_FILES
                    )
                    fragment.filtertype = 3
                } else {
                    fragment.viewModel.loadFiles2(
                        isExtensionShowFileMode(),
                        Constants.picsExtensions,
                        FetchFilesActionType.MEDIA_IMAGES_FILES
                    )
                    fragment.filtertype = 3
                }
            }

            R.id.filter_videos_btn -> {
                if (isControlAllFiles()) {
                    fragment.viewModel.loadFiles(
                        isExtensionShowFileMode(),
                        Constants.videosExtensions,
                        FetchFilesActionType.MEDIA_VIDEO_FILES
                    )
                    fragment.filtertype = 4
                } else {
                    fragment.viewModel.loadFiles2(
                        isExtensionShowFileMode(),
                        Constants.videosExtensions,
                        FetchFilesActionType.MEDIA_VIDEO_FILES
                    )
                    fragment.filtertype = 4
                }
            }

            // Both folder loaders receive the same argument, 5, whichever mode is active, while
            // filtertype is set to 2.
            R.id.filter_folders_btn -> if (isControlAllFiles()) {
                fragment.viewModel.loadDirectories(5)
                fragment.filtertype = 2
            } else {
                fragment.viewModel.loadDirectories2(5)
                fragment.filtertype = 2
            }
        }
    }
}
