package com.example.garterio.view.folders

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import com.example.garterio.helper.FileUtil
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.showAlerter
import com.example.garterio.networking.modelss.StickerBundleModel
import com.example.garterio.networking.modelss.UploadImageModel
import com.example.garterio.view.folders.dialogs.ImageUploadedDialogFragment
import com.google.mlkit.vision.text.Text
import com.orhanobut.hawk.Hawk
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.label.ImageLabel
import gyoom.hammel.R
import java.io.File

/**
 * What FoldersFragmentInitListLambda(11) does (that class stays out with the other areas' branches):
 * one result dialog per barcode read (copy, save in a file, open a link), or the not-found alert.
 */
fun FoldersFragment.showBarcodes(list: List<*>) {
    if (list.isEmpty()) {
        showBarCodeNotFoundAlert()
    } else (list as List<Barcode>).forEach { barcode ->
        val contentValue: String = barcode.rawValue ?: ""
        val type: Int = barcode.valueType
        val isUri: Boolean = type == Barcode.TYPE_URL
        val message: String =
            if (isUri) getString(R.string.uri_is) else getString(R.string.barcode_value) + contentValue
        val alert: AlertDialog = AlertDialog.Builder(attachedContext)
            .setTitle(getString(R.string.result)).setMessage(message)
            .setPositiveButton(getString(R.string.copy_value), copyValue(fragment = this, value = contentValue))
            .setNegativeButton(getString(R.string.save_in_file), saveBarCodeInFile(fragment = this, barcodeValue = contentValue))
            .setNeutralButton(if (isUri) getString(R.string.open_url_in_browser) else getString(R.string.cancel),
                open(fragment = this, url = contentValue, isUri = isUri))
            .show()
        alert.apply {
            getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false)
            getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false)
            getButton(AlertDialog.BUTTON_NEUTRAL).setAllCaps(false)
        }
    }
}

/** What FoldersFragmentInitListLambda(9) does: one dialog per label found in the image. */
fun FoldersFragment.showImageLabels(list: List<*>) {
    (list as List<ImageLabel>).forEach { label ->
        val txt = label.text
        val alert: AlertDialog =
            AlertDialog.Builder(attachedContext).setTitle(getString(R.string.informations)).setMessage(txt)
                .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }.show()
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false)
    }
}

/** The barcode dialog's copy button (the dialog listener's copy branch). */
fun copyValue(fragment: FoldersFragment, value: String) = FoldersFragmentDialogListener(8, fragment, value)

/** The barcode dialog's save button (the dialog listener's barcode file branch). */
fun saveBarCodeInFile(fragment: FoldersFragment, barcodeValue: String) = FoldersFragmentDialogListener(9, fragment, barcodeValue)

/** The barcode dialog's third button: opens a link in a browser, else closes the dialog. */
fun open(fragment: FoldersFragment, url: String, isUri: Boolean) = DialogInterface.OnClickListener { dialog, _ ->
    if (isUri) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            showAlerter(R.color.red, R.drawable.error, fragment, fragment.getString(R.string.unexpected_error))
        }
    }
    dialog.dismiss()
}

/** The uploaded link in its dialog, with the copy button. */
fun FoldersFragment.showImageUploadedSuccessfullyDialog(allImagesPaths: String, message: String) {
    val dialog = ImageUploadedDialogFragment()
    dialog.arguments = Bundle().apply {
        putString("path", allImagesPaths)
        putString("title", message)
    }
    dialog.show(childFragmentManager, "image_uploaded_dialog")
}

/**
 * The observers of the image, text and upload jobs: what FoldersFragmentInitListLambda (12 resize,
 * 24/25 background, 26/27 compress), ShowAudioDialogCallback (1 translation, 2 JPG, 3 PDF, 5 sticker
 * upload) and FoldersFragmentRegisterObservers2 (25 text, 26 image upload) do, for the garterio
 * FoldersFragment (those classes stay out with the other areas' branches).
 */
