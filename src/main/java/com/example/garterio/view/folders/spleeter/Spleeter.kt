package com.example.garterio.view.folders.spleeter

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.example.garterio.helper.renameIfExists
import java.io.DataInputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * On-device separation of vocals and accompaniment. The sound is decoded to 44.1 kHz stereo WAV,
 * cut into segments of 512 STFT frames (4096-point, hop 1024); the magnitudes of the first 1024
 * bins of each segment, shaped [1, 2, 512, 1024], go through the vocal and the accompaniment
 * models, SpleeterHelper turns both estimates into the mask of the kept part, masks the spectrum
 * and turns it back into sound. VOCAL keeps the vocals (the music goes), MUSIC keeps the music.
 */
object Spleeter {
    private const val SAMPLE_RATE = 44100
    private const val FFT_SIZE = 4096
    private const val HOP = 1024
    private const val FRAMES = 512
    private const val MODEL_BINS = 1024
    /**
     * 4096 / 2 + 1 = 2049 bins per frame. The models see only the first 1024.
     */
    private const val BINS = FFT_SIZE / 2 + 1

    /** Samples one model run gives back (SpleeterHelper.c_istft trims FFT_SIZE / 2 at each end). */
    private const val SEGMENT = FRAMES * HOP - FFT_SIZE

    /** The trial's length, in seconds. */
    private const val TRIAL_SECONDS = 180

    private val helper = SpleeterHelper()

    /**
     * The kept part of inputFile's sound, beside it in its own format. The decoded WAV (the first
     * file) goes into outputPath and is deleted afterwards when deleteFirstFile. alsoNormalize is
     * the trial's flag: only the first three minutes are processed.
     */
    fun cancelSound(
        outputPath: File,
        inputFile: File,
        typeOfProcess: SpleeterType,
        ortEnvironment1: OrtSession,
        ortEnvironment2: OrtSession,
        alsoNormalize: Boolean,
        deleteFirstFile: Boolean
    ): File {
        // The trial cut to 180 seconds happens here, so every later step sees only that part.
        val wav = decode(outputPath, inputFile, alsoNormalize)
        val separated = separate(outputPath, wav, typeOfProcess, ortEnvironment1, ortEnvironment2)
        // The decoded WAV is deleted only on request. The separated WAV is always deleted below,
        // whether the encode succeeds or fails.
        if (deleteFirstFile) wav.delete()
        val output = outputFile(inputFile, typeOfProcess)
        try {
            // FFmpeg picks the encoder from the output's extension, so the result keeps the
            // input's format.
            ffmpeg("-y -i \"${separated.absolutePath}\" \"${output.absolutePath}\"")
        } finally {
            // The separated WAV is removed even when the encode throws, and the IOException still
            // reaches the caller.
            separated.delete()
        }
        return output
    }

    /** The video with its sound replaced by the kept part, beside it (the trial: its first three minutes). */
    fun cancelVideo(
        outputPath: File,
        inputFile: File,
        typeOfProcess: SpleeterType,
        ortEnvironment1: OrtSession,
        ortEnvironment2: OrtSession,
        alsoNormalize: Boolean
    ): File {
        val wav = decode(outputPath, inputFile, alsoNormalize)
        val separated = separate(outputPath, wav, typeOfProcess, ortEnvironment1, ortEnvironment2)
        // In the video path, the decoded WAV is always deleted.
        wav.delete()
        val output = outputFile(inputFile, typeOfProcess)
        // The video is cut to the same 180 seconds as the decoded sound, so picture and sound end
        // together.
        val limit = if (alsoNormalize) "-t $TRIAL_SECONDS " else ""
        try {
            // The picture comes from the first input, copied without re-encoding. The sound comes
            // from the separated WAV, encoded as AAC.
            ffmpeg("-y -i \"${inputFile.absolutePath}\" -i \"${separated.absolutePath}\" ${limit}-map 0:v:0 -map 1:a:0 " +
                    "-c:v copy -c:a aac \"${output.absolutePath}\"")
        } finally {
            separated.delete()
        }
        return output
    }

    /** "<name>(without music).<ext>" for VOCAL, "<name>(without vocals).<ext>" for MUSIC, as the server path names them. */
    private fun outputFile(inputFile: File, type: SpleeterType): File {
        val postFix = if (type == SpleeterType.MUSIC) "(بدون صوت بشري)" else "(بدون موسيقي)"
        return File(inputFile.parentFile, "${inputFile.nameWithoutExtension}$postFix.${inputFile.extension}").renameIfExists()
    }

