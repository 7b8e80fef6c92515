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
 * arguments. Each row hands the "path" argument to its matching callback and then dismisses this
 * dialog.
 */
class ActionsFileDialogFragment : DialogFragment() {

    /**
     * The callbacks live only in memory and are not stored in the arguments. If the fragment is
     * recreated, every one of them starts out null, and a tap then only dismisses the dialog.
     */
    var onClickConvertToPdf: ((path: String) -> Unit)? = null
    var onClickRemoveImageBackground: ((path: String) -> Unit)? = null

    var onClickEmptyTrash: ((path: String) -> Unit)? = null
    var onClickRestore: ((path: String) -> Unit)? = null
    var onClickReverseVideo: ((path: String) -> Unit)? = null
    var onClickChangeAudioSpeed: ((path: String) -> Unit)? = null
    var onClickTextRecognation: ((path: String) -> Unit)? = null
    var onClickOpenAnotherPlayer: ((path: String) -> Unit)? = null
    var onClickConvertImageJpg: ((path: String) -> Unit)? = null
    var onClickConvertVideoToAudio: ((path: String) -> Unit)? = null
    var onClickCompressVideo: ((path: String) -> Unit)? = null
    var onclickConvertVideoToMp4: ((path: String) -> Unit)? = null
    var onClickConvertVideoToGIF: ((path: String) -> Unit)? = null
    var onClickEditImageSize: ((path: String) -> Unit)? = null
    var onClickDeleteAudioOfVideo: ((path: String) -> Unit)? = null
    var onClickCutMedia: ((path: String) -> Unit)? = null
    var onClickChangeVideoSpeed: ((path: String) -> Unit)? = null
    var onclickMoveFile: ((path: String) -> Unit)? = null
    var onClickCompressFile: ((path: String) -> Unit)? = null
    var onclickUnCompressFile: ((path: String) -> Unit)? = null
    var onclickConvertAudioToMp3: ((path: String) -> Unit)? = null
    var onclickSplitMultiPartsMedia: ((path: String) -> Unit)? = null
    var onClickRotateVideo: ((path: String) -> Unit)? = null
    var onClickUploadImage: ((path: String) -> Unit)? = null
    var onClickCopy: ((path: String) -> Unit)? = null
    var onClickShare: ((path: String) -> Unit)? = null
    var onClickUploadStickerBundle: ((path: String) -> Unit)? = null
    var onClickDeleteAudio: ((path: String) -> Unit)? = null
    var onClickShareSnap: ((path: String) -> Unit)? = null
    var onClickInstallApk: ((path: String) -> Unit)? = null
    var onClickDelete: ((path: String) -> Unit)? = null
    var onClickDeleteMusic: ((path: String) -> Unit)? = null
    var onClickEditImage: ((path: String) -> Unit)? = null
    var onClickShareTiktok: ((path: String) -> Unit)? = null
    var onClickSaveToGellery: ((path: String) -> Unit)? = null
    var onClickRename: ((path: String) -> Unit)? = null
    var onClickTextCrop: ((path: String) -> Unit)? = null
    var onClickCompressPng: ((path: String) -> Unit)? = null
    var onClickCompressJpg: ((path: String) -> Unit)? = null
    var onClickBarcode: ((path: String) -> Unit)? = null
    var onClickLabeling: ((path: String) -> Unit)? = null

    /**
     * These three default to "" and are overwritten from the arguments in onViewCreated. With no
     * arguments at all, fileType stays "", no branch of the when matches, and every row keeps the
     * visibility set in the layout.
     */
    private var fileType: String = ""
    private var extension: String = ""
    private var path: String = ""

