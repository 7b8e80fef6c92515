/*
 * Binds a list of HammelFile entries to file rows in a RecyclerView, choosing each row's name,
 * icon or Glide thumbnail, size text, progress spinner and selection checkbox. The host must
 * assign files and filesInProgress before the first layout, then listens through the callback
 * properties for clicks, long presses, action-icon taps and selection changes. Selection state
 * lives in each entry's isSelected flag, which the row handlers write and getAllSelectedFiles
 * reads back. The add, loading and delete methods change files and filesInProgress and then send
 * the matching notify call, so a path stays in the spinner state from a loading add until
 * notifyRemoveFileFromLoadingFilesByPath clears it.
 */
package com.example.garterio.view.folders.adapters

import android.annotation.SuppressLint
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.example.garterio.helper.insideTrash
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.example.garterio.helper.Constants
import com.example.garterio.helper.FileHelper
import com.example.garterio.networking.modelss.HammelFile
import com.example.garterio.view.folders.dialogs.FileType

import gyoom.hammel.R
import com.garterio.hammel.databinding.FileRowBinding

import java.io.File

import kotlin.math.roundToLong

class FilesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Absolute paths of files still being written; onBindViewHolder reads it for every row, so it
     * must be assigned before the first bind or the lateinit access throws.
     */
    lateinit var filesInProgress:ArrayList<String>
    /**
     * The list actually shown; getItemCount, binding, selection and all the add and delete methods
     * read or mutate this list, so it must be assigned before the adapter is attached.
     */
    lateinit var files : MutableList<HammelFile>
    lateinit var allFiles : MutableList<HammelFile>
    /**
     * Read at bind time to show or hide each row's checkbox and read at event time by the click
     * and long-press handlers, which do nothing while it is true; rows must be rebound after
     * changing it for the checkboxes to update.
     */
    var showMultiSelect = false

    /**
     * Receives false when unchecking leaves no selected file and true when checking leaves at
     * least one selected file.
     */
    var onSelectedFile : ((Boolean)->Unit)? = null
    /**
     * Receives the row's position at bind time, the file and the type picked from its extension.
     */
    var onClick: ((Int, HammelFile, FileType) -> Unit)? = null
    var onFileActionPressed: ((Int, HammelFile, FileType) -> Unit)? = null
    var onLongPressed: ((Int, HammelFile) -> Unit)? = null

    /**
     * Returns a new list with only the entries whose isSelected is true, in the order they appear
     * in files.
     */
    fun getAllSelectedFiles():ArrayList<HammelFile>{
return ArrayList(files.filter { it.isSelected })
    }
    /**
     * Tints the image with the resolved color resource, so icons set with setImageResource take
     * that color.
     */
    @SuppressLint("RestrictedApi")
    fun setTintBackgroundColor(view: ImageView, color: Int){
        ImageViewCompat.setImageTintList(view,
            ColorStateList.valueOf(ContextCompat.getColor(view.context,
                color)))
    }

    override fun getItemId(position: Int): Long {
       return (Math.random() * Long.MAX_VALUE).roundToLong()
    }

    /**
     * Loads a file path into the view through Glide, showing placeHolder while loading and on
     * error, and caching both source and transformed images on disk.
     */
    @SuppressLint("RestrictedApi")
    fun loadThumbnail(view: ImageView, f: String, placeHolder:Int) {
        // The tint is cleared first so a loaded thumbnail keeps its own colors.
        ImageViewCompat.setImageTintList(view, null)
        val requestOptions = RequestOptions().centerCrop()
            .placeholder(placeHolder)
            .error(placeHolder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
        Glide.with(view.context).load(f).addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // the placeholder icon is shown again, so it gets its tint back
                setTintBackgroundColor(view, R.color.purple_200)
                // Returning false lets Glide go on and show the error drawable in the view.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide set the loaded drawable into the view itself.
                return false
            }
        }).apply(requestOptions)
            .into(view)
    }

    class ViewHolder(val binding: FileRowBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches row views itself.
         */
        return ViewHolder(FileRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("UseCompatLoadingForDrawables", "RestrictedApi")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates FilesAdapter.ViewHolder, so this cast holds for
        // every row.
        val binding = (holder as FilesAdapter.ViewHolder).binding
        val context = binding.root.context
        val file = files[position]

        // The deletion text is set only when the entry carries a display value.
        file.deletedTimeToDisplay?.let {
            binding.timeToDeleted.text = binding.root.context.getString(R.string.deleted_after,it)
        }

        // nameAr, when non-empty, is shown as it is; otherwise name is shown, cut when it has 30
        // or more characters. A 35-character name becomes its first 29 characters plus "...", 32
        // characters in all; a 29-character name is shown whole.
        var fileName = file.nameAr
        if (fileName.isEmpty()){
            if (file.name.length>=30){
                fileName = file.name.substring(0,29)
                fileName = "$fileName..."
            }else{
                fileName = file.name
            }
        }

        binding.fileName.text = fileName

        // A recycled row may still have a Glide load running for the file it showed before;
        // clearing it stops that thumbnail from landing on this file's row.
        Glide.with(binding.fileThumb).clear(binding.fileThumb)
        if (file.folder) {
            // -350 is the id of the main trash folder
            if(file.id == -350){
                ImageViewCompat.setImageTintList(binding.fileThumb, null)
                // listFiles returns null when the path cannot be listed; that case takes the
                // full-trash branch and shows a count of 0.
                val localList = File(file.absolutePath).listFiles()
                if (localList != null && localList.size == 0) {
                    binding.fileThumb.setImageResource(R.drawable.trash_empty)
                    binding.fileSize.text =  ""
                } else {
                    binding.fileThumb.setImageResource(R.drawable.trash_full)
                    binding.fileSize.text =  context.getString(R.string.files_count,(localList?.size  ?: 0).toString())
                }


            }else{
                setTintBackgroundColor( binding.fileThumb, R.color.purple_200)
                binding.fileSize.text = ""
                // The Android system icon is used for names in Constants.filesSystem, or for a
                // dot-prefixed entry whose path equals the external storage root; otherwise a
                // special icon is picked from name only when nameAr is non-empty.
                binding.fileThumb.setImageResource(
                    if (Constants.filesSystem.contains(file.name) ||
                        (file.name.startsWith(".") && file.absolutePath == Environment.getExternalStorageDirectory().absolutePath)
                                       ) {
                        R.drawable.file_system_android
                    } else {
                        if (file.nameAr.length > 0) when (file.name) {
                            Environment.DIRECTORY_DCIM -> R.drawable.file_system_dcim
                            Environment.DIRECTORY_PICTURES -> R.drawable.file_system_pictures
                            Environment.DIRECTORY_DOWNLOADS -> R.drawable.file_system_downloads
                            Environment.DIRECTORY_DOCUMENTS -> R.drawable.file_system_documents
                            Environment.DIRECTORY_MOVIES -> R.drawable.file_system_movies
                            else -> R.drawable.file_system_normal
                        } else R.drawable.file_system_normal
                    }
                )
            }
        }else {
            // The extension is lower-cased before matching, so ".MP3" and ".mp3" take the same
            // branch; every branch sets a tinted or untinted icon first, and some then start a
            // thumbnail load over it.
            when (file.extension.lowercase()) {
                ".txt" -> {
                    setTintBackgroundColor( binding.fileThumb, R.color.purple_200)

                    binding.fileThumb.setImageResource(R.drawable.ic_file_document)
                }
                ".au",
                ".ra",
                ".xa",
                ".aac",
                ".acc",
                ".caf",
                ".dts",
                ".m4a",
                ".m4r",
                ".mka",
                ".mp3",
                ".ogg",
                ".tta",
                ".wav",
                ".wma",
                ".aiff",
                ".flac",
                ".mpga",
                ".opus" -> {
                    // The tinted audio icon shows first; loadThumbnail then clears the tint and
                    // swaps in the stored thumbnail, or restores the icon and its tint on failure.
                    binding.fileThumb.setImageResource(R.drawable.ic_file_audio)
                    setTintBackgroundColor( binding.fileThumb, R.color.purple_200)

                    val realMediaFile: File = File(file.absolutePath)

                    var extention = "png"
                    try {
                        val options2 = BitmapFactory.Options()
                        // Only the header is decoded, so no bitmap is allocated; outMimeType is
                        // filled only when the media file itself decodes as an image.
                        options2.inJustDecodeBounds = true

                        BitmapFactory.decodeFile(realMediaFile.absolutePath,
                            options2)

                        // An unrecognised or null MIME type keeps "png", so for "song.mp3" with no
                        // image header the lookup name becomes "song.png".
                        extention = when (options2.outMimeType) {
                            "image/jpeg" -> "jpg"
                            "image/tiff" -> "tiff"
                            "image/webp" -> "webp"
                            "image/bmp" -> "bmp"
                            "image/gif" -> "gif"
                            else -> "png"
                        }

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    // thumbnails are looked up in the app's private thumbnail folder
                    val mediaDir = File(context.filesDir, "hammel_thumbnil")
                    if (!mediaDir.exists()) {
                        mediaDir.mkdirs()
                    }
                    // The thumbnail name is the media file's name without extension plus the
                    // chosen image extension, inside the folder created above.
                    val thumbFilePath =
                        mediaDir.absolutePath + "/" + realMediaFile.nameWithoutExtension + "." + extention
                    loadThumbnail(binding.fileThumb, thumbFilePath, R.drawable.ic_file_audio)

                }
                ".dv",
                ".rm",
                ".rv",
                ".ts",
                ".3gp",
                ".asf",
                ".avi",
                ".m4v",
                ".mkv",
                ".mp2",
                ".mp4",
                ".mov",
                ".mpg",
                ".mts",
                ".nsv",
                ".ogm",
                ".pva",
                ".ram",
                ".vid",
                ".wmv",
                ".m3u8",
                ".mpeg",
                ".rmbv",
                ".webm" -> {
                    binding.fileThumb.setImageResource(R.drawable.ic_file_video)
                    setTintBackgroundColor( binding.fileThumb, R.color.purple_200)
                    // The video file's own path is handed to Glide, which then decodes a frame
                    // from it as the thumbnail.
                    loadThumbnail(binding.fileThumb, file.absolutePath, R.drawable.ic_file_video)
                }

                ".ps" -> {
                    setTintBackgroundColor( binding.fileThumb, R.color.purple_200)
                    binding.fileThumb.setImageResource(R.drawable.ic_file_image)
                    loadThumbnail(binding.fileThumb, file.absolutePath,R.drawable.ic_file_image)

                } ".bmp",
                ".gif",
                ".jpg",
                ".png",
                ".heic",
                ".jpeg",
                ".tiff",
                ".webp" -> {
                    setTintBackgroundColor( binding.fileThumb, R.color.purple_200)

                    binding.fileThumb.setImageResource(R.drawable.ic_file_image)
                    loadThumbnail(binding.fileThumb, file.absolutePath,R.drawable.ic_file_image)

                }
                ".stickers" ->{
                    setTintBackgroundColor( binding.fileThumb, R.color.purple_200)

                    binding.fileThumb.setImageResource(R.drawable.ic_file_stickers)

                }
                ".apk" -> {

                    val path: String = file.absolutePath
                    val pm: PackageManager = binding.fileThumb.context.packageManager
                    // Parses the archive without installing it; info is null when the file is not
                    // a readable package.
                    val info: PackageInfo? = pm.getPackageArchiveInfo(
                        path,
                        PackageManager.GET_ACTIVITIES
                    )
                    // Pointing both source paths at the archive lets PackageManager load the icon
                    // from the uninstalled file's resources.
                    info?.applicationInfo?.sourceDir = path
                    info?.applicationInfo?.publicSourceDir = path
                    val drawable: Drawable? = info?.applicationInfo?.let { pm.getApplicationIcon(it) }
                    // Tint is removed so the app icon keeps its own colors.
                    ImageViewCompat.setImageTintList(binding.fileThumb, null)

                    if(drawable!=null){
                        binding.fileThumb.setImageDrawable(drawable)
                    }else{
                        // Archives that cannot be parsed fall back to this drawable.
                        binding.fileThumb.setImageResource(R.drawable.ic_launcher_background)
                    }


                }
                ".pdf" -> {
                    setTintBackgroundColor( binding.fileThumb, R.color.purple_200)

                    binding.fileThumb.setImageResource(R.drawable.pdf)
                }
                ".doc", ".docx" -> {
                    setTintBackgroundColor( binding.fileThumb, R.color.purple_200)

                    binding.fileThumb.setImageResource(R.drawable.ic_file_document)
                }
                ".ppt", ".pptx" -> {
                    setTintBackgroundColor( binding.fileThumb, R.color.purple_200)

                    binding.fileThumb.setImageResource(R.drawable.ic_file_power_point)
                }
                ".xls", ".xlsx" -> {
                    setTintBackgroundColor( binding.fileThumb, R.color.purple_200)

                    binding.fileThumb.setImageResource(R.drawable.excel)
                }
                ".rar", ".zip" -> {
                    setTintBackgroundColor( binding.fileThumb, R.color.purple_200)

                    binding.fileThumb.setImageResource(R.drawable.ic_file_compressed)
                }
                ".srt" -> {
                    setTintBackgroundColor( binding.fileThumb, R.color.purple_200)

                    binding.fileThumb.setImageResource(R.drawable.ic_file_srt)
                }
             else -> {
                 setTintBackgroundColor( binding.fileThumb, R.color.purple_200)

                 binding.fileThumb.setImageResource(R.drawable.ic_file_regular)
             }
        }

            Log.i("sizeToDisplay",file.sizeToDisplay)
            // For entries still loading this is the "__" text set when they were added.
            binding.fileSize.text = file.sizeToDisplay

        }


        // The checkbox takes this row's state before its listener is set, so setting it touches no
        // file (a listener left from the file the row showed before would write that file into the
        // list shown now).
        binding.fileSelect.setOnCheckedChangeListener(null)
        // Checking records the selection only for entries other than the trash folder; unchecking
        // always clears it. Both write the entry back at the holder's current position rather than
        // the bind-time one, so the list still points at the right slot after inserts.
        binding.fileSelect.isChecked = file.isSelected
        binding.fileSelect.setOnCheckedChangeListener { _, isChecked ->
            val currentPosition = holder.adapterPosition
            if(isChecked){
                if(file.id != -350){
                    file.isSelected = true
                    // A row that is being removed has NO_POSITION, so the write is skipped.
                    if (files.isNotEmpty() && currentPosition != RecyclerView.NO_POSITION) {
                        files[currentPosition] = file
                    }
                }
            }else{
                file.isSelected = false
                try {
                    files[currentPosition] = file

                }catch (e:Exception){

                }

            }

            // The callback fires only when the selection crosses between empty and non-empty in
            // the direction of the change; checking the trash folder leaves it unselected, so when
            // nothing else is selected no callback follows.
            onSelectedFile?.let {
                if(!isChecked ){
                    if(getAllSelectedFiles().isEmpty())
                        it(false)
                }else{
                    if(getAllSelectedFiles().isNotEmpty())
                        it(true)
                }

            }

        }
        binding.root.setOnClickListener {
            if(!showMultiSelect){
                // The first matching test decides the type, so an extension found in an earlier
                // Constants set never reaches the later single-extension checks; folders fall to
                // NORMAL_FILE here.
                val type = when {
                    Constants.audiosExtensions.contains(file.extension) -> FileType.AUDIO
                    Constants.videosExtensions.contains(file.extension) -> FileType.VIDEO
                    Constants.picsExtensions.contains(file.extension) -> FileType.IMAGE
                    Constants.compress.contains(file.extension) -> FileType.COMPRESS
                    file.extension == ".txt" -> FileType.TEXT
                    file.extension == ".gif" -> FileType.GIF
                    file.extension == ".stickers" -> FileType.STICKERS
                    file.extension == ".apk" -> FileType.APK
                    Constants.microsoftOffice.contains(file.extension) -> FileType.Office
                    file.extension == ".pdf" -> FileType.PDF
                    else -> FileType.NORMAL_FILE
                }
                // position is the value captured when the row was bound, not the holder's current
                // position.
                onClick?.invoke(position,file,type)
            }
        }

        binding.root.setOnLongClickListener {
            // Outside multi-select, a long press selects the entry (except the trash folder),
            // redraws its row so the checkbox state updates, then calls onLongPressed.
            if(!showMultiSelect){
                if(file.id != -350){
                    file.isSelected = true
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        files[currentPosition] = file
                        notifyItemChanged(currentPosition)
                    }
                }
                onLongPressed?.invoke(position,file)
            }

            // Returning true consumes the long press, so no click follows it.
            true
        }

        binding.fileActionIcon.setOnClickListener {
            // Entries that insideTrash reports as inside the trash always get TRASH_FILE;
            // otherwise the order differs from the row click: no TEXT, PDF or Office types here,
            // and folders are detected only after every extension test.
            val type = if(it.context.insideTrash(file.absolutePath))FileType.TRASH_FILE
            else {
                when {
                    Constants.audiosExtensions.contains(file.extension) -> FileType.AUDIO
                    Constants.videosExtensions.contains(file.extension) -> FileType.VIDEO
                    Constants.picsExtensions.contains(file.extension) -> FileType.IMAGE
                    Constants.compress.contains(file.extension) -> FileType.COMPRESS
                    file.extension == ".stickers" -> FileType.STICKERS
                    file.extension == ".gif" -> FileType.GIF
                    file.extension == ".apk" -> FileType.APK
                    file.folder -> FileType.FOLDER
                    else -> FileType.NORMAL_FILE
                }
            }
            onFileActionPressed?.invoke(holder.adapterPosition, file, type)
        }

        // A row whose path is still loading shows the spinner in place of its action icon, so no
        // action can be started on it.
        if (filesInProgress.contains(file.absolutePath)){
            binding.fileActionIcon.visibility = android.view.View.GONE
            binding.progress.visibility = android.view.View.VISIBLE
        }else{
            binding.fileActionIcon.visibility = android.view.View.VISIBLE
            binding.progress.visibility = android.view.View.GONE
        }

        // The trash folder never shows a checkbox, matching the checks that keep it from being
        // selected.
        if( showMultiSelect && file.id != -350)binding.fileSelect.visibility =
            android.view.View.VISIBLE
        else binding.fileSelect.visibility =
            android.view.View.GONE
    }

    override fun getItemCount(): Int {
        return files.size
    }

    /**
     * Creates an entry from the file on disk with id path.hashCode()+1 and inserts it at the top
     * of the list.
     */
    fun addFile(path: String) {
        val originalFile = File(path)
        val file = HammelFile(
            id = path.hashCode()+1,
            name = originalFile.name,
            extension = FileHelper.getExtension(originalFile),
            fileSize = originalFile.length(),
            sizeToDisplay = FileHelper.getFormattedSize(originalFile.length()),
            absolutePath = path,
            folder = false,
            lastModified =  FileHelper.getLastModifiedTimeInMillis(originalFile)
        )
        files.add(0,file)
        this.notifyItemInserted(0)
    }

    /**
     * Does the same as the path overload, using the file's absolute path for the id.
     */
    fun addFile(originalFile: File) {
        val file = HammelFile(
            id = originalFile.absolutePath.hashCode()+1,
            name = originalFile.name,
            extension = FileHelper.getExtension(originalFile),
            fileSize = originalFile.length(),
            sizeToDisplay = FileHelper.getFormattedSize(originalFile.length()),
            absolutePath = originalFile.absolutePath,
            folder = false,
            lastModified =  FileHelper.getLastModifiedTimeInMillis(originalFile)
        )
        files.add(0,file)
        this.notifyItemInserted(0)
    }
    /**
     * Inserts a top entry with "__" as its size and records the path as in progress, so the row
     * binds with the spinner until the loading is finished.
     */
    fun notifyAddFileToLoadingFilesByPath( path: String){
        val originalFile = File(path)
        val file = HammelFile(
            id = path.hashCode()+1,
            name = originalFile.name,
            extension = FileHelper.getExtension(originalFile),
            fileSize = originalFile.length(),
            sizeToDisplay = "__",
            absolutePath = path,
            folder = false,
            lastModified =  FileHelper.getLastModifiedTimeInMillis(File(path))
        )
        filesInProgress.add(path)
        files.add(0,file)
        // The new entry sits at index 0 and firstOrNull scans from the start, so the lookup finds
        // it there.
        val index = files.indexOf(files.firstOrNull { it ->
            it.absolutePath == path
        })

           if(index!= -1)this.notifyItemInserted(index)

    }
    /**
     * Does nothing unless the path is in progress; ArrayList.remove drops only the first matching
     * occurrence, so a path added twice keeps its spinner.
     */
    fun notifyRemoveFileFromLoadingFilesByPath( path: String){
        if (filesInProgress.contains(path)){
            filesInProgress.remove(path)

            files.firstOrNull{
                it.absolutePath == path
            }?.let {
                val index = files.indexOf(it)

                // The size is read from disk now that writing is done, and the id becomes
                // path.hashCode() without the +1 used by addFile.
                it.sizeToDisplay = FileHelper.getFormattedSize(File(path))
                it.id = path.hashCode()


                // Rebinding this row hides the spinner and shows the new size.
                if(index!= -1)this@FilesAdapter.notifyItemChanged(index)
            }
        }


    }
    /**
     * Inserts a top entry with the given file's details, shown with "__" size and a spinner until
     * its path is cleared from filesInProgress.
     */
    fun notifyAddFakeFileToLoadingFilesByPath( originalFile: File){
        // -250 marks a placeholder entry while the real file is still being written
        val file = HammelFile(
            id = -250,
            name = originalFile.name,
            extension = FileHelper.getExtension(originalFile),
            fileSize = originalFile.length(),
            sizeToDisplay = "__",
            absolutePath = originalFile.absolutePath,
            folder = false,
            lastModified =  FileHelper.getLastModifiedTimeInMillis(originalFile)
        )
        files.add(0,file)
        filesInProgress.add(originalFile.absolutePath)
            this.notifyItemInserted(0)

    }

    /**
     * Only the first entry with this path is handled; the file is deleted from disk and the row
     * removed whatever File.delete returns, and nothing happens when no entry matches.
     */
    fun deleteFileAndNotify(path: String) {
        files.firstOrNull{
            it.absolutePath == path
        }?.also {
            File(path).delete()
            val index = files.indexOf(it)
            files.remove(it)
            this.notifyItemRemoved(index)
        }
    }


    
}