    private fun ffmpeg(command: String) {
        val session = FFmpegKit.execute(command)
        // A failed run throws with the command in its message, so the callers stop before writing
        // any output.
        if (!ReturnCode.isSuccess(session.returnCode)) throw IOException("ffmpeg failed: $command")
    }

    /** The sound of inputFile as 16-bit stereo 44.1 kHz WAV in outputPath. */
    private fun decode(outputPath: File, inputFile: File, trial: Boolean): File {
        // outputPath may not exist yet.
        outputPath.mkdirs()
        val wav = File(outputPath, "${inputFile.nameWithoutExtension}.wav").renameIfExists()
        val limit = if (trial) "-t $TRIAL_SECONDS " else ""
        // -ac 2, -ar 44100 and pcm_s16le fix the 16-bit stereo layout readWav expects.
        // -map_metadata -1 drops metadata, so few chunks other than fmt and data are written.
        ffmpeg("-y -i \"${inputFile.absolutePath}\" ${limit}-vn -ac 2 -ar $SAMPLE_RATE -c:a pcm_s16le " +
                "-map_metadata -1 -fflags +bitexact -f wav \"${wav.absolutePath}\"")
        return wav
    }

    /** The kept part of the WAV's sound, as a new WAV in outputPath. */
    private fun separate(outputPath: File, wav: File, type: SpleeterType, vocalSession: OrtSession, musicSession: OrtSession): File {
        val (header, channels) = readWav(wav)
        val length = channels[0].size
        // SEGMENT = 512 * 1024 - 4096 = 520,192 samples, about 11.8 s at 44.1 kHz. The copy below
        // takes a full SEGMENT from each chunk, so every chunk must hold that many samples.
        val segments = channels.map { SpleeterExcentionKt.chunked(SEGMENT, it) }
        // result is exactly as long as the input. Any tail of the last segment past that length is
        // not copied.
        val result = Array(2) { DoubleArray(length) }
        val window = Stft.hann(FFT_SIZE)
        for (s in segments[0].indices) {
            // Each channel's spectrum: [frame][bin][re, im] interleaved; FFT_SIZE / 2 zeros lead.
            val spectra = Array(2) { c ->
                val padded = DoubleArray((FRAMES - 1) * HOP + FFT_SIZE)
                // padded holds (512 - 1) * 1024 + 4096 = 527,360 samples: 2048 zeros, the segment,
                // then 5120 zeros. That gives (527,360 - 4096) / 1024 + 1 = 512 frames.
                System.arraycopy(segments[c][s], 0, padded, FFT_SIZE / 2, SEGMENT)
                // 512 frames * 2049 bins * 2 = 2,098,176 doubles.
                val spectrum = DoubleArray(FRAMES * BINS * 2)
                helper.executeComplexSTFT(padded, padded.size, spectrum, spectrum.size, window, FFT_SIZE, HOP)
                spectrum
            }
            val magnitude = Array(1) {
                Array(2) { c -> Array(FRAMES) { f -> FloatArray(MODEL_BINS) { b ->
                    val i = (f * BINS + b) * 2
                    // Frame 1, bin 3 sits at (2049 + 3) * 2 = 4104 (real), with the imaginary part
                    // at 4105.
                    Math.hypot(spectra[c][i], spectra[c][i + 1]).toFloat()
                } } }
            }
            // Both models see the same magnitudes, and mergeModels combines their estimates by
            // type.
            val vocal = run(vocalSession, magnitude)
            val music = run(musicSession, magnitude)
            val merged = SpleeterHelper.mergeModels(vocal, music, type)
            // [channel][bin][frame][1]; a silent cell (both estimates 0) keeps nothing.
            val masks = Array(2) { c -> Array(MODEL_BINS) { b -> Array(FRAMES) { f ->
                val m = merged[0][c][f][b]
                floatArrayOf(if (m.isNaN()) 0f else m)
            } } }
            // Only the first 1024 of the 2049 bins go into the inverse.
            val realImag = Array(2) { c -> Array(MODEL_BINS) { b -> Array(FRAMES) { f ->
                val i = (f * BINS + b) * 2
                arrayOf(spectra[c][i], spectra[c][i + 1])
            } } }
            val sound = helper.c_istft(SpleeterHelper.stft_masked_new2(realImag, masks))
            // Segment s lands at s * 520,192, so segment 2 starts at 1,040,384.
            val from = s * SEGMENT
            for (c in 0 until 2) {
                // The last segment copies only length - from samples, so result is not overrun.
                System.arraycopy(sound[c], 0, result[c], from, minOf(SEGMENT, length - from))
            }
        }
        // The type's lowercase name is added to the WAV's name, as in "song vocal.wav".
        val out = File(outputPath, "${wav.nameWithoutExtension} ${type.name.lowercase()}.wav").renameIfExists()
        writeWav(out, header.sampleRate, result)
        return out
    }

