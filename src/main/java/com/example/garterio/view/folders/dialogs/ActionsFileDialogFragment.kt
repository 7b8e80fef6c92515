/*
 * Shows a menu of actions for one file as a DialogFragment, with the work itself left to callbacks
 * the host assigns. The host sets the public callback properties and puts the file type, extension
 * and path in the arguments Bundle before showing the dialog. onCreateView inflates the view
 * binding. onViewCreated reads the three arguments, picks the visible rows with a single when on
 * the type, adjusts some rows by extension, and then attaches a click listener to every row.
 * onStart sizes the window to its content, and onDestroyView releases the binding. The binding is
 * the shared state that every step uses, and it exists only between onCreateView and
 * onDestroyView.
 */
package com.example.garterio.view.folders.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import com.example.garterio.helper.isRootTrash
import com.example.garterio.helper.hide
import com.example.garterio.helper.show

import com.garterio.hammel.databinding.DialogActionsFileBinding

import gyoom.hammel.R

/**
 * Action sheet for one file. Which rows are visible depends on the "file_tye" and "extension"
 * arguments. Each row runs its matching callback and then dismisses this dialog.
 */
class ActionsFileDialogFragment : DialogFragment() {

    /**
     * Every callback property starts as null and is a plain field that is not saved with the
     * fragment's state. If the system recreates the fragment, for example after a configuration
     * change, the new instance has all of them null until the host assigns them again. The single
     * Unit parameter lets a caller write a lambda such as { doSomething() }, where the Unit
     * arrives as the implicit it.
     */
    var onClickConvertToPdf: ((Unit) -> Unit)? = null
    var onClickRemoveImageBackground: ((Unit) -> Unit)? = null

    /**
     * The actionEmptyTrash and actionRestore rows are changed only in the TRASH_FILE branch. Every
     * other branch leaves them at the visibility the layout gives them.
     */
    var onClickEmptyTrash: ((Unit) -> Unit)? = null
    var onClickRestore: ((Unit) -> Unit)? = null
    var onClickReverseVideo: ((Unit) -> Unit)? = null
    var onClickChangeAudioSpeed: ((Unit) -> Unit)? = null
    var onClickTextRecognation: ((Unit) -> Unit)? = null
    var onClickOpenAnotherPlayer: ((Unit) -> Unit)? = null
    var onClickConvertImageJpg: ((Unit) -> Unit)? = null
    var onClickConvertVideoToAudio: ((Unit) -> Unit)? = null
    var onClickCompressVideo: ((Unit) -> Unit)? = null
    var onclickConvertVideoToMp4: ((Unit) -> Unit)? = null
    var onClickConvertVideoToGIF: ((Unit) -> Unit)? = null
    var onClickEditImageSize: ((Unit) -> Unit)? = null
    var onClickDeleteAudioOfVideo: ((Unit) -> Unit)? = null
    var onClickCutMedia: ((Unit) -> Unit)? = null
    var onClickChangeVideoSpeed: ((Unit) -> Unit)? = null
    var onclickMoveFile: ((Unit) -> Unit)? = null
    var onClickCompressFile: ((Unit) -> Unit)? = null
    var onclickUnCompressFile: ((Unit) -> Unit)? = null
    var onclickConvertAudioToMp3: ((Unit) -> Unit)? = null
    var onclickSplitMultiPartsMedia: ((Unit) -> Unit)? = null
    var onClickRotateVideo: ((Unit) -> Unit)? = null
    var onClickUploadImage: ((Unit) -> Unit)? = null
    var onClickCopy: ((Unit) -> Unit)? = null
    var onClickShare: ((Unit) -> Unit)? = null
    var onClickUploadStickerBundle: ((Unit) -> Unit)? = null
    var onClickDeleteAudio: ((Unit) -> Unit)? = null
    var onClickShareSnap: ((Unit) -> Unit)? = null
    /**
     * The actionInstallApk row is shown only in the APK branch. Every other branch that touches it
     * hides it.
     */
    var onClickInstallApk: ((Unit) -> Unit)? = null
    var onClickDelete: ((Unit) -> Unit)? = null
    var onClickDeleteMusic: ((Unit) -> Unit)? = null
    var onClickEditImage: ((Unit) -> Unit)? = null
    var onClickShareTiktok: ((Unit) -> Unit)? = null
    var onClickSaveToGellery: ((Unit) -> Unit)? = null
    var onClickRename: ((Unit) -> Unit)? = null
    var onClickTextCrop: ((Unit) -> Unit)? = null
    var onClickCompressPng: ((Unit) -> Unit)? = null
    var onClickCompressJpg: ((Unit) -> Unit)? = null
    var onClickBarcode: ((Unit) -> Unit)? = null
    var onClickLabeling: ((Unit) -> Unit)? = null

