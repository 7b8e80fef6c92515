package com.example.garterio.view.folders

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import com.example.garterio.helper.renameIfExists
import com.example.garterio.view.folders.dialogs.TakePictureDialogFragment
import com.example.garterio.view.folders.dialogs.UnCompressZipDialogFragment
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.example.garterio.view.subscription.SubscriptionActivity
import com.example.garterio.ads.AdsManager
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.example.garterio.view.folders.dialogs.CreateFileDialogFragment
import com.example.garterio.view.folders.dialogs.CreateFolderOrTextFileDialogFragment
import com.example.garterio.helper.FileUtil
import com.example.garterio.helper.ViewState
import com.example.garterio.helper.getHammelDirectoryPth
import com.example.garterio.helper.hide
import com.example.garterio.helper.initVerticalRecycler
import com.example.garterio.helper.show
import com.example.garterio.helper.showAlerter
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.BaseFragment
import com.example.garterio.view.MainActivity
import com.example.garterio.view.MainViewModel
import com.example.garterio.view.folders.adapters.FilesAdapter
import com.example.alluhaybi.view.folders.InitListFileAction
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.google.android.play.core.review.ReviewManagerFactory
import com.garterio.hammel.databinding.FragmentFoldersBinding
import com.orhanobut.hawk.Hawk
import gyoom.hammel.R
import java.io.File
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.ExoPlayer
import com.example.garterio.view.mediaplayer.MediaPlayerActivity
import com.example.garterio.view.mediaplayer.service.ExoPlayerService
import com.google.android.play.core.review.internal.OwnerServiceConnection

/**
 * The folders tab: lists the current folder of the view model, opens folders, goes back, filters
 * by category and moves files to the trash or deletes them.
 */
class FoldersFragment : BaseFragment() {

    val TAG = "FoldersFragment"

    val viewModel: FoldersViewModel by lazy { ViewModelProvider(this)[FoldersViewModel::class.java] }
    val mainViewModel: MainViewModel by lazy { ViewModelProvider(requireActivity())[MainViewModel::class.java] }
    val adapter = FilesAdapter()

    var _binding: FragmentFoldersBinding? = null
    val binding get() = _binding!!

    lateinit var attachedContext: Context

    var scrollToTop = true
    var filtertype = 1
    val filesToMove = ArrayList<HammelFile>()
    var isRecordVideoSelected = false
    var showFillScreenAdCounter = 0
    var isSubscribed = Hawk.get("is_subscribed", false)
    /** The name and the pack of the WhatsApp sticker pack being built. */
    var stickerPackName = ""
    var stickerPack: com.example.garterio.view.folders.sticker.StickerPack? = null
    /** The preference that skips the labeling notice. */
    val SKIP = "skip_labeling_message"

    /** The file the camera writes the photo or video into, until it returns. */
    private var cameraFile: File? = null