    /** The model's estimate for the magnitudes, [1, 2, 512, 1024]. */
    @Suppress("UNCHECKED_CAST")
    private fun run(session: OrtSession, magnitude: Array<Array<Array<FloatArray>>>): Array<Array<Array<FloatArray>>> {
        // This is the process-wide environment, and it is not closed here.
        val env = OrtEnvironment.getEnvironment()
        // The tensor and the result are closed by use, and the value is read before the result
        // closes.
        OnnxTensor.createTensor(env, magnitude).use { tensor ->
            session.run(mapOf(session.inputNames.first() to tensor)).use { result ->
                return result.get(0).value as Array<Array<Array<FloatArray>>>
            }
        }
    }

    /** The header and the two channels (-1..1) of a 16-bit stereo WAV. */
    private fun readWav(file: File): Pair<WavHeader, Array<DoubleArray>> {
        DataInputStream(file.inputStream().buffered()).use { input ->
            val riff = ByteArray(12)
            input.readFully(riff)
            // The RIFF size sits at bytes 4 to 7, little-endian, and the format id at 8 to 11.
            val fileSize = ByteBuffer.wrap(riff, 4, 4).order(ByteOrder.LITTLE_ENDIAN).int
            val formatId = String(riff, 8, 4)
            var header: WavHeader? = null
            while (true) {
                val chunk = ByteArray(8)
                // Chunks are read until "data". A file that ends first throws EOFException from
                // readFully.
                input.readFully(chunk)
                val id = String(chunk, 0, 4)
                val size = ByteBuffer.wrap(chunk, 4, 4).order(ByteOrder.LITTLE_ENDIAN).int
                if (id == "fmt ") {
                    val fmt = ByteArray(size)
                    input.readFully(fmt)
                    val b = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN)
                    // The fmt fields at their offsets: format 0, channels 2, rate 4, byte rate 8,
                    // block align 12, bits 14.
                    header = WavHeader(fileSize, formatId, size, b.getShort(0), b.getShort(2), b.getInt(4), b.getInt(8),
                        b.getShort(12), b.getShort(14))
                } else if (id == "data") {
                    val wavHeader = header ?: throw IOException("No format chunk in ${file.name}")
                    val data = ByteArray(size)
                    input.readFully(data)
                    val samples = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                    // With blockAlign 4, a 1,764,000-byte chunk is 441,000 frames, which is 10 s
                    // at 44.1 kHz.
                    val frames = size / wavHeader.blockAlign
                    val channels = Array(2) { DoubleArray(frames) }
                    for (i in 0 until frames) {
                        // Only the first two channels are read. Dividing by 32768 maps -32768 to
                        // -1.0.
                        for (c in 0 until 2) channels[c][i] = samples.get(i * wavHeader.numChannels + c) / 32768.0
                    }
                    return Pair(wavHeader, channels)
                } else {
                    // RIFF chunks are word-aligned, so an odd size is followed by one pad byte,
                    // which is skipped too.
                    input.skipBytes(size + (size and 1))
                }
            }
        }
    }

    /** The channels as a 16-bit stereo WAV. */
    private fun writeWav(file: File, sampleRate: Int, channels: Array<DoubleArray>) {
        val frames = channels[0].size
        // 36 + data bytes is the RIFF size: the 44-byte header less the 8 bytes of "RIFF" and the
        // size field. byteRate is rate * 4, and blockAlign 4 suits 16-bit stereo.
        val header = WavHeader(36 + frames * 4, "WAVE", 16, 1, 2, sampleRate, sampleRate * 4, 4, 16)
        val buffer = ByteBuffer.allocate(44 + frames * 4).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put("RIFF".toByteArray()).putInt(header.fileSize).put(header.formatId.toByteArray())
        buffer.put("fmt ".toByteArray()).putInt(header.formatSize).putShort(header.audioFormat)
            .putShort(header.numChannels).putInt(header.sampleRate).putInt(header.byteRate)
            .putShort(header.blockAlign).putShort(header.bitsPerSample)
        buffer.put("data".toByteArray()).putInt(frames * 4)
        for (i in 0 until frames) {
            // Samples are scaled by 32767 and clamped, so values past ±1.0 saturate instead of
            // wrapping.
            for (c in 0 until 2) buffer.putShort((channels[c][i] * 32767).coerceIn(-32768.0, 32767.0).toInt().toShort())
        }
        // The whole file is built in memory: 10 s of sound is 1,764,044 bytes.
        file.writeBytes(buffer.array())
    }
}