fun FoldersFragment.registerToolsObservers() {
    viewModel.resizeImage.observe(viewLifecycleOwner) { p1 ->
        when (p1) {
            is ViewState.Success -> {
                (p1.value as String?)?.let { adapter.addFile(it) }
                // A null value adds no row, but the saved alert is still shown.
                showAlerter(this, getString(R.string.saved))
            }
            is ViewState.Loading -> showAlerter(R.color.orange, R.drawable.ic_alert, this, getString(R.string.resize_inprogrss))
            is ViewState.Error -> showAlerter(R.color.red, R.drawable.error, this, getString(R.string.unexpected_error))
        }
    }
    viewModel.removedImageBackground.observe(viewLifecycleOwner) { p1 ->
        when (p1) {
            is ViewState.Success -> {
                showAlerter(this, getString(R.string.remove_image_bg_success))
                // The counter that is incremented depends on the stored is_subscribed flag.
                val currentTryNumber: Int = Hawk.get("remove_bg_free_try_number", 0)
                val currentPremiumTryNumber: Int = Hawk.get("remove_bg_premium_try_number", 0)
                val subscribed: Boolean = Hawk.get("is_subscribed", false)
                if (subscribed) {
                    Hawk.put("remove_bg_premium_try_number", currentPremiumTryNumber.plus(1))
                } else Hawk.put("remove_bg_free_try_number", currentTryNumber.plus(1))
                viewModel.refreshLastPath()
            }
            is ViewState.Loading -> showAlerter(R.color.orange, R.drawable.ic_alert, this,
                getString(R.string.remove_image_bg_in_progress))
            is ViewState.Error -> showAlerter(R.color.red, R.drawable.error, this, getString(R.string.remove_image_bg_fail))
        }
    }
    viewModel.compressedBgImage.observe(viewLifecycleOwner) { p1 ->
        if (p1 is ViewState.Success) {
            (p1.value as File?)?.let { file ->
                // The compressed copy goes through the removal again.
                val subscribed: Boolean = Hawk.get("is_subscribed", false)
                viewModel.removeImageBackground(requireContext(), file, subscribed)
            }
        }
    }
    for (compressed in listOf(viewModel.compressedJpgImage, viewModel.compressedPngImage)) {
        compressed.observe(viewLifecycleOwner) { p1 ->
            when (p1) {
                is ViewState.Success -> {
                    showAlerter(this, getString(R.string.success_compress_image))
                    (p1.value)?.let { file -> adapter.addFile(file as File) }
                }
                is ViewState.Loading -> showAlerter(R.color.orange, R.drawable.ic_alert, this,
                    getString(R.string.compressing_image))
                is ViewState.Error -> showAlerter(R.color.red, R.drawable.error, this, getString(R.string.error_compress_image))
            }
        }
    }
    observeImageResult(viewModel.convertImageResult, R.string.success_change_image, R.string.loading_change_image,
        R.string.fail_change_image)
    observeImageResult(viewModel.convertToPDFResult, R.string.success_convert_image_to_pdf,
        R.string.loading_convert_image_to_pdf, R.string.error_convert_image_to_pdf)
    viewModel.uploadImageFile.observe(viewLifecycleOwner) {
        when (it) {
            is ViewState.Success -> {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                val response = it.value as UploadImageModel? ?: return@observe
                val imagePath = response.imagePath ?: return@observe
                BitmapFactory.decodeFile(imagePath, options)
                val imageWidth = options.outWidth
                val imageHeight = options.outHeight
                // The image size is added as query text.
                response.data.link =
                    "${response.data.link}?maxwidth=${imageWidth}&fidelity=high\"${imageHeight}\""
                if (response.data.link.contains(".png")) {
                    val parts = response.data.link.split(".png").toMutableList()
                    // "_d" is inserted before the extension only when it occurs exactly once.
                    if (parts.size == 2) {
                        parts[0] += "_d"
                        response.data.link = "${parts[0]}.png${parts[1]}"
                    }
                } else if (response.data.link.contains(".jpg")) {
                    val parts = response.data.link.split(".jpg").toMutableList()
                    if (parts.size == 2) {
                        parts[0] += "_d"
                        response.data.link = "${parts[0]}.jpg${parts[1]}"
                    }
                }
                FileUtil.showAlerter(this, getString(R.string.image_uploaded_successfully))
                showImageUploadedSuccessfullyDialog(response.data.link, getString(R.string.upload_image_done_successfully))
            }
            is ViewState.Loading -> FileUtil.showAlerter(this, getString(R.string.upload_image_in_progress), R.color.orange,
                R.drawable.ic_alert)
            is ViewState.Error -> FileUtil.showAlerter(this, getString(R.string.error), R.color.red, R.drawable.error)
        }
    }
    viewModel.uploadStickerBundle.observe(viewLifecycleOwner) { response ->
        when (response) {
            is ViewState.Success -> {
                (response.value as StickerBundleModel?)?.let {
                    showAlerter(this, getString(R.string.image_uploaded_successfully))
                    showImageUploadedSuccessfullyDialog(
                        allImagesPaths = it.link,
                        message = getString(R.string.upload_sticker_bundle_done_successfully)
                    )
                }
            }
            is ViewState.Loading -> showAlerter(R.color.orange, R.drawable.ic_alert, this,
                getString(R.string.upload_sticker_bundle_in_progress))
            is ViewState.Error -> showAlerter(R.color.red, R.drawable.error, this, getString(R.string.upload_sticker_bundle_error))
        }
    }
    viewModel._ocrResultMap.observe(viewLifecycleOwner) {
        var detectedText = ""
        val mapRes = it as Map<Rect, Text.TextBlock>
        // Each block overwrites detectedText, so the dialog shows the last block's text.
        for ((_, result) in mapRes) detectedText = result.text
        AlertDialog.Builder(attachedContext).setTitle(getString(R.string.text_)).setMessage(detectedText)
            .setPositiveButton(getString(R.string.copy_text)) { _, _ ->
                val clipboard = attachedContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("text", detectedText))
                FileUtil.showAlerter(this, getString(R.string.text_copied), R.color.colorAccent)
            }
            .setNegativeButton(getString(R.string.translate_text)) { _, _ ->
                viewModel.translateText(detectedText, textTranslator, languageRecognizer)
            }
            .setNeutralButton(getString(R.string.save_in_file)) { _, _ -> }
            .show().let {
                it.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
                it.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
                it.getButton(DialogInterface.BUTTON_NEUTRAL).isAllCaps = false
            }
    }
    viewModel._translatedText.observe(viewLifecycleOwner) {
        val text = it as String
        val d = AlertDialog.Builder(attachedContext).setTitle(getString(R.string.translation)).setMessage(text)
            .setPositiveButton(getString(R.string.copy_translate), FoldersFragmentDialogListener(2, this, text))
            .setNegativeButton(getString(R.string.save_translate), FoldersFragmentDialogListener(3, this, text))
            .setNeutralButton(R.string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()
        d.show()
        d.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        d.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
        d.getButton(AlertDialog.BUTTON_NEUTRAL).isAllCaps = false
    }
}

/** ShowAudioDialogCallback 2 and 3: the new file's row and the alert. */
private fun FoldersFragment.observeImageResult(job: LiveData<ViewState<Any>>, success: Int, loading: Int, fail: Int) {
    job.observe(viewLifecycleOwner) { response ->
        when (response) {
            is ViewState.Success -> {
                // A Success with a null value still shows the alert but adds no row.
                response.value?.let { adapter.addFile(it as File) }
                showAlerter(this, getString(success))
            }
            is ViewState.Loading -> showAlerter(R.color.orange, R.drawable.ic_alert, this, getString(loading))
            is ViewState.Error -> showAlerter(R.color.red, R.drawable.error, this, getString(fail))
        }
    }
}
