// The long-press branch of InitListFileAction (classId other than 0): the actions sheet. It stays out of
// the build with ActionsFileDialogFragment and its callbacks, which another branch brings in.
package com.example.alluhaybi.view.folders

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.example.garterio.helper.FileUtil
import com.drarivel.lib.doc.DocViewerActivity
import com.example.alluhaybi.ads.AdsManager
import com.example.alluhaybi.helper.Constants
import com.example.alluhaybi.helper.OpenFile
import com.example.alluhaybi.helper.ViewState.Success
import com.example.alluhaybi.networking.modelss.HammelFile
import com.example.alluhaybi.view.folders.dialogs.ActionsFileDialogFragment
import com.example.alluhaybi.view.folders.dialogs.FileType
import com.example.alluhaybi.view.folders.dialogs.FileType.APP
import com.example.alluhaybi.view.folders.dialogs.FileType.AUDIO
import com.example.alluhaybi.view.folders.dialogs.FileType.COMPRESSED
import com.example.alluhaybi.view.folders.dialogs.FileType.GIFS
import com.example.alluhaybi.view.folders.dialogs.FileType.PDF
import com.example.alluhaybi.view.folders.dialogs.FileType.PICTURE
import com.example.alluhaybi.view.folders.dialogs.FileType.STICKER
import com.example.alluhaybi.view.folders.dialogs.FileType.TXT
import com.example.alluhaybi.view.folders.dialogs.FileType.VIDEO
import com.example.alluhaybi.view.folders.dialogs.FileType.WORD
import com.example.alluhaybi.view.folders.dialogs.UnCompressZipDialogFragment.Companion.ActionType
import com.example.alluhaybi.view.gifplayer.GifActivity
import com.example.alluhaybi.view.imageslider.ImageSliderActivity
import com.example.alluhaybi.view.pdf.Main.PDFActivity
import com.example.alluhaybi.view.texteditor.TextEditorActivity
import gyoom.hammel.R
import java.io.File
import java.io.Serializable
import net.lingala.zip4j.ZipFile

fun showInitListFileActionSheet(fragment: FoldersFragment, position: Int, file: HammelFile, type: FileType) {
    when (1) {
            else -> {
                // Any classId other than 0 is treated as a long press: it opens the actions sheet
                // for this file instead of opening the file.
                val extension = file.extension
                val filePath = file.absolutePath
                // Every callback captures this file and position. The number passed to each
                // fileActionCallback selects its action, so the same number in different callback
                // classes means different things.
                val actionsSheet = ActionsFileDialogFragment()
                val bundle = Bundle()
                bundle.putString("file_tye", type.name)
                bundle.putString("extension", extension)
                bundle.putString("extension", filePath)
                actionsSheet.arguments = bundle
                // The adapter position is passed through so the renamed entry can be updated in
                // place.
                actionsSheet.onClickRename = FileRenameCallback(fragment,file, position)
                actionsSheet.onClickShare =
                    fileActionCallback2(fragment, file, 0)
                actionsSheet.onClickShareSnap = fileActionCallback3(
                    fragment, file,
                    type,
                    0
                )
                actionsSheet.onClickDeleteMusic = fileActionCallback3(
                    fragment, file,
                    type,
                    1
                )
                actionsSheet.onClickDeleteAudio = fileActionCallback3(
                    fragment, file,
                    type,
                    2
                )
                actionsSheet.onClickDelete =
                    fileActionCallback6(fragment, file, 0)
                actionsSheet.onClickCopy =
                    fileActionCallback6(fragment, file, 7)
                actionsSheet.onClickOpenAnotherPlayer =
                    fileActionCallback6(fragment, file, 8)
                actionsSheet.onClickCompressVideo =
                    fileActionCallback6(fragment, file, 9)
                actionsSheet.onClickConvertVideoToGIF =
                    fileActionCallback2(fragment, file, 1)
                actionsSheet.onClickEditImageSize =
                    fileActionCallback2(fragment, file, 2)
                actionsSheet.onClickUploadImage =
                    fileActionCallback2(fragment, file, 3)
                actionsSheet.onClickConvertVideoToAudio =
                    fileActionCallback2(file, fragment, 4)
                actionsSheet.onClickDeleteAudioOfVideo =
                    fileActionCallback2(file, fragment, 5)
                actionsSheet.onClickCutMedia =
                    fileActionCallback2(fragment, file, 6)
                actionsSheet.onClickChangeVideoSpeed =
                    fileActionCallback2(fragment, file, 8)
                actionsSheet.onClickChangeAudioSpeed =
                    fileActionCallback2(fragment, file, 10)
                actionsSheet.onclickSplitMultiPartsMedia = fileActionCallback2(
                    fragment, file,
                    12
                )
                actionsSheet.onclickConvertAudioToMp3 =
                    fileActionCallback2(file, fragment, 13)
                actionsSheet.onClickReverseVideo =
                    fileActionCallback2(file, fragment, 14)
                actionsSheet.onClickCompressFile =
                    fileActionCallback2(fragment, file, 15)
                actionsSheet.onclickUnCompressFile =
                    fileActionCallback2(file, fragment, 17)
                actionsSheet.onclickConvertVideoToMp4 =
                    fileActionCallback2(file, fragment, 18)
                actionsSheet.onclickMoveFile =
                    fileActionCallback2(fragment, file, 19)
                actionsSheet.onClickRotateVideo =
                    fileActionCallback2(fragment, file, 20)
                actionsSheet.onClickSaveToGellery =
                    fileActionCallback2(file, fragment, 21)
                actionsSheet.onClickUploadStickerBundle =
                    fileActionCallback2(fragment, file, 22)
                actionsSheet.onClickRemoveImageBackground =
                    fileActionCallback2(fragment, file, 23)
                actionsSheet.onClickEditImage =
                    fileActionCallback2(fragment, file, 24)
                actionsSheet.onClickInstallApk =
                    fileActionCallback2(fragment, file, 25)
                // Emptying the trash does not depend on the clicked file, so only the fragment and
                // an action number are passed.
                actionsSheet.onClickEmptyTrash =
                    fileActionCallback31(fragment,0)
                actionsSheet.onClickTextRecognation =
                    fileActionCallback2(fragment, file, 26)
                actionsSheet.onClickTextCrop =
                    fileActionCallback2(fragment, file, 27)
                actionsSheet.onClickRestore =
                    fileActionCallback2(file, fragment, 28)
                actionsSheet.onClickBarcode = fileActionCallback2(
                    fragment, file,
                    29
                )
                actionsSheet.onClickConvertImageJpg =
                    fileActionCallback6(fragment, file, 1)
                actionsSheet.onClickConvertToPdf =
                    fileActionCallback6(fragment, file, 2)
                actionsSheet.onClickLabeling =
                    fileActionCallback6(fragment, file, 3)
                actionsSheet.onClickCompressJpg =
                    fileActionCallback6(fragment, file, 4)
                actionsSheet.onClickCompressPng =
                    fileActionCallback6(fragment, file, 5)
                actionsSheet.onClickShareTiktok =
                    fileActionCallback6(fragment, file, 6)
                // The tag identifies this sheet in the activity's fragment manager.
                actionsSheet.show(
                    fragment.requireActivity().supportFragmentManager,
                    "actions_dialog_fragment"
                )
            }
    }
}