    /**
     * This is filled from the "file_tye" argument and compared exactly, case included, with the
     * when labels. A value of "" or any unknown value such as "folder" matches no branch, so no
     * row's visibility changes.
     */
    private var fileType: String = ""
    /**
     * This is expected with its leading dot, as in ".mp4". The checks use exact equality,
     * case-sensitive endsWith, or, for the convert-to-JPG row only, endsWith after lowercase. So
     * ".MP4" and ".mp4" can produce different menus.
     */
    private var extension: String = ""
    /**
     * This is read only in the TRASH_FILE branch, where it goes to isRootTrash. Every other file
     * type ignores it.
     */
    private var path: String = ""

    // This property is only valid between onCreateView and
    // onDestroyView.
    private var _binding: DialogActionsFileBinding? = null
    /**
     * Because of the !!, any access before onCreateView or after onDestroyView throws
     * NullPointerException. Code that may run once the view is gone must not read binding.
     */
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment machinery adds the returned root itself.
        // The container may be null for a dialog.
        _binding = DialogActionsFileBinding.inflate(inflater, container, false)
        return binding.root

    }


    /**
     * This only calls the superclass. The arguments are read later, in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog and its window exist, so the size can be applied here. If the
        // fragment is hosted without a dialog, dialog is null and the safe calls skip the resize.
        val d = dialog
        // WRAP_CONTENT in both directions makes the window as wide and as tall as the visible
        // rows, so the size changes with how many rows the when block left shown.
        d?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * This runs each time a view is created, in three steps: copy the arguments into the fields,
     * set row visibility from the file type, then attach the listeners. All three steps depend on
     * the binding that onCreateView just set. Because the steps are repeated on every view
     * creation, a rebuilt view gets the same menu as long as the arguments are unchanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // With no arguments Bundle, all three fields stay "", and "" matches no branch below.
        // getString(key, default) also returns "" when a key is absent or holds null. A missing
        // extension therefore fails every extension test that needs a match.
        arguments?.let {
            // The key is spelled "file_tye", and the host must use exactly that key. Otherwise
            // fileType stays "" and no filtering happens.
            fileType = it.getString("file_tye", "")
            extension = it.getString("extension", "")
            path = it.getString("path", "")
        }

        // Show only the actions that apply to the selected file type
        when (fileType) {
            "FOLDER" -> {
                // For a folder, every media, image, APK and archive row is hidden, and only
                // actionMove is explicitly shown. Rows not named here, such as actionDelete,
                // actionShare, actionCopy and actionRename, keep their layout visibility.
                binding.actionDeleteMusic.hide()
                binding.actionDeleteAudio.hide()
                binding.actionShareSnap.hide()
                binding.openAnotherPlayer.hide()
                binding.actionCompressVideo.hide()
                binding.actionShareTiktok.hide()
                binding.actionConvertVideoToGif.hide()
                binding.actionConvertVideoToAudio.hide()
                binding.actionEditImageSize.hide()
                binding.actionDeleteAudioOfVideo.hide()
                binding.actionCutMedia.hide()
                binding.actionChangeVideoSpeed.hide()
                binding.actionReverseVideo.hide()
                binding.actionChangeAudioSpeed.hide()
                binding.actionUncompressFile.hide()
                binding.actionMultiSplitMedia.hide()
                binding.actionConvertAudioToMp3.hide()
                binding.actionConvertVideoToMp4.hide()
                binding.actionCompressFile.hide()
                binding.actionUploadImage.hide()
                binding.actionMove.show()
                binding.actionRotateVideo.hide()
                binding.actionSaveToGellery.hide()
                binding.actionUploadStickerBundle.hide()
                binding.actionRemoveBgImage.hide()
                binding.actionEditImage.hide()
                binding.actionInstallApk.hide()
                binding.actionBarcode.hide()
                binding.actionConvertImageJpg.hide()
                binding.actionTextRecognation.hide()
                binding.actionCropImage.hide()
                binding.actionCompressJpg.hide()
                binding.actionCompressPng.hide()
                binding.actionConvertToPdf.hide()
                binding.actionLabeling.hide()
            }
            "NORMAL_FILE" -> {
                // This branch hides the same rows as FOLDER, except that it does not touch
                // actionCompressFile or actionMove. A plain file therefore shows only the rows the
                // layout leaves visible, with those two at their layout state.
                binding.actionDeleteMusic.hide()
                binding.actionDeleteAudio.hide()
                binding.actionShareSnap.hide()
                binding.openAnotherPlayer.hide()
                binding.actionCompressVideo.hide()
                binding.actionShareTiktok.hide()
                binding.actionConvertVideoToGif.hide()
                binding.actionEditImageSize.hide()
                binding.actionConvertVideoToAudio.hide()
                binding.actionDeleteAudioOfVideo.hide()
                binding.actionCutMedia.hide()
                binding.actionChangeVideoSpeed.hide()
                binding.actionReverseVideo.hide()
                binding.actionChangeAudioSpeed.hide()
                binding.actionUncompressFile.hide()
                binding.actionMultiSplitMedia.hide()
                binding.actionConvertAudioToMp3.hide()
                binding.actionConvertVideoToMp4.hide()
                binding.actionUploadImage.hide()
                binding.actionRotateVideo.hide()
                binding.actionSaveToGellery.hide()
                binding.actionUploadStickerBundle.hide()
                binding.actionRemoveBgImage.hide()
                binding.actionEditImage.hide()
                binding.actionInstallApk.hide()
                binding.actionBarcode.hide()
                binding.actionConvertImageJpg.hide()
                binding.actionTextRecognation.hide()
                binding.actionCropImage.hide()
                binding.actionCompressJpg.hide()
                binding.actionCompressPng.hide()
                binding.actionConvertToPdf.hide()
                binding.actionLabeling.hide()
            }
            "COMPRESS" -> {
                // An archive gets actionUncompressFile shown and actionCompressFile hidden, the
                // reverse of the APK branch. Every media and image row is hidden.
                binding.actionDeleteMusic.hide()
                binding.actionDeleteAudio.hide()
                binding.actionShareSnap.hide()
                binding.openAnotherPlayer.hide()
                binding.actionCompressVideo.hide()
                binding.actionShareTiktok.hide()
                binding.actionConvertVideoToGif.hide()
                binding.actionConvertVideoToAudio.hide()
                binding.actionEditImageSize.hide()
                binding.actionDeleteAudioOfVideo.hide()
                binding.actionCutMedia.hide()
                binding.actionChangeVideoSpeed.hide()
                binding.actionReverseVideo.hide()
                binding.actionChangeAudioSpeed.hide()
                binding.actionCompressFile.hide()
                binding.actionUncompressFile.show()
                binding.actionMultiSplitMedia.hide()
                binding.actionConvertAudioToMp3.hide()
                binding.actionConvertVideoToMp4.hide()
                binding.actionUploadImage.hide()
                binding.actionRotateVideo.hide()
                binding.actionSaveToGellery.hide()
                binding.actionUploadStickerBundle.hide()
                binding.actionRemoveBgImage.hide()
                binding.actionEditImage.hide()
                binding.actionInstallApk.hide()
                binding.actionBarcode.hide()
                binding.actionTextRecognation.hide()
                binding.actionCropImage.hide()
                binding.actionConvertImageJpg.hide()
                binding.actionCompressJpg.hide()
                binding.actionCompressPng.hide()
                binding.actionConvertToPdf.hide()
                binding.actionLabeling.hide()
            }
            "VIDEO" -> {
                // Video shows these rows: the two social sharing rows, another player,
                // compression, GIF and audio conversion, removing the audio, cutting, speed,
                // reverse, split, rotate and save-to-gallery. Image, audio-only and archive rows
                // are hidden. actionDeleteMusic, actionDeleteAudio, actionCompressFile and
                // actionMove are not touched here.
                binding.actionShareSnap.show()
                binding.openAnotherPlayer.show()
                binding.actionCompressVideo.show()
                binding.actionShareTiktok.show()
                binding.actionConvertVideoToGif.show()
                binding.actionConvertVideoToAudio.show()
                binding.actionEditImageSize.hide()
                binding.actionDeleteAudioOfVideo.show()
                binding.actionCutMedia.show()
                binding.actionChangeVideoSpeed.show()
                binding.actionReverseVideo.show()
                binding.actionChangeAudioSpeed.hide()
                binding.actionUncompressFile.hide()
                binding.actionMultiSplitMedia.show()
                binding.actionConvertAudioToMp3.hide()
                binding.actionUploadImage.hide()
                binding.actionSaveToGellery.show()

                // This is an exact, case-sensitive comparison. ".mp4" hides the convert-to-MP4
                // row, while ".MP4", ".mkv" or "" show it.
                if (extension != ".mp4") {
                    binding.actionConvertVideoToMp4.show()
                } else {
                    binding.actionConvertVideoToMp4.hide()
                }

                // The cut and split rows serve both video and audio, and only their labels change:
                // here to the video strings, and in AUDIO to the audio strings. The other branches
                // hide these rows and leave the layout's text in place.
                binding.cutMediaText.text = getString(R.string.cut_video)
                binding.multiCutMediaText.text = getString(R.string.split_video)

                binding.actionRotateVideo.show()
                binding.actionUploadStickerBundle.hide()
                binding.actionRemoveBgImage.hide()
                binding.actionEditImage.hide()
                binding.actionInstallApk.hide()
                binding.actionBarcode.hide()
                binding.actionTextRecognation.hide()
                binding.actionCropImage.hide()
                binding.actionConvertImageJpg.hide()
                binding.actionCompressJpg.hide()
                binding.actionCompressPng.hide()
                binding.actionConvertToPdf.hide()
                binding.actionLabeling.hide()
            }
            "AUDIO" -> {
                // Audio keeps the other-player, cut, audio-speed and split rows visible. Unlike
                // VIDEO, it hides save-to-gallery and the video speed, reverse and rotate rows.
                // actionDeleteMusic, actionDeleteAudio, actionCompressFile and actionMove are left
                // at their layout state.
                binding.openAnotherPlayer.show()
                binding.actionShareSnap.hide()
                binding.actionCompressVideo.hide()
                binding.actionConvertVideoToGif.hide()
                binding.actionShareTiktok.hide()
                binding.actionEditImageSize.hide()
                binding.actionConvertVideoToAudio.hide()
                binding.actionDeleteAudioOfVideo.hide()
                binding.actionCutMedia.show()
                binding.actionChangeVideoSpeed.hide()
                binding.actionReverseVideo.hide()
                binding.actionChangeAudioSpeed.show()
                binding.actionUncompressFile.hide()
                binding.actionMultiSplitMedia.show()
                binding.actionSaveToGellery.hide()
                // This uses the same exact test as the MP4 row. Only the string ".mp3" hides the
                // convert-to-MP3 row; ".MP3", ".wav" or "" show it.
                if (extension != ".mp3") {
                    binding.actionConvertAudioToMp3.show()
                } else {
                    binding.actionConvertAudioToMp3.hide()
                }
                binding.actionConvertVideoToMp4.hide()
                binding.actionUploadImage.hide()
                binding.cutMediaText.text = getString(R.string.cut_audio)
                binding.multiCutMediaText.text = getString(R.string.split_audio)
                binding.actionRotateVideo.hide()
                binding.actionUploadStickerBundle.hide()
                binding.actionRemoveBgImage.hide()
                binding.actionEditImage.hide()
                binding.actionInstallApk.hide()
                binding.actionBarcode.hide()
                binding.actionConvertImageJpg.hide()
                binding.actionConvertToPdf.hide()
                binding.actionTextRecognation.hide()
                binding.actionCropImage.hide()
                binding.actionCompressJpg.hide()
                binding.actionCompressPng.hide()
                binding.actionLabeling.hide()
            }
            "IMAGE" -> {
                // Images show these rows whatever the extension: share, resize, save-to-gallery,
                // edit, barcode, text recognition, crop, PDF and labeling. Upload, background
                // removal, JPG conversion and the two compress rows depend on the extension tests
                // below.
                binding.actionShareSnap.show()
                binding.actionDeleteMusic.hide()
                binding.actionDeleteAudio.hide()
                binding.openAnotherPlayer.hide()
                binding.actionCompressVideo.hide()
                binding.actionShareTiktok.hide()
                binding.actionConvertVideoToGif.hide()
                binding.actionEditImageSize.show()
                binding.actionConvertVideoToAudio.hide()
                binding.actionDeleteAudioOfVideo.hide()
                binding.actionCutMedia.hide()
                binding.actionChangeVideoSpeed.hide()
                binding.actionReverseVideo.hide()
                binding.actionChangeAudioSpeed.hide()
                binding.actionUncompressFile.hide()
                binding.actionMultiSplitMedia.hide()
                binding.actionConvertAudioToMp3.hide()
                binding.actionConvertVideoToMp4.hide()
                binding.actionRotateVideo.hide()
                binding.actionSaveToGellery.show()
                // This is an exact match against four lowercase extensions. ".png" or ".gif" shows
                // the upload row, while ".webp" or ".PNG" hides it.
                if (extension == ".png"
                    || extension == ".jpg"
                    || extension == ".jpeg"
                    || extension == ".gif"
                ) {
                    binding.actionUploadImage.show()
                } else {
                    binding.actionUploadImage.hide()
                }
                binding.actionUploadStickerBundle.hide()
                // This matches the upload test without ".gif". ".jpeg" shows the
                // background-removal row, while ".gif" or ".JPG" hides it.
                if (extension == ".png"
                    || extension == ".jpg"
                    || extension == ".jpeg"
                ) {
                    binding.actionRemoveBgImage.show()
                } else {
                    binding.actionRemoveBgImage.hide()
                }

                binding.actionEditImage.show()
                binding.actionInstallApk.hide()
                binding.actionBarcode.show()
                // This is the only test that lowercases first. ".JPG", ".jpg" or ".jpeg" hides
                // convert-to-JPG, while ".png", ".gif" or "" shows it.
                if (extension.lowercase().endsWith(".jpg") ||
                    extension.lowercase().endsWith(".jpeg")

                ) {
                    binding.actionConvertImageJpg.hide()
                } else {
                    binding.actionConvertImageJpg.show()
                }
                binding.actionTextRecognation.show()
                binding.actionCropImage.show()
                // This endsWith test is case-sensitive. ".jpg" shows the compress-JPG row and
                // ".JPG" hides it. Traced for ".JPG": the test above hides convert-to-JPG and this
                // one hides compress-JPG, so neither JPG row appears.
                if (extension.endsWith(".jpg") || extension.endsWith(".jpeg")) {
                    binding.actionCompressJpg.show()
                } else {
                    binding.actionCompressJpg.hide()
                }
                // Only a lowercase ending ".png" shows the compress-PNG row. ".PNG", ".jpg" and
                // every other value hide it.
                if (extension.endsWith(".png")) {
                    binding.actionCompressPng.show()
                } else {
                    binding.actionCompressPng.hide()
                }
                binding.actionConvertToPdf.show()
                binding.actionLabeling.show()
            }
            "GIF" -> {
                // The GIF branch repeats the IMAGE rules row for row, except that actionLabeling
                // is hidden at the end. Traced for ".gif": upload is shown, background removal is
                // hidden, convert-to-JPG is shown, and both compress rows are hidden.
                binding.actionShareSnap.show()
                binding.actionDeleteMusic.hide()
                binding.actionDeleteAudio.hide()
                binding.openAnotherPlayer.hide()
                binding.actionCompressVideo.hide()
                binding.actionShareTiktok.hide()
                binding.actionConvertVideoToGif.hide()
                binding.actionEditImageSize.show()
                binding.actionConvertVideoToAudio.hide()
                binding.actionDeleteAudioOfVideo.hide()
                binding.actionCutMedia.hide()
                binding.actionChangeVideoSpeed.hide()
                binding.actionReverseVideo.hide()
                binding.actionChangeAudioSpeed.hide()
                binding.actionUncompressFile.hide()
                binding.actionMultiSplitMedia.hide()
                binding.actionConvertAudioToMp3.hide()
                binding.actionConvertVideoToMp4.hide()
                binding.actionRotateVideo.hide()
                binding.actionSaveToGellery.show()
                if (extension == ".png"
                    || extension == ".jpg"
                    || extension == ".jpeg"
                    || extension == ".gif"
                ) {
                    binding.actionUploadImage.show()
                } else {
                    binding.actionUploadImage.hide()
                }
                binding.actionUploadStickerBundle.hide()
                if (extension == ".png"
                    || extension == ".jpg"
                    || extension == ".jpeg"
                ) {
                    binding.actionRemoveBgImage.show()
                } else {
                    binding.actionRemoveBgImage.hide()
                }

                binding.actionEditImage.show()
                binding.actionInstallApk.hide()
                binding.actionBarcode.show()
                if (extension.lowercase().endsWith(".jpg") ||
                    extension.lowercase().endsWith(".jpeg")

                ) {
                    binding.actionConvertImageJpg.hide()
                } else {
                    binding.actionConvertImageJpg.show()
                }
                binding.actionTextRecognation.show()
                binding.actionCropImage.show()
                if (extension.endsWith(".jpg") || extension.endsWith(".jpeg")) {
                    binding.actionCompressJpg.show()
                } else {
                    binding.actionCompressJpg.hide()
                }
                if (extension.endsWith(".png")) {
                    binding.actionCompressPng.show()
                } else {
                    binding.actionCompressPng.hide()
                }
                binding.actionConvertToPdf.show()
                binding.actionLabeling.hide()
            }
            "APK" -> {
                // An APK file gets actionCompressFile, actionMove and actionInstallApk shown, and
                // every media and image row is hidden.
                binding.actionDeleteMusic.hide()
                binding.actionDeleteAudio.hide()
                binding.actionShareSnap.hide()
                binding.openAnotherPlayer.hide()
                binding.actionShareTiktok.hide()
                binding.actionCompressVideo.hide()
                binding.actionConvertVideoToGif.hide()
                binding.actionConvertVideoToAudio.hide()
                binding.actionEditImageSize.hide()
                binding.actionDeleteAudioOfVideo.hide()
                binding.actionCutMedia.hide()
                binding.actionChangeVideoSpeed.hide()
                binding.actionReverseVideo.hide()
                binding.actionChangeAudioSpeed.hide()
                binding.actionUncompressFile.hide()
                binding.actionMultiSplitMedia.hide()
                binding.actionConvertAudioToMp3.hide()
                binding.actionConvertVideoToMp4.hide()
                binding.actionCompressFile.show()
                binding.actionUploadImage.hide()
                binding.actionMove.show()
                binding.actionRotateVideo.hide()
                binding.actionSaveToGellery.hide()
                binding.actionRemoveBgImage.hide()
                binding.actionUploadStickerBundle.hide()
                binding.actionEditImage.hide()
                binding.actionInstallApk.show()
                binding.actionBarcode.hide()
                binding.actionConvertImageJpg.hide()
                binding.actionTextRecognation.hide()
                binding.actionCropImage.hide()
                binding.actionCompressJpg.hide()
                binding.actionCompressPng.hide()
                binding.actionConvertToPdf.hide()
                binding.actionLabeling.hide()
            }
            "TRASH_FILE" -> {
                // isRootTrash is called four times with the same context and path. When it returns
                // true, Delete, Move and Restore are hidden and EmptyTrash is shown; when it
                // returns false, the reverse holds. requireContext is usable here because the
                // fragment is attached once its view exists.
                if (isRootTrash(requireContext(), path)) {
                    binding.actionDelete.hide()
                } else {
                    binding.actionDelete.show()
                }
                if (isRootTrash(requireContext(), path)) {
                    binding.actionMove.hide()
                } else {
                    binding.actionMove.show()
                }
                if (isRootTrash(requireContext(), path)) {
                    binding.actionRestore.hide()
                } else {
                    binding.actionRestore.show()
                }
                if (isRootTrash(requireContext(), path)) {
                    binding.actionEmptyTrash.show()
                } else {
                    binding.actionEmptyTrash.hide()
                }
                binding.actionDeleteMusic.hide()
                binding.actionDeleteAudio.hide()
                binding.actionShareSnap.hide()
                binding.actionShareTiktok.hide()
                binding.openAnotherPlayer.hide()
                binding.actionCompressVideo.hide()
                binding.actionConvertVideoToGif.hide()
                binding.actionConvertVideoToAudio.hide()
                binding.actionEditImageSize.hide()
                binding.actionDeleteAudioOfVideo.hide()
                binding.actionCutMedia.hide()
                binding.actionChangeVideoSpeed.hide()
                binding.actionReverseVideo.hide()
                binding.actionChangeAudioSpeed.hide()
                binding.actionUncompressFile.hide()
                binding.actionMultiSplitMedia.hide()
                binding.actionConvertAudioToMp3.hide()
                binding.actionConvertVideoToMp4.hide()
                binding.actionUploadImage.hide()

                binding.actionRotateVideo.hide()
                binding.actionSaveToGellery.hide()
                binding.actionUploadStickerBundle.hide()
                binding.actionRemoveBgImage.hide()
                binding.actionEditImage.hide()
                binding.actionInstallApk.hide()
                // TRASH_FILE is the only branch that hides actionShare, actionCopy and
                // actionRename. For any other type these rows keep their layout visibility.
                binding.actionShare.hide()
                binding.actionCompressFile.hide()
                binding.actionCopy.hide()
                binding.actionRename.hide()
                binding.actionBarcode.hide()
                binding.actionConvertImageJpg.hide()
                binding.actionTextRecognation.hide()
                binding.actionCropImage.hide()
                binding.actionCompressJpg.hide()
                binding.actionCompressPng.hide()
                binding.actionConvertToPdf.hide()
                binding.actionLabeling.hide()
            }
            "STICKERS" -> {
                // Sticker items show actionMove and actionUploadStickerBundle, and this is the
                // only branch that shows the sticker-bundle row. Every other row named here is
                // hidden.
                binding.actionDeleteMusic.hide()
                binding.actionDeleteAudio.hide()
                binding.actionShareSnap.hide()
                binding.openAnotherPlayer.hide()
                binding.actionShareTiktok.hide()
                binding.actionCompressVideo.hide()
                binding.actionConvertVideoToGif.hide()
                binding.actionConvertVideoToAudio.hide()
                binding.actionEditImageSize.hide()
                binding.actionDeleteAudioOfVideo.hide()
                binding.actionCutMedia.hide()
                binding.actionChangeVideoSpeed.hide()
                binding.actionReverseVideo.hide()
                binding.actionChangeAudioSpeed.hide()
                binding.actionUncompressFile.hide()
                binding.actionMultiSplitMedia.hide()
                binding.actionConvertAudioToMp3.hide()
                binding.actionConvertVideoToMp4.hide()
                binding.actionCompressFile.hide()
                binding.actionUploadImage.hide()
                binding.actionMove.show()
                binding.actionRotateVideo.hide()
                binding.actionSaveToGellery.hide()
                binding.actionRemoveBgImage.hide()
                binding.actionUploadStickerBundle.show()
                binding.actionEditImage.hide()
                binding.actionInstallApk.hide()
                binding.actionBarcode.hide()
                binding.actionConvertImageJpg.hide()
                binding.actionTextRecognation.hide()
                binding.actionCropImage.hide()
                binding.actionCompressJpg.hide()
                binding.actionCompressPng.hide()
                binding.actionConvertToPdf.hide()
                binding.actionLabeling.hide()
            }
        }

        // Each row's listener invokes its callback, then dismisses the dialog: the number picks
        // the callback in ActionsFileDialogFragmentExternalSyntheticLambda2/3.
        binding.actionRename.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 0))
        // The index, not the order of these calls, decides which callback a row reaches. Moving a
        // line changes nothing, but editing a number sends the tap elsewhere. ShareSnap and
        // ShareTiktok take indices 11 and 22 of ActionsFileDialogFragmentExternalSyntheticLambda2,
        // out of step with the rows around them.
        binding.actionShareSnap.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 11))
        binding.actionShareTiktok.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 22))
        // ActionsFileDialogFragmentExternalSyntheticLambda3 gets indices 0 to 10, each used once.
        // ActionsFileDialogFragmentExternalSyntheticLambda2 gets 0 to 29, each used once. That
        // gives 41 rows in all.
        binding.actionShare.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda3(this, 0))
        binding.actionDeleteAudio.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda3(this, 5))
        binding.actionDeleteMusic.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda3(this, 6))
        binding.actionDelete.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda3(this, 7))
        binding.actionCopy.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda3(this, 8))
        binding.openAnotherPlayer.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda3(this, 9))
        binding.actionCompressVideo.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda3(this, 10))
        binding.actionConvertVideoToAudio.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 1))
        binding.actionConvertVideoToGif.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 2))
        binding.actionEditImageSize.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 3))
        binding.actionDeleteAudioOfVideo.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 4))
        binding.actionCutMedia.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 5))
        binding.actionChangeVideoSpeed.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 6))
        binding.actionReverseVideo.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 7))
        binding.actionChangeAudioSpeed.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 8))
        binding.actionCompressFile.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 9))
        binding.actionUncompressFile.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 10))
        binding.actionMultiSplitMedia.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 12))
        binding.actionConvertAudioToMp3.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 13))
        binding.actionConvertVideoToMp4.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 14))
        binding.actionMove.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 15))
        binding.actionUploadImage.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 16))
        binding.actionRotateVideo.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 17))
        binding.actionSaveToGellery.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 18))
        binding.actionUploadStickerBundle.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 19))
        binding.actionRemoveBgImage.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 20))
        binding.actionEditImage.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 21))
        // The Lambda2 numbering jumps from 21 to 23 here because index 22 is already taken by
        // actionShareTiktok above.
        binding.actionInstallApk.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 23))
        // A listener is attached to every row, whatever visibility the when block gave it. The
        // trash rows get theirs even when the file is not in the trash.
        binding.actionEmptyTrash.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 24))
        binding.actionRestore.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 25))
        binding.actionBarcode.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 26))
        binding.actionConvertImageJpg.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 27))
        binding.actionConvertToPdf.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 28))
        binding.actionTextRecognation.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda2(this, 29))
        // The last four rows take ActionsFileDialogFragmentExternalSyntheticLambda3 indices 1 to
        // 4. Index 0 went to actionShare and 5 to 10 to the delete, copy, player and
        // compress-video rows above.
        binding.actionCropImage.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda3(this, 1))
        binding.actionLabeling.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda3(this, 2))
        binding.actionCompressJpg.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda3(this, 3))
        binding.actionCompressPng.setOnClickListener(ActionsFileDialogFragmentExternalSyntheticLambda3(this, 4))
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Setting _binding to null releases the view hierarchy while the fragment instance may
        // live on. If a new view is created later, onCreateView sets the binding again before
        // onViewCreated reads it.
        _binding = null
    }

}
