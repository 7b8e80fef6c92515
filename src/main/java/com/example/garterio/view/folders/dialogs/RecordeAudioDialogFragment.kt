/*
 * Shows a bottom-sheet dialog that records microphone audio into a timestamped file under the
 * parent folder's exports/Recordings/ and passes that file's path to onFileSaved. The record
 * button moves from idle to a permission request, then toggles between recording and paused.
 * Recording starts only in the permission callback, which builds the MediaRecorder, starts the
 * Timer tick and enables done and delete. Each Timer tick calls onTimerTick, which shows the
 * elapsed time and feeds the recorder's amplitude to the waveform. stopRecording is the shared
 * teardown used by done, delete and dismissal.
 */
package com.example.garterio.view.folders.dialogs

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaRecorder
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.example.garterio.view.folders.audio.Timer
import gyoom.hammel.R
import com.garterio.hammel.databinding.DialogRecordeAudioBinding
import java.io.File
import java.io.IOException

class RecordeAudioDialogFragment : DialogFragment(), Timer.OnTimerTickListener {

    private var _binding: DialogRecordeAudioBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    /**
     * A new recorder is built each time the permission is granted, so each recording gets its own
     * instance.
     */
    private lateinit var recorder: MediaRecorder
    private lateinit var vibrator: Vibrator
    private var fileName: String = ""
    private var isRecording = false
    private var isPaused = false
    /**
     * Until the first recording starts this has an empty path; done stays unclickable until then.
     */
    private var finalFile = File("")
    private lateinit var timer: Timer
    var onFileSaved: ((String) -> Unit)? = null
    /**
     * Always ends in "/" when set through newInstance, so plain concatenation with
     * "exports/Recordings/" forms a valid path.
     */
    private var parent: String = ""
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.dialog_recorde_audio, container, false)
        _binding = DialogRecordeAudioBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Ending the dialog in any way also ends an active recording.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stopRecording()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The tick is removed before the recorder is stopped, so no further onTimerTick can read
        // the recorder.
        timer.handler.removeCallbacks(timer.runnable)
        timer.duration = 0L
        if (isRecording) {
            recorder.stop()
            recorder.release()
        }
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog

        if (dialog != null) {
            dialog.window?.apply {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                if (this@RecordeAudioDialogFragment.context != null) {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }

                attributes?.windowAnimations = R.style.DialogAnimation
            }
            // With outside taps disabled, the dialog closes only through its own buttons, where
            // the recording state is checked.
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    override fun onTimerTick(duration: String) {
        binding.tvTimer.text = duration
        // MediaRecorder reports the peak amplitude since its previous call, so each tick adds that
        // interval's peak.
        binding.waveformview.addAmplitude(recorder.maxAmplitude.toFloat())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            with(it) {
                parent = getString("parent_file_path").toString()
            }

        }
        timer = Timer(this)
        vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        binding.btnrecord.setOnClickListener {
            // isPaused is checked first because a paused session still has isRecording set to
            // true.
            if (isPaused) {
                recorder.resume()
                isPaused = false
                binding.btnrecord.setImageResource(R.drawable.ic_pause)

                timer.handler.postDelayed(timer.runnable, timer.delay)
            } else if (isRecording) {
                recorder.pause()
                isPaused = true
                binding.btnrecord.setImageResource(R.drawable.ic_record)

                // Removing the callback freezes the elapsed count without zeroing duration, so
                // resuming continues from the same time.
                timer.handler.removeCallbacks(timer.runnable)
            } else {
                // Recording itself begins only in the permission callback below.
                requestMultiplePermissions.launch(arrayOf(android.Manifest.permission.RECORD_AUDIO))
            }
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
        }

        binding.btndone.setOnClickListener {
            // Stopping first finishes the file before its path is passed to onFileSaved.
            stopRecording()
            dismiss()
            onFileSaved?.invoke(finalFile.absolutePath)
        }

        binding.btndelete.setOnClickListener {
            stopRecording()
            // finalFile still points to the deleted path afterwards, so a later done would report
            // a missing file.
            finalFile.delete()
        }
        binding.closeButton.setOnClickListener {
            // isRecording stays true while paused, so closing is also blocked then.
            if (isRecording) {
                Toast.makeText(
                    requireContext(), getString(R.string.cannot_close_when_recorde_audio_in_progress), Toast.LENGTH_SHORT
                ).show()
            } else {
                dismiss()
            }

        }
        dialog?.setOnDismissListener {
            stopRecording()
            dismiss()
        }
        // These stay disabled until a recording starts.
        binding.btndelete.isClickable = false
        binding.btndone.isClickable = false
    }

    private fun stopRecording() {
        timer.handler.removeCallbacks(timer.runnable)
        timer.duration = 0L

        // Stop and release run only while a recording is active or paused, since stopping a
        // recorder that never started throws.
        if (isRecording) {
            recorder.stop()
            recorder.release()
        }

        isPaused = false
        isRecording = false
        binding.btndone.isClickable = false
        binding.btndelete.isClickable = false
        binding.btndelete.setImageResource(R.drawable.ic_delete2_disabled)
        binding.btnrecord.setImageResource(R.drawable.ic_record)
        binding.tvTimer.text = "00:00:00"
        binding.waveformview.clear()
    }

    private val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // The result maps each requested permission to whether it was granted.
            if (it[android.Manifest.permission.RECORD_AUDIO] == true) {
                // When the Recordings folder is missing it is created first, so the file always
                // goes under exports/Recordings/.
                finalFile = if (!File(parent + "exports/Recordings/").exists()) {
                    File(parent + "exports/Recordings/").mkdirs()
                    // The name is the current epoch time in milliseconds, so each new recording
                    // gets a distinct file.
                    File(parent + "exports/Recordings/", "${System.currentTimeMillis()}.mp3")
                } else {
                    File(parent + "exports/Recordings/", "${System.currentTimeMillis()}.mp3")
                }
                recorder = MediaRecorder().apply {
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4) // Use DEFAULT for older versions
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC) // Use DEFAULT for older versions
                    setOutputFile(finalFile.absolutePath)
                    // The AAC bit rate is 128,000 bits per second.
                    setAudioEncodingBitRate(128 * 1000)
                    setAudioSamplingRate(44100)
                    try {
                        prepare()
                        start()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        release()
                        // Returning here leaves isRecording false and done and delete disabled.
                        return@registerForActivityResult
                    }

                }
                // The tick starts only after start() has been called; if prepare() threw, the
                // recorder was released and the dialog stays idle.
                timer.handler.post(timer.runnable)
                binding.btndone.isClickable = true
                binding.btndelete.isClickable = true
                binding.btnrecord.setImageResource(R.drawable.ic_pause)
                isRecording = true
            }
        }



    companion object {
        /** The dialog for recording into the folder at path (the recording goes under its exports/ folder). */
        fun newInstance(path: String): RecordeAudioDialogFragment = RecordeAudioDialogFragment().apply {
            // trimEnd and then one added slash normalise the path, for example "/a/b//" becomes
            // "/a/b/" and "/a/b" also becomes "/a/b/".
            arguments = Bundle().apply { putString("parent_file_path", path.trimEnd('/') + "/") }
        }
    }
}
