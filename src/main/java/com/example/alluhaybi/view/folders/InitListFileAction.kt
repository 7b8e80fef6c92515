/*
 * Handles a tap on an entry in FoldersFragment's list: the instance built with classId 0 opens the
 * entry, and any other classId shows ActionsFileDialogFragment with one callback object per
 * action. Opening counts clicks toward a full-screen ad, goes into folders, or picks a viewer by
 * FileType, mostly through explicit intents that carry the file path as an extra. It reads and
 * writes the fragment's shared state directly: the ad counter, the view model's path list and
 * current-path LiveData, the adapter's file list and the player service connection. Branches that
 * call requireActivity or requireContext need the fragment attached, since these throw otherwise.
 */
package com.example.alluhaybi.view.folders

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.example.garterio.helper.FileUtil
import com.example.garterio.ads.AdsManager
import com.example.garterio.helper.Constants
import com.example.garterio.helper.OpenFile
import com.example.garterio.helper.ViewState.Success
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.FetchFilesActionType
import com.example.garterio.view.folders.FoldersFragment
import com.example.garterio.view.folders.FoldersFragmentInitList43
import com.example.garterio.view.folders.FoldersFragmentInitList46
import com.example.garterio.view.folders.FoldersFragmentInitList461
import com.example.garterio.view.folders.FoldersFragmentInitList462
import com.example.garterio.view.folders.FoldersFragmentInitList463
import com.example.garterio.view.folders.FoldersFragmentInitList464
import com.example.garterio.view.folders.FoldersFragmentInitList465
import com.example.garterio.view.folders.FoldersFragmentInitList466
import com.example.garterio.view.folders.FoldersFragmentInitList467
import com.example.garterio.view.folders.FoldersFragmentInitList468
import com.example.garterio.view.folders.FoldersFragmentInitList469
import com.example.garterio.view.folders.FoldersFragmentInitListLambda
import com.example.garterio.view.folders.dialogs.ActionsFileDialogFragment
import com.example.garterio.view.folders.dialogs.FileType
import com.example.garterio.view.folders.dialogs.FileType.APK
import com.example.garterio.view.folders.dialogs.FileType.AUDIO
import com.example.garterio.view.folders.dialogs.FileType.COMPRESS
import com.example.garterio.view.folders.dialogs.FileType.GIF
import com.example.garterio.view.folders.dialogs.FileType.PDF
import com.example.garterio.view.folders.dialogs.FileType.IMAGE
import com.example.garterio.view.folders.dialogs.FileType.STICKERS
import com.example.garterio.view.folders.dialogs.FileType.TEXT
import com.example.garterio.view.folders.dialogs.FileType.VIDEO
import com.example.garterio.view.folders.dialogs.FileType.Office
import com.example.garterio.view.folders.dialogs.UnCompressZipDialogFragment.Companion.ActionType
import com.example.garterio.view.texteditor.TextEditorActivity
import com.drarivel.lib.doc.DocViewerActivity
import gyoom.hammel.R
import java.io.File
import java.io.Serializable
import net.lingala.zip4j.ZipFile

/**
 * Implements a Kotlin function type, so an instance can be passed wherever a (position, file,
 * type) callback is expected; classId is fixed at construction and decides the whole behaviour.
 */