    lateinit var requestCameraPermissionLauncher: ActivityResultLauncher<String>
    /** The crop screen; its result adds the cropped image to the list. */
    lateinit var cropImageLauncher: ActivityResultLauncher<Intent>
    val ocrHelper: TextRecognizer by lazy { TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS) }
    val languageRecognizer by lazy { LanguageRecognizer() }
    val textTranslator by lazy { TextTranslator() }
    private lateinit var cameraLauncher: ActivityResultLauncher<Intent>
    private lateinit var galleryLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestCameraPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) openCamera()
            }
        cameraLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val file = cameraFile ?: return@registerForActivityResult
                cameraFile = null
                // A cancelled or empty capture leaves no file behind.
                if (result.resultCode == Activity.RESULT_OK && file.length() > 0) adapter.addFile(file)
                else file.delete()
            }
        galleryLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { copyFromGallery(it) }
        val cropResult = FoldersFragmentLambda1(this, 2)
        cropImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            cropResult.onActivityResult(it)
        }
        val mediaResult = FoldersFragmentLambda1(this, 0)
        mediaActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mediaResult.onActivityResult(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFoldersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initList()
        registerObservers()
        val start = if (isControlAllFiles()) Environment.getExternalStorageDirectory().absolutePath
        else hammelDirectoryPth
        File(start).mkdirs()
        if (viewModel.pathsList.value.isNullOrEmpty()) viewModel.changeControlFilesMode(start)
        else viewModel.refreshLastPath()
    }

    private fun initList() {
        adapter.files = mutableListOf()
        adapter.allFiles = mutableListOf()
        adapter.filesInProgress = ArrayList()
        binding.recyclerView.initVerticalRecycler(adapter)
        adapter.onClick = InitListFileAction(0, this)
        adapter.onLongPressed = { _, _ -> adapter.showMultiSelect = true; adapter.notifyDataSetChanged() }
        adapter.onFileActionPressed = InitListFileAction(1, this)
        binding.radioGroup.setOnCheckedChangeListener(FoldersFragmentCheckedChangeListener(this))
        binding.create.setOnClickListener { showCreateFileDialog() }
        binding.takeMediaFromGellary.setOnClickListener { galleryLauncher.launch("*/*") }
        binding.takePicture.setOnClickListener {
            val dialog = TakePictureDialogFragment()
            dialog.onClickRecordVideo = FoldersFragmentOnClick2(this, dialog)
            dialog.onClickTakePicture = FoldersFragmentOnClick3(this, dialog)
            dialog.show(childFragmentManager, "take_picture_dialog")
        }
        binding.compress.setOnClickListener {
            val selected = adapter.getAllSelectedFiles()
            if (selected.isNotEmpty()) compressFilesTypeDialog(selected)
        }
        // Search the current folder's files as the text changes; an empty text lists the folder again.
        binding.searchInput.doAfterTextChanged { text ->
            val search = text?.toString() ?: ""
            if (search.isEmpty()) viewModel.refreshLastPath()
            else viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.search(search, isExtensionShowFileMode(), 5, filtertype)
            }
        }
        registerStickerActions()
        binding.clearTextLink.setOnClickListener { binding.searchInput.setText("") }
        // Move: the selected files wait in filesToMove while the user opens the destination folder,
        // then "move here" moves them into the folder shown.
        binding.move.setOnClickListener {
            val selected = adapter.getAllSelectedFiles()
            if (selected.isNotEmpty()) {
                filesToMove.clear()
                filesToMove.addAll(selected)
                switchToNormalMode(false)
                binding.moveFilesLayout.isVisible = true
                binding.disableSelectModeText.isVisible = true
            }
        }
        binding.moveHerText.setOnClickListener {
            viewModel._moveFiles.postValue(ViewState.Loading())
            val files = ArrayList(filesToMove)
            val destination = viewModel.currentPath
            viewModel.viewModelScope.launch(Dispatchers.IO) { MoveFilesTask(files, destination, viewModel).run() }
        }
        binding.cancelMove.setOnClickListener {
            filesToMove.clear()
            binding.moveFilesLayout.isVisible = false
            binding.disableSelectModeText.isVisible = false
        }
        binding.delete.setOnClickListener {
            val selected = adapter.getAllSelectedFiles()
            if (selected.isNotEmpty()) {
                // As the sheet's delete (FoldersFragmentInitList46): with hide_trash on, deletes are for good.
                if (insideTrash(viewModel.currentPath) || Hawk.get("hide_trash", false)) deleteConfirmationDialog(selected)
                else moveFilesToTrashDialog(selected)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if ((viewModel.pathsList.value?.size ?: 0) > 1) viewModel.getLastPath()
                    else {
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            })
    }

    private fun registerObservers() {
        // Each result goes to the branch of FoldersFragmentRegisterObservers2,
        // FoldersFragmentInitListLambda or ShowAudioDialogCallback (by its id) that handles it.
        viewModel._currentPath.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 0))
        viewModel.deleteFiles.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 2))
        viewModel.unCompressFiles.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 3))
        viewModel.compressFiles.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 4))
        viewModel.progressFilePath.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 5))
        viewModel.convertFile.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 7))
        viewModel.reverseVideo.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 9))
        viewModel.deleteAudioOfVideo.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 10))
        viewModel.cutMedia.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 11))
        viewModel.cutFirstSixMinutesVideo.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 12))
        viewModel.convertVideoToMp4.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 13))
        viewModel.soundFileBytes.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 14))
        viewModel.speedVideo.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 15))
        viewModel.speedAudio.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 16))
        viewModel.mergeMedia.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 17))
        viewModel.mergeMediaSingle.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 18))
        viewModel.mergeMediaBundle.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 19))
        viewModel.mergePdf.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 20))
        viewModel.mergeMediaTranslate.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 21))
        viewModel.mergeMediaBundleDialog.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 23))
        viewModel.mergeMediaTranslateDialog.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 24))
        viewModel._ocrResultMap.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 25))
        viewModel.uploadImageFile.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 26))
        viewModel._languageCode.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 27))
        viewModel._translatedOcrResultMap.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 28))
        viewModel._detectedLanguageCode.observe(viewLifecycleOwner, FoldersFragmentRegisterObservers2(this, 29))
        viewModel.resizeImage.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 12))
        viewModel.moveFiles.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 13))
        viewModel.moveFilesToTrash.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 14))
        viewModel.emptyTrash.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 15))
        viewModel.copyFile.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 16))
        viewModel.showMediaItem.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 17))
        viewModel.compressedImage.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 18))
        viewModel.compressStickerBundle.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 19))
        viewModel.unCompressStickerBundle.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 20))
        mainViewModel.isSubscribed.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 21))
        viewModel.folders.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 22))
        viewModel.removedImageBackground.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 24))
        viewModel.compressedBgImage.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 25))
        viewModel.compressedJpgImage.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 26))
        viewModel.compressedPngImage.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 27))
        viewModel.copyFiles.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 28))
        viewModel.cancelSoundPlus.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 29))
        viewModel._translatedText.observe(viewLifecycleOwner, ShowAudioDialogCallback(this, 1))
        viewModel.convertImageResult.observe(viewLifecycleOwner, ShowAudioDialogCallback(this, 2))
        viewModel.convertToPDFResult.observe(viewLifecycleOwner, ShowAudioDialogCallback(this, 3))
        mainViewModel.canLoadAds.observe(viewLifecycleOwner, ShowAudioDialogCallback(this, 4))
        viewModel.uploadStickerBundle.observe(viewLifecycleOwner, ShowAudioDialogCallback(this, 5))
        // The settings' flags: a new control mode roots the list again, a sort or display change
        // lists the folder again.
        mainViewModel.forceUpdateFiles.observe(viewLifecycleOwner, ShowAudioDialogCallback(this, 6))
        mainViewModel.forceRefreshLastPath.observe(viewLifecycleOwner, ShowAudioDialogCallback(this, 8))
        // Hiding the trash in settings empties it and drops its row; showing it again adds the row.
        mainViewModel.hideTrash.observe(viewLifecycleOwner, FoldersFragmentInitListLambda(this, 23))
        registerTrimObservers()
        registerMergeActions()
    }

    /** Lists the shown folder again (once one is shown); scrollToTop false keeps the list where it is. */
    fun refreshCurrentPathFiles(type: FetchFilesActionType, scrollToTop: Boolean) {
        if (viewModel.currentPath.isEmpty()) return
        this.scrollToTop = scrollToTop
        viewModel.refreshLastPath()
    }

    /** The banner of an unpaid user, from the ads stand-in. */
    fun loadBannerAd() {
        binding.adView.show()
        binding.adView.loadAd(AdsManager.adRequest)
    }

    fun showCreateFileDialog() {
        val dialog = CreateFileDialogFragment()
        dialog.onClickRecordeAudio = FoldersFragmentOnClick41(this, dialog)
        dialog.onClickCreatePDF = FoldersFragmentOnClick42(this, dialog)
        dialog.onClickCreateTextFile = FoldersFragmentOnClick4(this, dialog, false)
        dialog.onClickCreateDirectory = FoldersFragmentOnClick4(this, dialog, true)
        dialog.show(childFragmentManager, "create_file_dialog")
    }

    /** isMD: make a directory (true) or a text file (false), in the current folder. */
    fun showCreateFolderOrTextFileDialog(isMD: Boolean) {
        val dialog = CreateFolderOrTextFileDialogFragment()
        dialog.arguments = Bundle().apply {
            putString("path", viewModel.currentPath)
            putString("create_type", if (isMD) "create_directory" else "create_text_file")
        }
        dialog.onFileCreated = { _: Any? -> viewModel.refreshLastPath() }
        dialog.show(childFragmentManager, "create_folder_or_text_file")
    }

    /** Photo, or video when isRecordVideoSelected, from the camera app into the current folder. */
    fun openCamera() {
        val extension = if (isRecordVideoSelected) "mp4" else "jpg"
        val file = File(viewModel.currentPath, "${System.currentTimeMillis()}.$extension").renameIfExists()
        cameraFile = file
        val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", file)
        val action = if (isRecordVideoSelected) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE
        cameraLauncher.launch(Intent(action).putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
    }

    /** Zip the selected files with a password (asked next) or without one. */
    fun compressFilesTypeDialog(files: List<HammelFile>) {
        val child = ArrayList(files)
        AlertDialog.Builder(requireActivity()).setTitle(getString(R.string.compress))
            .setPositiveButton(getString(R.string.compress_with_password), FoldersFragmentLambda3(this, child, 0))
            .setNegativeButton(getString(R.string.compress_without_password), FoldersFragmentLambda3(this, child, 1))
            .show()
    }

    /** The action sheet's form: the files themselves. */
    fun compressFilesTypeDialog(files: ArrayList<File>) = compressFilesTypeDialog(files.map {
        HammelFile(0, it.name, it.extension, it.length(), "", it.absolutePath, it.isDirectory, date = it.lastModified())
    })

    fun readBarcodeFromUri(path: String) {
        viewLifecycleOwner.lifecycleScope.launch { readBarcodeFromUri(this@FoldersFragment, path) }
    }

    fun labelingImageFromUri(path: String) {
        viewLifecycleOwner.lifecycleScope.launch { labelingImageFromUri1(path) }
    }

    fun copyToClipboard(text: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        showAlerter(this, getString(R.string.text_copied))
    }

    /** The text in a new text file in the current folder, named from name. */
    fun saveToFile(text: String, name: String) {
        val file = File(viewModel.currentPath, "$name.txt").renameIfExists()
        try {
            file.writeText(text)
            adapter.addFile(file)
            showAlerter(this, getString(R.string.saved))
        } catch (e: Exception) {
            showAlerter(R.color.red, R.drawable.error, this, getString(R.string.unexpected_error))
        }
    }

    fun showBarCodeNotFoundAlert() =
        showAlerter(R.color.red, R.drawable.error, this, getString(R.string.barcode_not_found))

    /** The recognised text of an image, in the text dialog (the results come through the view model). */
    fun openTextDialog(path: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                openTextDialogFlow(this@FoldersFragment, path)
            } catch (e: Exception) {
                showAlerter(R.color.red, R.drawable.error, this@FoldersFragment, getString(R.string.unexpected_error))
            }
        }
    }

    /**
     * The Hammel Plus offer: subscribe, or the second button: a free try (onTry) while canTry, else
     * close (onTry then does nothing).
     */
    fun showHammelPlusDialog(message: String, onTry: () -> Unit, canTry: Boolean) {
        val builder = AlertDialog.Builder(requireActivity()).setTitle(getString(R.string.hammel_plus)).setMessage(message)
            .setPositiveButton(getString(R.string.settings_subscribe)) { _, _ ->
                startActivityForResult(Intent(requireContext(), SubscriptionActivity::class.java), 100)
            }
        if (canTry) builder.setNegativeButton(getString(R.string.hammel_plus_try)) { _, _ -> onTry() }
        else builder.setNegativeButton(getString(R.string.cancel)) { _, _ -> onTry() }
        builder.show()
    }

    fun showCompressZipFileDialog(actionType: UnCompressZipDialogFragment.Companion.ActionType, onClickOk: (String) -> Unit) {
        val dialog = UnCompressZipDialogFragment()
        dialog.arguments = Bundle().apply { putString("compress_type", actionType.name) }
        dialog.onFileUnCompressed = { password: Any? -> onClickOk(password as String) }
        dialog.show(childFragmentManager, "compress_zip_dialog")
    }

    fun moveFilesToTrashDialog(files: List<HammelFile>) {
        AlertDialog.Builder(requireActivity()).setTitle(getString(R.string.move_to_trash))
            .setPositiveButton(getString(R.string.yes), FoldersFragmentLambda2(this, files, 0))
            .setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }.show()
    }

    fun deleteConfirmationDialog(files: List<HammelFile>) {
        AlertDialog.Builder(requireActivity()).setTitle(getString(R.string.delete))
            .setPositiveButton(getString(R.string.yes), FoldersFragmentLambda2(this, files, 1))
            .setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }.show()
    }

    fun switchToNormalMode(insideTrash: Boolean) {
        adapter.showMultiSelect = false
        adapter.files.forEach { it.isSelected = false }
        adapter.notifyDataSetChanged()
    }

    fun hideLoadingMode() {
        binding.loadingProgress.hide()
        binding.recyclerView.show()
        binding.filesCountText.text = adapter.files.size.toString()
    }

    fun insideTrash(path: String): Boolean = com.example.garterio.helper.insideTrash(attachedContext, path)

    fun toast(text: String) = FileUtil.toast(this, text)

    /** The player screen with the playlist; resume true goes on from index/position (the mini player's item). */
    fun launchMediaActivity(paths: List<String>, index: Int?, position: Long?, resume: Boolean) {
        val intent = Intent().setClassName(requireActivity(), "com.example.garterio.view.mediaplayer.MediaPlayerActivity")
        intent.putStringArrayListExtra("paths", ArrayList(paths))
        intent.putExtra("currentIndex", index ?: 0)
        intent.putExtra("currentPosition", position ?: 0L)
        intent.putExtra("resume", resume)
        mediaActivityLauncher.launch(intent)
    }

    /** Hands the APK to the package installer. */
    fun setupApk(file: File) {
        val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", file)
        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /** Opens the file in another app that plays it (FoldersFragmentInitList468). */
    fun openVideoSystem(path: String) {
        val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", File(path))
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.open_with)))
    }

    /** The end of a split run (FoldersItemAction 11): FFmpeg calls back off the main thread. */
    fun onSplitVideoPartsFinished(session: com.arthenica.ffmpegkit.FFmpegSession, count: Int, folderPath: String,
                                  nameWithoutExtension: String, extension: String, counter: kotlin.jvm.internal.Ref.IntRef) {
        requireActivity().runOnUiThread {
            SplitSessionCallback(this, count, folderPath, nameWithoutExtension, extension, counter).apply(session)
        }
    }

    /** Asks once (Hawk "AskUserAboutApp") whether the app is good: yes rates it, no asks about the problem. */
    fun showDialogAskUserAboutApp() {
        if (!isAdded) return
        Hawk.put("AskUserAboutApp", true)
        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.is_app_good))
            .setPositiveButton(getString(R.string.yes), FoldersFragmentLambda11(this, 1))
            .setNegativeButton(getString(R.string.no), FoldersFragmentLambda11(this, 2))
            .setCancelable(false)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // The action sheet's jobs: the all-files access prompt after a failed rename, the screens
    // started for a result.
    val manager by lazy { ReviewManagerFactory.create(requireContext()) }

    /** Asks for all-files access (Android 11+) when the app doesn't hold it. */
    fun showManageStoragePermissionDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()) return
        AlertDialog.Builder(requireActivity()).setTitle(getString(R.string.control_all_files))
            .setMessage(getString(R.string.access_all_files_permission_message))
            .setPositiveButton(getString(R.string.allow), FoldersFragmentLambda11(this, 0))
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }.show()
    }

    fun requestManageStoragePermission() {
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        try {
            startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri))
        } catch (e: Exception) {
            startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The image editor returns the edited copy it saved beside the original.
            88 -> data?.getStringExtra("image_file_path")?.let { adapter.addFile(it) }
            // The trim, GIF and rotate screens (FoldersItemAction 6, 1 and 20).
            1007, 1008, 1003321 -> onTrimResult(requestCode, resultCode, data)
            // The Hammel Plus offer's purchase is stored as Settings stores it.
            100 -> if (data?.getBooleanExtra("is_subscribed", false) == true) {
                Hawk.put("is_subscribed", true)
                isSubscribed = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A screen that wrote a file here (the PDF editor's export) asks for the list to be read again.
        if (MainActivity.refreshFiles) {
            MainActivity.refreshFiles = false
            viewModel.refreshLastPath()
        }
    }

    // The mini player (show_media_item from the player's minimise button): OwnerServiceConnection(this, 3) fills these
    // when ExoPlayerService is bound, FoldersFragmentClickListener(1-6) and PlayerStateListener use them.
    lateinit var mediaActivityLauncher: ActivityResultLauncher<Intent>
    val playerServiceConnection by lazy { OwnerServiceConnection(this, 3) }
    var isServiceConnected = false
    lateinit var mediaPlayerService: ExoPlayerService
    var exoplayer: ExoPlayer? = null
    var paths = ArrayList<String>()
    var repeatToggleMode = 0
    var isShuffleEnabled = false
    var isNextEnabled = false
    var currentSpeed = 1.0
    lateinit var mediaSubtitle: TextView
    lateinit var closeMediaItemButton: View
    lateinit var enableNextButton: ImageView
    lateinit var expandButton: View
    lateinit var speedTextView: TextView
    lateinit var shuffleTextView: TextView
    lateinit var nextTextView: TextView
    lateinit var repeatTextView: TextView
    lateinit var exoplay: View
    lateinit var exopause: View

    /**
     * Hides the mini player. isServiceConnected stays as OwnerServiceConnection(3) set it, so a tap on the playing
     * item (InitListFileAction) still resumes it.
     */
    fun hideMediaItem() {
        viewModel.showMediaItem.value = false
        binding.videoPlayerView.visibility = View.GONE
    }

    fun setPauseAtEndOfMediaItem(shuffle: Boolean, next: Boolean, repeat: Boolean) {
        exoplayer?.pauseAtEndOfMediaItems = !(shuffle || next || repeat)
    }

    fun toggleNextMode() {
        MediaPlayerActivity.setTintBackgroundColor(enableNextButton, if (isNextEnabled) R.color.white else R.color.white_50)
        if (isNextEnabled) enableTextView(nextTextView) else disableTextView(nextTextView)
        if (isNextEnabled && isShuffleEnabled) {
            exoplayer?.shuffleModeEnabled = false
        }
        setPauseAtEndOfMediaItem(isShuffleEnabled, isNextEnabled, repeatToggleMode != 0)
    }

    fun setSpeed(speed: Double) {
        exoplayer?.setPlaybackSpeed(speed.toFloat())
        speedTextView.text = "${speed}x"
    }

    companion object {
        fun enableTextView(view: TextView) = view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
        fun disableTextView(view: TextView) = view.setTextColor(ContextCompat.getColor(view.context, R.color.white_50))
        fun isControlAllFiles(): Boolean = com.example.garterio.helper.isControlAllFiles()
        fun isExtensionShowFileMode(): Boolean = com.example.garterio.helper.isExtensionShowFileMode()
        val hammelDirectoryPth: String get() = getHammelDirectoryPth()
        fun stickerBundlePassword(): String = Hawk.get("stickerBundlePassword", "")
    }
}