/* The tap branch for audio and video with the mini-player (not in the build):
                                // Any existing player service binding is dropped and the mini
                                // media item is hidden before launching. hideMediaItem runs even
                                // when unbinding throws.
                                if (fragment.isServiceConnected) {
                                    try {
                                        fragment.requireActivity()
                                            .unbindService(fragment.playerServiceConnection)
                                        fragment.hideMediaItem()
                                    } catch (e: Exception) {
                                        fragment.hideMediaItem()
                                    }
                                }

                                // Whether the click resumes the playing item is decided by
                                // comparing the file's name without extension against the current
                                // item's display title, not by path.
                                val titleFile = File(file.absolutePath).nameWithoutExtension
                                Log.d("titleFileClicked", titleFile)
                                Log.d("titleFileMediaMetaData",fragment.exoplayer?.currentMediaItem?.mediaMetadata?.displayTitle.toString())
                                when {
                                    // isServiceConnected is read again after the unbind attempt
                                    // above. The resume branch is taken only if the flag is still
                                    // true at this point.
                                    fragment.isServiceConnected -> {
                                       when{
                                           (titleFile == fragment.exoplayer?.currentMediaItem?.mediaMetadata?.displayTitle) -> {
                                               // Same title: the player's current index and
                                               // position are passed, with true, so playback
                                               // continues where it was.
                                               fragment.launchMediaActivity(
                                                   mediaList,
                                                   fragment.exoplayer?.currentMediaItemIndex,
                                                   fragment.exoplayer?.currentPosition,
                                                   true
                                               )
                                           }
                                           else -> {
                                               // Different title: the current item index is kept
                                               // but the position starts at 0, with false.
                                               fragment.launchMediaActivity(
                                                   mediaList,
                                                   fragment.exoplayer?.currentMediaItemIndex,
                                                   0,
                                                   false
                                               )
                                           }
                                       } }

                                    else -> {
                                        // With no connected service, exoplayer may be null, so the
                                        // index passed here can be null.
                                        fragment.launchMediaActivity(
                                            mediaList,
                                            fragment.exoplayer?.currentMediaItemIndex,
                                            0,
                                            false
                                        )
                                    }
                                }
                            }


*/