class InitListFileAction(
    private val classId: Int,
    private val fragment: FoldersFragment
) : (Int, HammelFile, FileType) -> Unit {
    /**
     * position is used only by the rename callback in the action-sheet branch.
     */
    override fun invoke(position: Int, file: HammelFile, type: FileType) {
        when (classId) {
            0 -> {
                // The counter rises on every open click, including folder clicks. The when below
                // takes only its first matching branch, so the click that brings a non-subscriber
                // to 12 shows the ad and does not open the entry.
                fragment.showFillScreenAdCounter++

                when {
                    (fragment.showFillScreenAdCounter == 12) && (!fragment.isSubscribed) -> {
                        // Only this branch resets the counter, so subscribers keep counting past
                        // 12 and never reach this branch.
                        fragment.showFillScreenAdCounter = 0
                        val adRequest = AdsManager.adRequest
                        val activity = fragment.requireActivity()
                        // If the interstitial is still null the click is only logged; it still
                        // does not go on to open the file.
                        if (AdsManager.mFolderInterstitialAd != null) {
                            AdsManager.mFolderInterstitialAd?.show(activity)
                        } else {
                            Log.e("AdsManager", "The interstitial ad wasn't ready yet.")
                        }                    }
                    file.folder -> {
                        val filePath = file.absolutePath
                        // ?.add does nothing when pathsList has no value, but the current path is
                        // still posted below.
                        fragment.viewModel.pathsList.value?.add(filePath)
                        // postValue delivers Success(2, path) to observers later on the main
                        // thread, while the fetch type on the next line is set at once.
                        fragment.viewModel._currentPath.postValue(Success(2, filePath))
                        fragment.viewModel.lastFetchFilesActionType = FetchFilesActionType.NORMAL_FILES
                    }

                    // An entry whose id is -250 gets only the file_in_progress toast and is not
                    // opened.
                    file.id == -250 -> {
                        FileUtil.toast(
                            fragment, fragment.getString(R.string.file_in_progress)
                        )
                    }

                    else -> {
                        // The FileType passed in by the caller chooses the viewer, not the
                        // extension read here.
                        when (type) {
                            IMAGE -> {
                                // Only adapter entries whose extension is in
                                // Constants.picsExtensions go to the slider, in adapter order; the
                                // list is mutable because the window below may replace its
                                // contents.
                                val imagesList = fragment.adapter.files
                                    .filter { it.extension in Constants.picsExtensions }
                                    .map { it.absolutePath }.toMutableList()

                                // The start index for the slider, unless the window below changes
                                // it.
                                var clickedSliderIndex = imagesList.indexOf(file.absolutePath)
                                val topList = arrayListOf<String>()
                                val downList = arrayListOf<String>()

                                // Above 100 images, a window of at most 1000 paths is built on
                                // each side of the tapped one, with each side counting the tapped
                                // image itself. Example: 3000 images, tapped at 2000: topList
                                // takes indices 2000 down to 1001, and downList takes 2000 up to
                                // 2999.
                                if (imagesList.size > 100) {
                                    var topIndex = clickedSliderIndex
                                    while (topIndex > -1) {
                                        topList.add(imagesList[topIndex])
                                        if (topList.size == 1000) break
                                        --topIndex
                                    }

                                    val imS = imagesList.size
                                    var downIndex = clickedSliderIndex
                                    while (downIndex < imS) {
                                        downList.add(imagesList[downIndex])
                                        if (downList.size == 1000) break
                                        ++downIndex
                                    }
                                    // Reversing puts topList back in ascending order, so it ends
                                    // with the tapped path.
                                    topList.reverse()

                                    // Both sides contain the tapped path, and removeIf drops every
                                    // entry equal to it, so the merge holds it exactly once. In
                                    // the example each side shrinks to 999, the merged list has
                                    // 1999 entries and the index becomes 999.
                                    topList.removeIf(InitListFileMatcher(0, file))
                                    downList.removeIf(InitListFileMatcher(1, file))

                                    val mergedList = mutableListOf<String>()
                                    mergedList.addAll(topList)
                                    mergedList.add(file.absolutePath)
                                    mergedList.addAll(downList)

                                    clickedSliderIndex = mergedList.indexOf(file.absolutePath)
                                    imagesList.clear()
                                    imagesList.addAll(mergedList)
                                }

                                val optimizedList = mutableListOf<String>()
                                // The slider gets at most 1001 paths, indices 0 through 1000. The
                                // example's 1999 entries are cut to the first 1001, which still
                                // include index 999. Lists of 1001 or fewer pass unchanged.
                                if (imagesList.size > 1001) {
                                    for (i in 0..1000) {
                                        optimizedList.add(imagesList[i])
                                    }
                                } else {
                                    optimizedList.addAll(imagesList)
                                }

                                val bundle = Bundle()
                                val arrayList = ArrayList(optimizedList)
                                bundle.putStringArrayList("images", arrayList)
                                // The slider is named by a class-name string and resolved when
                                // started; the "images" and "slider_index" extras must match what
                                // that activity reads.
                                val intent = Intent().setClassName(
                                    fragment.requireActivity(),
                                    "com.example.alluhaybi.view.imageslider.ImageSliderActivity"
                                )
                                intent.putExtras(bundle)
                                intent.putExtra("slider_index", clickedSliderIndex)

                                // A failure to start, such as ActivityNotFoundException, is only
                                // logged, and the tap then has no visible effect.
                                try {
                                    fragment.requireActivity()
                                        .startActivity(intent)
                                } catch (e: Exception) {
                                    Log.d("exceptionImageActivityLaunch", e.message.toString())
                                }
                            }

                            VIDEO, AUDIO -> {
                                // Audio and video entries are collected together, and the tapped
                                // path is moved to index 0 so the player list starts with it.
                                // remove drops only the first equal entry.
                                val mediaList = fragment.adapter.files
                                    .filter { it.extension in Constants.videosExtensions || it.extension in Constants.audiosExtensions }
                                    .map { it.absolutePath }.toMutableList()
                                mediaList.remove(file.absolutePath)
                                mediaList.add(0, file.absolutePath)

                                // An existing binding to the player service is released before
                                // launch. hideMediaItem runs whether unbindService succeeds or
                                // throws, which it does for a connection that is not registered.
                                if (fragment.isServiceConnected) {
                                    try {
                                        fragment.requireActivity()
                                            .unbindService(fragment.playerServiceConnection)
                                        fragment.hideMediaItem()
                                    } catch (e: Exception) {
                                        fragment.hideMediaItem()
                                    }
                                }

                                // The tapped file's name without its extension is compared below
                                // with the display title of the item exoplayer is playing.
                                val titleFile = File(file.absolutePath).nameWithoutExtension
                                Log.d("titleFileClicked", titleFile)
                                Log.d("titleFileMediaMetaData",fragment.exoplayer?.currentMediaItem?.mediaMetadata?.displayTitle.toString())
                                when {
                                    // isServiceConnected is read again after the unbind above. The
                                    // == test is String equality, so it matches only when
                                    // displayTitle is a String with the same text; a null
                                    // exoplayer or title never matches.
                                    fragment.isServiceConnected -> {
                                       when{
                                           (titleFile == fragment.exoplayer?.currentMediaItem?.mediaMetadata?.displayTitle) -> {
                                               // The tapped file is the one playing, so the launch
                                               // passes the player's current item index, its
                                               // playback position and true.
                                               fragment.launchMediaActivity(
                                                   mediaList,
                                                   fragment.exoplayer?.currentMediaItemIndex,
                                                   fragment.exoplayer?.currentPosition,
                                                   true
                                               )
                                           }
                                           else -> {
                                               // The tapped file is a different one: the launch
                                               // keeps the current item index but passes position 0
                                               // and false.
                                               fragment.launchMediaActivity(
                                                   mediaList,
                                                   fragment.exoplayer?.currentMediaItemIndex,
                                                   0,
                                                   false
                                               )
                                           }
                                       } }

                                    else -> {
                                        // Without a service connection the launch also uses
                                        // position 0 and false; the index is null when exoplayer
                                        // is null.
                                        fragment.launchMediaActivity(
                                            mediaList,
                                            fragment.exoplayer?.currentMediaItemIndex,
                                            0,
                                            false
                                        )
                                    }
                                }
                            }


                            COMPRESS -> {
                                val zipFile = File(file.absolutePath)
                                var needsPassword = false
                                // zip4j reads the archive headers to answer isEncrypted. Any
                                // exception is swallowed and needsPassword stays false, so an
                                // unreadable archive takes the no-password path.
                                try {
                                    val zip = ZipFile(file.absolutePath)
                                    needsPassword = zip.isEncrypted
                                } catch (e: Exception) {
                                    //ignored
                                }

                                if (needsPassword) {
                                    // Encrypted archives first open the compress dialog in
                                    // UN_COMPRESS mode, and compressFileDialogCallback receives
                                    // this File.
                                    fragment.showCompressZipFileDialog(
                                        ActionType.UN_COMPRESS,
                                        compressFileDialogCallback(fragment,zipFile)
                                    )
                                } else {
                                    // Unencrypted or unreadable archives go straight to the view
                                    // model, labelled with the compressed_file string.
                                    fragment.viewModel.unCompressFile(
                                        zipFile,
                                        fragment.getString(R.string.compressed_file),
                                        null
                                    )
                                }
                            }

                            APK -> {
                                // All APK handling is left to the fragment.
                                fragment.setupApk(File(file.absolutePath))
                            }

                            TEXT -> {
                                val clickedFileText = file.absolutePath
                                val intent = Intent(
                                    fragment.requireActivity(),
                                    TextEditorActivity::class.java
                                )
                                // The key here is "filePath", while the PDF and GIF branches use
                                // "file_path" and "filepath"; each key must match the activity
                                // that reads it.
                                intent.putExtra("filePath", clickedFileText)
                                fragment.startActivity(intent)
                            }

                            PDF -> {
                                val clickedFilePdf = file.absolutePath
                                // Started by a class-name string like the slider, but with no
                                // try/catch around startActivity.
                                val intent = Intent().setClassName(
                                    fragment.requireActivity(), "com.example.garterio.view.pdf.Main.PDFActivity"
                                )
                                intent.putExtra("file_path", clickedFilePdf)
                                fragment.startActivity(intent)
                            }

                            Office -> {
                                val filePath = file.absolutePath
                                val context = fragment.requireContext()
                                // The doc viewer gets source 3, the path as data, and explicit
                                // null type and engine extras. The casts to Serializable? pick the
                                // putExtra overload that takes a nullable Serializable, since a
                                // bare null would match several overloads.
                                val intent = Intent(context, DocViewerActivity::class.java)
                                intent.putExtra("INTENT_SOURCE_KEY", 3)
                                intent.putExtra("INTENT_DATA_KEY", filePath)
                                intent.putExtra("INTENT_TYPE_KEY", null as Serializable?)
                                intent.putExtra("INTENT_ENGINE_KEY", null as Serializable?)
                                // This branch starts the activity from the context, while the
                                // other branches call it on the fragment or its activity.
                                context.startActivity(intent)
                            }

                            STICKERS -> {
                                // Sticker bundles are extracted into a sticker_bundle folder under
                                // the app's internal files directory, using the password that
                                // FoldersFragment.stickerBundlePassword() returns.
                                val outputDirectory = File(
                                    fragment.attachedContext.filesDir.absolutePath + File.separator + "sticker_bundle"
                                )
                                val tempFilePath = outputDirectory.absolutePath
                                val passwordToOpenComressedStickerFile =
                                    FoldersFragment.stickerBundlePassword()
                                fragment.viewModel.unCompressStickerBundle(
                                    file,
                                    tempFilePath,
                                    passwordToOpenComressedStickerFile
                                )
                            }

                            GIF -> {
                                val filePathGif = file.absolutePath
                                val intent = Intent().setClassName(
                                    fragment.requireContext(), "com.example.alluhaybi.view.gifplayer.GifActivity"
                                )
                                // GifActivity receives the path under the lower-case "filepath"
                                // key.
                                intent.putExtra("filepath", filePathGif)
                                fragment.startActivity(intent)
                            }

                            else -> {
                                // Any other FileType is handed to OpenFile.openFile as a File
                                // built from the path.
                                OpenFile.openFile(fragment.requireActivity(), File(file.absolutePath))
                            }
                        }
                    }
                }
            }

            else -> {
                // Any classId other than 0 ends here and shows the action sheet, which does not
                // open the file.
                val extension = file.extension
                val filePath = file.absolutePath
                // Every callback captures this file and position. The number passed to each
                // callback class selects its action, so the same number in different callback
                // classes means different things.
                val actionsSheet = ActionsFileDialogFragment()
                // These keys, including the spelling "file_tye", must match what
                // ActionsFileDialogFragment reads; type.name is the enum constant's name, such as
                // IMAGE.
                val bundle = Bundle()
                bundle.putString("file_tye", type.name)
                bundle.putString("extension", extension)
                bundle.putString("path", filePath)
                actionsSheet.arguments = bundle
                // Rename is the only action that gets position, which goes on to
                // RenameFileDialogCallback.
                actionsSheet.onClickRename = FileRenameCallback(fragment,file, position)
                actionsSheet.onClickShare =
                    FoldersItemAction(fragment, file, 0)
                // FoldersFragmentInitList43 serves three buttons here, share-snap, delete-music
                // and delete-audio, told apart by 0, 1 and 2; the other three-argument
                // constructors take the fragment and file in either order.
                actionsSheet.onClickShareSnap = FoldersFragmentInitList43(
                    fragment, file,
                    type,
                    0
                )
                actionsSheet.onClickDeleteMusic = FoldersFragmentInitList43(
                    fragment, file,
                    type,
                    1
                )
                actionsSheet.onClickDeleteAudio = FoldersFragmentInitList43(
                    fragment, file,
                    type,
                    2
                )
                actionsSheet.onClickDelete =
                    FoldersFragmentInitList46(fragment, file)
                actionsSheet.onClickCopy =
                    FoldersFragmentInitList467(fragment, file)
                actionsSheet.onClickOpenAnotherPlayer =
                    FoldersFragmentInitList468(fragment, file)
                actionsSheet.onClickCompressVideo =
                    FoldersFragmentInitList469(fragment, file)
                actionsSheet.onClickConvertVideoToGIF =
                    FoldersItemAction(fragment, file, 1)
                actionsSheet.onClickEditImageSize =
                    FoldersItemAction(fragment, file, 2)
                actionsSheet.onClickUploadImage =
                    FoldersItemAction(fragment, file, 3)
                actionsSheet.onClickConvertVideoToAudio =
                    FoldersItemAction(file, fragment, 4)
                actionsSheet.onClickDeleteAudioOfVideo =
                    FoldersItemAction(file, fragment, 5)
                actionsSheet.onClickCutMedia =
                    FoldersItemAction(fragment, file, 6)
                actionsSheet.onClickChangeVideoSpeed =
                    FoldersItemAction(fragment, file, 8)
                actionsSheet.onClickChangeAudioSpeed =
                    FoldersItemAction(fragment, file, 10)
                actionsSheet.onclickSplitMultiPartsMedia = FoldersItemAction(
                    fragment, file,
                    12
                )
                actionsSheet.onclickConvertAudioToMp3 =
                    FoldersItemAction(file, fragment, 13)
                actionsSheet.onClickReverseVideo =
                    FoldersItemAction(file, fragment, 14)
                actionsSheet.onClickCompressFile =
                    FoldersItemAction(fragment, file, 15)
                actionsSheet.onclickUnCompressFile =
                    FoldersItemAction(file, fragment, 17)
                actionsSheet.onclickConvertVideoToMp4 =
                    FoldersItemAction(file, fragment, 18)
                actionsSheet.onclickMoveFile =
                    FoldersItemAction(fragment, file, 19)
                actionsSheet.onClickRotateVideo =
                    FoldersItemAction(fragment, file, 20)
                actionsSheet.onClickSaveToGellery =
                    FoldersItemAction(file, fragment, 21)
                actionsSheet.onClickUploadStickerBundle =
                    FoldersItemAction(fragment, file, 22)
                actionsSheet.onClickRemoveImageBackground =
                    FoldersItemAction(fragment, file, 23)
                actionsSheet.onClickEditImage =
                    FoldersItemAction(fragment, file, 24)
                actionsSheet.onClickInstallApk =
                    FoldersItemAction(fragment, file, 25)
                // Empty trash captures no file, only the fragment and 0.
                actionsSheet.onClickEmptyTrash =
                    FoldersFragmentInitListLambda(fragment, 0)
                actionsSheet.onClickTextRecognation =
                    FoldersItemAction(fragment, file, 26)
                actionsSheet.onClickTextCrop =
                    FoldersItemAction(fragment, file, 27)
                actionsSheet.onClickRestore =
                    FoldersItemAction(file, fragment, 28)
                actionsSheet.onClickBarcode = FoldersItemAction(
                    fragment, file,
                    29
                )
                actionsSheet.onClickConvertImageJpg =
                    FoldersFragmentInitList461(fragment, file)
                actionsSheet.onClickConvertToPdf =
                    FoldersFragmentInitList462(fragment, file)
                actionsSheet.onClickLabeling =
                    FoldersFragmentInitList463(fragment, file)
                actionsSheet.onClickCompressJpg =
                    FoldersFragmentInitList464(fragment, file)
                actionsSheet.onClickCompressPng =
                    FoldersFragmentInitList465(fragment, file)
                actionsSheet.onClickShareTiktok =
                    FoldersFragmentInitList466(fragment, file)
                // The sheet is shown on the activity's fragment manager under the tag
                // "actions_dialog_fragment".
                actionsSheet.show(
                    fragment.requireActivity().supportFragmentManager,
                    "actions_dialog_fragment"
                )
            }
        }
    }

}