    // This property is only valid between onCreateView and
    // onDestroyView.
    private var _binding: DialogActionsFileBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window. Listeners are attached only
     * in onViewCreated, so clicks cannot reach it after the view is gone.
     */
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = DialogActionsFileBinding.inflate(inflater, container, false)
        return binding.root

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Runs after the dialog window exists. Sizing both axes to WRAP_CONTENT makes the window fit
     * the visible rows instead of a fixed dialog width. The window is null-checked because dialog
     * can be null when the fragment is not shown as a dialog.
     */
    override fun onStart() {
        super.onStart()
        val d = dialog
        d?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Missing keys fall back to "", so a partial bundle still produces a type and extension
        // that can be compared. None of the fields is ever null.
        arguments?.let {
            fileType = it.getString("file_tye", "")
            extension = it.getString("extension", "")
            path = it.getString("path", "")
        }

        // Show only the actions that apply to the selected file type
        when (fileType) {
            "FOLDER" -> {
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
                // actionMove is shown for folders, APKs, stickers and trash entries that are not
                // the trash root. Other types leave it at its layout default.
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
                // An archive offers extraction only. Compressing it again is hidden.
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

                // The comparison is exact and case sensitive. ".mp4" hides the convert-to-MP4 row,
                // while ".MP4" or "" still shows it.
                if (extension != ".mp4") {
                    binding.actionConvertVideoToMp4.show()
                } else {
                    binding.actionConvertVideoToMp4.hide()
                }

                // The cut and split rows are shared by video and audio, so their labels are
                // rewritten per type. Other types keep the layout text.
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
                // The comparison is exact and case sensitive, in the same way as the ".mp4" check
                // for video.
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
                // Upload accepts GIF, but background removal below does not. Both use exact,
                // case-sensitive equality, so ".PNG" hides both rows.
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
                // This is the only check that lowercases first. For ".JPG" the convert-to-JPG row
                // is hidden, and compress-JPG below is also hidden because endsWith there is case
                // sensitive.
                if (extension.lowercase().endsWith(".jpg") ||
                    extension.lowercase().endsWith(".jpeg")

                ) {
                    binding.actionConvertImageJpg.hide()
                } else {
                    binding.actionConvertImageJpg.show()
                }
                binding.actionTextRecognation.show()
                binding.actionCropImage.show()
                // endsWith on an extension such as ".jpeg" behaves like equality. It differs only
                // if the stored extension carries extra leading text.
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
                // Convert-to-PDF and labeling are both shown for IMAGE. GIF below matches IMAGE
                // except that labeling is hidden.
                binding.actionConvertToPdf.show()
                binding.actionLabeling.show()
            }
            "GIF" -> {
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
                // This is the only difference from the IMAGE branch.
                binding.actionLabeling.hide()
            }
            "APK" -> {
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
                // An APK can be compressed and installed. All media and image actions are hidden.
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
                // The trash root offers only "empty trash". An entry inside the trash offers
                // delete, move and restore instead. Each row is decided by its own isRootTrash
                // call on the same path.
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
                // This row is the inverse of the three above, so the root and the entries never
                // share a row.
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
                // Share, copy, rename and compress are hidden only for trash entries. Other types
                // leave them at their layout defaults.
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
                // Sticker bundles offer upload and move, and nothing else that is type specific.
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

        // Every listener follows the same order: it invokes the callback, then dismisses the
        // dialog. The callback runs while this fragment is still attached. A null callback just
        // closes the dialog. path is a non-null String, so path!! never throws here.
        binding.actionRename.setOnClickListener {
            onClickRename?.invoke(path!!)
            dismiss()
        }

        binding.actionShareSnap.setOnClickListener {
            onClickShareSnap?.invoke(path!!)
            dismiss()
        }

        binding.actionShareTiktok.setOnClickListener {
            onClickShareTiktok?.invoke(path!!)
            dismiss()
        }

        binding.actionShare.setOnClickListener {
            onClickShare?.invoke(path!!)
            dismiss()
        }

        binding.actionDeleteAudio.setOnClickListener {
            onClickDeleteAudio?.invoke(path!!)
            dismiss()
        }

        binding.actionDeleteMusic.setOnClickListener {
            onClickDeleteMusic?.invoke(path!!)
            dismiss()
        }

        // The trash root hides this row. A trash entry and any type that leaves the row at its
        // layout default route here.
        binding.actionDelete.setOnClickListener {
            onClickDelete?.invoke(path!!)
            dismiss()
        }

        binding.actionCopy.setOnClickListener {
            onClickCopy?.invoke(path!!)
            dismiss()

        }

        binding.openAnotherPlayer.setOnClickListener {
            onClickOpenAnotherPlayer?.invoke(path!!)
            dismiss()

        }

        binding.actionCompressVideo.setOnClickListener {
            onClickCompressVideo?.invoke(path!!)
            dismiss()

        }

        binding.actionConvertVideoToAudio.setOnClickListener {
            onClickConvertVideoToAudio?.invoke(path!!)
            dismiss()

        }

        binding.actionConvertVideoToGif.setOnClickListener {
            onClickConvertVideoToGIF?.invoke(path!!)
            dismiss()

        }

        binding.actionEditImageSize.setOnClickListener {
            onClickEditImageSize?.invoke(path!!)
            dismiss()
        }

        binding.actionDeleteAudioOfVideo.setOnClickListener {
            onClickDeleteAudioOfVideo?.invoke(path!!)
            dismiss()

        }

        binding.actionCutMedia.setOnClickListener {
            onClickCutMedia?.invoke(path!!)
            dismiss()

        }

        binding.actionChangeVideoSpeed.setOnClickListener {
            onClickChangeVideoSpeed?.invoke(path!!)
            dismiss()

        }

        binding.actionReverseVideo.setOnClickListener {
            onClickReverseVideo?.invoke(path!!)
            dismiss()

        }

        binding.actionChangeAudioSpeed.setOnClickListener {
            onClickChangeAudioSpeed?.invoke(path!!)
            dismiss()

        }

        binding.actionCompressFile.setOnClickListener {
            onClickCompressFile?.invoke(path!!)
            dismiss()

        }

        binding.actionUncompressFile.setOnClickListener {
            onclickUnCompressFile?.invoke(path!!)
            dismiss()

        }

        binding.actionMultiSplitMedia.setOnClickListener {
            onclickSplitMultiPartsMedia?.invoke(path!!)
            dismiss()

        }

        binding.actionConvertAudioToMp3.setOnClickListener {
            onclickConvertAudioToMp3?.invoke(path!!)
            dismiss()

        }

        binding.actionConvertVideoToMp4.setOnClickListener {
            onclickConvertVideoToMp4?.invoke(path!!)
            dismiss()

        }

        binding.actionMove.setOnClickListener {
            onclickMoveFile?.invoke(path!!)
            dismiss()
        }
        binding.actionUploadImage.setOnClickListener {
            onClickUploadImage?.invoke(path!!)
            dismiss()
        }

        binding.actionRotateVideo.setOnClickListener {
            onClickRotateVideo?.invoke(path!!)
            dismiss()

        }

        binding.actionSaveToGellery.setOnClickListener {
            onClickSaveToGellery?.invoke(path!!)
            dismiss()

        }

        binding.actionUploadStickerBundle.setOnClickListener {
            onClickUploadStickerBundle?.invoke(path!!)
            dismiss()

        }

        binding.actionRemoveBgImage.setOnClickListener {
            onClickRemoveImageBackground?.invoke(path!!)
            dismiss()

        }

        binding.actionEditImage.setOnClickListener {
            onClickEditImage?.invoke(path!!)
            dismiss()
        }

        binding.actionInstallApk.setOnClickListener {
            onClickInstallApk?.invoke(path!!)
            dismiss()

        }

        // Reachable only when fileType is "TRASH_FILE" and isRootTrash(requireContext(), path) is true. The path
        // passed is the trash root itself.
        binding.actionEmptyTrash.setOnClickListener {
            onClickEmptyTrash?.invoke(path!!)
            dismiss()
        }

        // Shown only for trash entries that are not the root.
        binding.actionRestore.setOnClickListener {
            onClickRestore?.invoke(path!!)
            dismiss()
        }

        binding.actionBarcode.setOnClickListener {
            onClickBarcode?.invoke(path!!)
            dismiss()
        }

        binding.actionConvertImageJpg.setOnClickListener {
            onClickConvertImageJpg?.invoke(path!!)
            dismiss()
        }

        binding.actionConvertToPdf.setOnClickListener {
            onClickConvertToPdf?.invoke(path!!)
            dismiss()
        }

        binding.actionTextRecognation.setOnClickListener {
            onClickTextRecognation?.invoke(path!!)
            dismiss()
        }

        // The crop row invokes onClickTextCrop. There is no separate crop callback.
        binding.actionCropImage.setOnClickListener {
            onClickTextCrop?.invoke(path!!)
            dismiss()
        }

        binding.actionLabeling.setOnClickListener {
            onClickLabeling?.invoke(path!!)
            dismiss()
        }

        binding.actionCompressJpg.setOnClickListener {
            onClickCompressJpg?.invoke(path!!)
            dismiss()
        }

        binding.actionCompressPng.setOnClickListener {
            onClickCompressPng?.invoke(path!!)
            dismiss()
        }
    }
    /**
     * Dropping the binding here keeps the dialog from holding the destroyed view hierarchy. Any
     * access to binding after this point throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
