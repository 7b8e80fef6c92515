/*
 * Wraps FFmpeg and FFprobe work for the app: probing durations, re-encoding audio and video,
 * turning still images into clips, concatenating clips, making GIFs and changing playback speed.
 * Each operation builds an FFmpeg argument array or command string and passes it to executeFFmpeg,
 * whose integer result is compared with ReturnCode.SUCCESS. The larger pipelines chain the smaller
 * ones. Audio is re-encoded to AAC, listed in a concat file by createConcatFile, and joined by
 * mergeMedias. The result is then muxed with a video built from one or more images. Pipeline
 * methods return the paths of the intermediate files they produced along with their status.
 */
package com.example.garterio.helper

import android.media.MediaMetadataRetriever
import android.util.Log
import com.example.garterio.helper.createConcatFile
import com.example.garterio.helper.executeFFmpeg
import com.example.garterio.helper.renameIfExists
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.ReturnCode
import java.io.File

object MediaFileHelper {
    /**
     * Returns whole seconds. MediaMetadataRetriever reports milliseconds, which are
     * integer-divided by 1000, so 1999 ms gives 1. FFprobe is asked only when that yields 0, and
     * any exception makes the result 0.
     */
    fun getMediaDuration(filePath: String?): Long {
        return try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(filePath)
            val durationStr =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            retriever.release()
            // A missing duration key and a clip under one second both give 0 here, and both send
            // the file to the FFprobe fallback.
            var durationInSeconds = durationStr?.toLong()?.div(1000) ?: 0

            if (durationInSeconds == 0L) {
                val ffprobeSession = FFprobeKit.getMediaInformation(filePath)
                val mediaInfo = ffprobeSession.mediaInformation
                val durationStr = mediaInfo?.duration
                // The probe may report either a clock string such as "00:01:30.50" or a plain
                // number of seconds; the clock form goes through parseDurationToSeconds, and the
                // plain number is truncated, so "90.5" gives 90.
                durationInSeconds = if (durationStr?.contains(":") == true) {
                    parseDurationToSeconds(durationStr)
                } else {
                    durationStr?.toDoubleOrNull()?.toLong() ?: 0
                }
            }

            durationInSeconds
        } catch (e: Exception) {
            0
        }
    }

    /**
     * The list file is read by the concat demuxer, and "-safe 0" lets it name absolute paths. "-c
     * copy" joins streams without re-encoding, so the inputs must share codecs and parameters,
     * which is why the audio pipelines re-encode before merging.
     */
    suspend fun mergeMedias(list: File, outputFileName: String): Int {
        return executeFFmpeg(
            arrayOf("-f", "concat", "-safe", "0", "-i", list.absolutePath, "-c", "copy", outputFileName)
        )
    }


    /**
     * Two FFmpeg passes: palettegen writes a palette PNG beside the output, then paletteuse maps
     * the frames onto it. The first nonzero result is returned as is.
     */
    suspend fun convertVideoToGif(
        inputFileName: String,
        outputFileName: String,
        isRepeat: Boolean,
        fps: Int,
        width: Int,
        startTime: String?,
        endTime: String?
    ): Int {
        val paletteFileName = (outputFileName.replace(".gif", "_palette.png"))
        File(outputFileName).renameIfExists()
        File(paletteFileName).renameIfExists()

        // In FFmpeg's GIF muxer, -loop 0 repeats forever and -1 plays once.
        val loop = if (isRepeat) "0" else "-1"

        // The times are placed before -i, so they act as input seeking. Both passes get the same
        // window, so the palette is built from the same frames the GIF uses.
        fun buildFfmpegCommand(cmd: String?, startTime: String?, endTime: String?): String {
            return buildString {
                if (startTime != null) append("-ss $startTime ")
                if (endTime != null) append("-to $endTime ")
                append(cmd)
            }
        }


        // scale=$width:-1 fixes the width and derives the height from the aspect ratio, using
        // lanczos resampling.
        val paletteCommand = buildFfmpegCommand(
            "-i \"$inputFileName\" -vf fps=$fps,scale=$width:-1:flags=lanczos,palettegen \"$paletteFileName\"",
            startTime,
            endTime
        )
        val paletteResult = executeFFmpeg(paletteCommand)
        if (paletteResult != 0) return paletteResult

        // [1:v] is the palette image given as the second input; [x] is the scaled video fed into
        // paletteuse.
        val gifCommand = buildFfmpegCommand(
            "-i \"$inputFileName\" -i \"$paletteFileName\" -filter_complex \"fps=$fps,scale=$width:-1:flags=lanczos[x];[x][1:v]paletteuse\" -loop $loop \"$outputFileName\"",
            startTime,
            endTime
        )

        return executeFFmpeg(gifCommand)
    }

    /**
     * Turns each image into a clip of duration seconds, in order. The first failure gives false
     * with an empty list, and an empty imagePaths gives false as well.
     */
    suspend fun convertImagesToVideos(
        imagePaths: List<String>,
        duration: Int
    ): Pair<Boolean, ArrayList<String>> {
        val videosList = ArrayList<String>()
        imagePaths.forEach { item ->
            val video = generateVideoByImage(item, duration)
            if (video.first == ReturnCode.SUCCESS)
                // forEach is inline, so the return below exits convertImagesToVideos itself, not
                // just the lambda.
                videosList.add(video.second)
            else return false to arrayListOf()
        }
        return videosList.isNotEmpty() to videosList
    }

    /**
     * Only the three-part "H:M:S" form is read; any other part count gives 0, and an unparsable
     * field counts as 0. Example: "01:02:03.7" gives 3600 + 120 + 3.7 = 3723.7, truncated to 3723.
     */
    fun parseDurationToSeconds(durationString: String): Long {
        val completeDuration = durationString.split(":")
        var totalTime: Long = 0

        if (completeDuration.size == 3) {
            val hours = completeDuration[0].toLongOrNull() ?: 0
            val minutes = completeDuration[1].toLongOrNull() ?: 0
            val seconds = completeDuration[2].toDoubleOrNull() ?: 0.0
            totalTime = (hours * 3600 + minutes * 60 + seconds).toLong()
        }

        return totalTime
    }

    suspend fun speedVideo(
        inputFileName: String,
        outputFileName: String,
        speedMultiplier: Double
    ): Int {
        Log.i("speedVideo", "speedVideo: $speedMultiplier")
        // The sound track is optional, so a video without one is sped up too.
        val ffmpegCommand = arrayOf(
            "-i", inputFileName,
            "-filter:v", "setpts=${1f / speedMultiplier}*PTS",
            "-filter:a", "atempo=$speedMultiplier",
            "-map", "0:v:0",
            "-map", "0:a:0?",
            "-b:v", "2097k",
            "-r", "60",
            "-vcodec", "mpeg4",
            outputFileName
        )

        return executeFFmpeg(ffmpegCommand)
    }

    /**
     * Loops one image for duration seconds into H.264, writing "image.mp4" in the image's folder
     * after passing it through renameIfExists. The pad filter rounds each side up to an even size,
     * so 641x481 becomes 642x482, because yuv420p with libx264 needs even dimensions. Returns the
     * exit code and the output path.
     */
    suspend fun generateVideoByImage(inputFileName: String, duration: Int): Pair<Int, String> {
        val outputFile = File(File(inputFileName).parent, "image.mp4").renameIfExists()

        val ffmpegCommand = arrayOf(
            "-loop", "1",
            "-i", inputFileName,
            "-vf", "pad=ceil(iw/2)*2:ceil(ih/2)*2",
            "-c:v", "libx264",
            "-t", duration.toString(),
            "-c:a", "aac",
            "-pix_fmt", "yuv420p",
            "${outputFile.absolutePath}"
        )
        val result = executeFFmpeg(ffmpegCommand)
        return result to outputFile.absolutePath
    }

    /**
     * The Boolean from convertImagesToVideos is not checked; the concat file lists whatever clips
     * it returned, which is an empty list after any failed image.
     */
    suspend fun generateVideoByImages(
        imagePaths: List<String>,
        outputFileName: String,
        concatFilePath: String,
        duration: Int
    ): Int {
        val videosList = convertImagesToVideos(imagePaths, duration)
        val concatFile = createConcatFile(concatFilePath, videosList.second)

        return mergeMedias(concatFile, outputFileName)
    }


    /**
     * Appends a 2-second clip of the image after the video. The concat file is written in the
     * video's folder.
     */
    suspend fun mergeImageWithVideo(videoFileName: String, imageFileName: String, outputFileName: String): Int {
        val image = generateVideoByImage(imageFileName, 2)
        // Without the image's clip the merge would copy the video alone and report success.
        if (image.first != ReturnCode.SUCCESS) return image.first
        val list = listOf(videoFileName, image.second)

        val concatFile = createConcatFile(File(videoFileName).parent, list)

        return mergeMedias(concatFile, outputFileName)
    }

    /**
     * Re-encodes the audios into tmpFolderPath, concatenates them into an .m4a named after the
     * output, then loops the image alongside that audio. Failures return 1 rather than FFmpeg's
     * code. The list names the intermediate files and, after a failed final step, the output too.
     */
    suspend fun generateVideoByImageAndAudios(
        audioFileName: ArrayList<String>,
        imageFileName: String,
        outputFileName: String,
        tmpFolderPath: String
    ): Pair<Int, ArrayList<String>> {
        val tmp = arrayListOf<String>()

        val re = reEncodeAACFiles(audioFileName, tmpFolderPath)
        val outputAudio = File(tmpFolderPath, "${File(outputFileName).nameWithoutExtension}.m4a").renameIfExists()
        val audios = re.second
        // When re-encoding fails, the original audio files are concatenated instead, and only
        // successfully re-encoded files are listed as temporary.
        if (re.first) tmp.addAll( re.second )
        val concatFile = createConcatFile(tmpFolderPath, if (re.first) audios else audioFileName)
        val res = mergeMedias(concatFile, outputAudio.absolutePath)
        tmp.add(outputAudio.absolutePath)
        tmp.add(concatFile.absolutePath)
        if (res != ReturnCode.SUCCESS) {
            return 1 to tmp
        }
        // The image input never ends, so -shortest stops the video when the audio ends. With "-r
        // 1" the image is read at one frame per second, which keeps the still-image encode small
        // alongside -tune stillimage, crf 27 and the ultrafast preset.
        val ffmpegCommand = arrayOf(
            "-loop", "1",
            "-r", "1",
            "-i", imageFileName,
            "-i", outputAudio.absolutePath,
            "-vf", "pad=ceil(iw/2)*2:ceil(ih/2)*2",
            "-c:v", "libx264",
            "-tune","stillimage",
            "-crf", "27",
            "-c:a", "aac",
            "-b:a", "192k",
            "-pix_fmt", "yuv420p",
            "-preset", "ultrafast",
            "-shortest",
            "$outputFileName"
        )

        val resultDuration = executeFFmpeg(ffmpegCommand)
        if (resultDuration != ReturnCode.SUCCESS) {
            tmp.add(outputFileName)
            return 1 to tmp
        }

        return ReturnCode.SUCCESS to tmp
    }


    /**
     * Builds a slideshow to fit the merged audio. The audios are re-encoded and joined into an
     * .m4a, and the images become an .mp4 in which each image lasts the audio duration divided by
     * the image count. The two are then muxed into outputFileName. Any failing step returns 1 with
     * the files created so far.
     */
    @Suppress("NestedBlockDepth")
    suspend fun generateVideoByImagesAndAudios(
        audios: ArrayList<String>,
        images: ArrayList<String>,
        outputFileName: String,
        tmp: String
    ): Pair<Int, ArrayList<String>> {
        val temporaryFiles = arrayListOf<String>()
        val reResult = reEncodeAACFiles(audios, tmp)
        val withoutVideo = File(tmp, "${File(outputFileName).nameWithoutExtension}.m4a").renameIfExists().absolutePath
        val withoutVideoByVideo = File(tmp, "${File(outputFileName).nameWithoutExtension}.mp4").renameIfExists().absolutePath
        val list = if (reResult.first) reResult.second else audios


        val concatFile = createConcatFile(tmp, list)

        val videoResult = mergeMedias(concatFile, withoutVideo)
        if (reResult.first) temporaryFiles.addAll(reResult.second)
        temporaryFiles.add(withoutVideo)
        temporaryFiles.add(concatFile.absolutePath)
        if (videoResult != ReturnCode.SUCCESS) {
            return 1 to temporaryFiles
        }

        val duration = getMediaDuration(withoutVideo)
        // Seconds per image are truncated: 125 s of audio with 4 images gives 31 s each, so 124 s
        // in total. No images or an unknown duration gives 0.
        val imageDuration = if (images.isEmpty() || duration == 0L) 0 else duration.div(images.size).toInt()

        val imageResult = generateVideoByImages(
            images,
            withoutVideoByVideo,
            tmp,
            imageDuration
        )
        temporaryFiles.add(withoutVideoByVideo)
        if (imageResult != ReturnCode.SUCCESS) {
            return 1 to temporaryFiles
        }

        // Takes the video stream from the slideshow and the audio stream from the merged .m4a;
        // video is copied, and audio is encoded again as AAC.
        val mergeCommand = "-i \"$withoutVideoByVideo\" -i \"$withoutVideo\" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 \"$outputFileName\""

        val result = executeFFmpeg(mergeCommand)
        if (result != ReturnCode.SUCCESS) {
            temporaryFiles.add(outputFileName)
            return 1 to temporaryFiles
        }

        return result to temporaryFiles
    }



    /**
     * All output paths are worked out first, as .m4a files in outputFolder named after each input.
     * Encoding then runs in input order at 128 kb/s and 44.1 kHz, and the first failing file
     * returns false with an empty list.
     */
    @Suppress("LongMethod")
    suspend fun reEncodeAACFiles(
        inputFilePaths: List<String>, outputFolder: String,
    ): Pair<Boolean, ArrayList<String>> {
        val outputFilePaths = arrayListOf<String>()
        val audioEncodingSuccessList = arrayListOf<Boolean>()
        inputFilePaths.forEach {
            val inputFileName = File(it)
            val outputFileName =
                File(outputFolder, "${inputFileName.nameWithoutExtension}.m4a").renameIfExists()
            outputFilePaths.add(outputFileName.absolutePath)
        }

        // Inputs and outputs are paired by index, so both lists must keep the same order.
        for (i in inputFilePaths.indices) {
            val inputPath = inputFilePaths[i]
            val outputPath = outputFilePaths[i]
            val command =
                "-i \"$inputPath\" -c:a aac -b:a 128k -ar 44100 \"$outputPath\""
            val resultAudio = executeFFmpeg(command)
            if (resultAudio != ReturnCode.SUCCESS) {
                return false to arrayListOf()
            }
            audioEncodingSuccessList.add(resultAudio == ReturnCode.SUCCESS)
        }

        if (audioEncodingSuccessList.contains(false)) {
            for (clearFile in outputFilePaths) {
                val filePath = File(clearFile)
                filePath.delete()
            }
        }
        return !audioEncodingSuccessList.contains(false) to outputFilePaths
    }

    /**
     * Same flow as reEncodeAACFiles, but encodes MP3 with libmp3lame into .mp3 files.
     */
    @Suppress("LongMethod")
    suspend fun reEncodeMp3Files(
        inputFilePaths: List<String>, outputFolder: String,
    ): Pair<Boolean, ArrayList<String>> {
        val outputFilePaths = arrayListOf<String>()
        val audioEncodingSuccessList = arrayListOf<Boolean>()
        inputFilePaths.forEach {
            val inputFileName = File(it)
            val outputFileName =
                File(outputFolder, "${inputFileName.nameWithoutExtension}.mp3").renameIfExists()
            outputFilePaths.add(outputFileName.absolutePath)
        }

        for (i in inputFilePaths.indices) {
            val inputPath = inputFilePaths[i]
            val outputPath = outputFilePaths[i]
            val command =
                "-i \"$inputPath\" -c:a libmp3lame -b:a 128k -ar 44100 \"$outputPath\""
            val resultAudio = executeFFmpeg(command)
            if (resultAudio != ReturnCode.SUCCESS) {
                return false to arrayListOf()
            }
            audioEncodingSuccessList.add(resultAudio == ReturnCode.SUCCESS)
        }

        if (audioEncodingSuccessList.contains(false)) {
            for (clearFile in outputFilePaths) {
                val filePath = File(clearFile)
                filePath.delete()
            }
        }
        return !audioEncodingSuccessList.contains(false) to outputFilePaths
    }


    /**
     * Re-encodes one file to AAC into an .m4a in outputFolder. A failure returns false with an
     * empty path; success returns the output's absolute path.
     */
    @Suppress("LongMethod")
    suspend fun reEncodeAACFile(
        inputFilePaths: String, outputFolder: String,
    ): Pair<Boolean, String> {
        val inputFileName = File(inputFilePaths)
        val outputFileName =
            File(outputFolder, "${inputFileName.nameWithoutExtension}.m4a").renameIfExists()

        val command =
            "-i \"${inputFileName.absolutePath}\" -c:a aac -b:a 128k -ar 44100 \"${outputFileName.absolutePath}\""
        val resultAudio = executeFFmpeg(command)
        if (resultAudio != ReturnCode.SUCCESS) {
            return false to ""
        }
        return true to outputFileName.absolutePath
    }

    /**
     * Re-encodes one file to H.264 video with 128 kb/s, 44.1 kHz AAC audio into an .mp4 in
     * outputFolder. A failure returns false and an empty path.
     */
    @Suppress("LongMethod")
    suspend fun reEncodeVideoFile(
        inputFilePaths: String, outputFolder: String,
    ): Pair<Boolean, String> {
        val inputFileName = File(inputFilePaths)
        val outputFileName =
            File(outputFolder, "${inputFileName.nameWithoutExtension}.mp4").renameIfExists()

        val command =
            "-i \"${inputFileName.absolutePath}\" -c:v libx264 -c:a aac -b:a 128k -ar 44100 \"${outputFileName.absolutePath}\""
        val resultAudio = executeFFmpeg(command)
        if (resultAudio != ReturnCode.SUCCESS) {
            return false to ""
        }
        return true to outputFileName.absolutePath
    }

    /**
     * List form of reEncodeVideoFile. Output paths are fixed first, then the files are encoded in
     * order, and the first failure returns false with an empty list.
     */
    @Suppress("LongMethod")
    suspend fun reEncodeVideoFiles(
        inputFilePaths: List<String>, outputFolder: String,
    ): Pair<Boolean, ArrayList<String>> {
        val outputFilePaths = arrayListOf<String>()
        val videoEncodingSuccessList = arrayListOf<Boolean>()
        inputFilePaths.forEach {
            val inputFileName = File(it)
            val outputFileName =
                File(outputFolder, "${inputFileName.nameWithoutExtension}.mp4").renameIfExists()
            outputFilePaths.add(outputFileName.absolutePath)
        }

        for (i in inputFilePaths.indices) {
            val inputPath = inputFilePaths[i]
            val outputPath = outputFilePaths[i]
            val command =
                "-i \"$inputPath\" -c:v libx264 -c:a aac -b:a 128k -ar 44100 \"$outputPath\""
            val resultAudio = executeFFmpeg(command)
            if (resultAudio != ReturnCode.SUCCESS) {
                return false to arrayListOf()
            }
            videoEncodingSuccessList.add(resultAudio == ReturnCode.SUCCESS)
        }

        if (videoEncodingSuccessList.contains(false)) {
            for (clearFile in outputFilePaths) {
                val filePath = File(clearFile)
                filePath.delete()
            }
        }
        return !videoEncodingSuccessList.contains(false) to outputFilePaths
    }

}
