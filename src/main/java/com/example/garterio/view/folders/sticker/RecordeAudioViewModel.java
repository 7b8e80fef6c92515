/*
 * Keeps the state of an audio recording screen across configuration changes: file location,
 * recording and pause flags, an amplitude list, a MediaRecorder and a Timer. The ViewModel
 * registers itself as the timer's tick listener, and each tick's duration string reaches observers
 * of timeTrack wrapped in ViewState.Success. It starts nothing itself; callers drive the recorder
 * and timer and update the flags through the setters.
 */
package com.example.garterio.view.folders.sticker;

import android.media.MediaRecorder;
import android.os.Vibrator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.example.garterio.helper.SingleLiveEvent;
import com.example.garterio.helper.ViewState;
import com.example.garterio.view.folders.audio.Timer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RecordeAudioViewModel extends ViewModel implements Timer.OnTimerTickListener {
    private String dirpath = "";
    private String filename = "";

    private boolean isRecording;

    private boolean isPaused;

    private ArrayList<Float> amplitudes = new ArrayList<Float>();

    /**
     * The mutable event stays private and only the read-only LiveData view is exposed, so only
     * this class can post ticks.
     */
    private final SingleLiveEvent _timeTrack = new SingleLiveEvent();
    private final LiveData timeTrack = _timeTrack;

    /**
     * Passing this from a field initializer hands the timer a listener whose constructor has not
     * finished yet; onTimerTick only touches _timeTrack, which is initialized above this line.
     */
    private Timer timer = new Timer(this);
    private MediaRecorder recorder = new MediaRecorder();

    public RecordeAudioViewModel() {
    }

    public final ArrayList<Float> getAmplitudes() {
        return this.amplitudes;
    }

    public final String getDirpath() {
        return this.dirpath;
    }

    public final String getFilename() {
        return this.filename;
    }

    public final MediaRecorder getRecorder() {
        return this.recorder;
    }

    public final LiveData getTimeTrack() {
        return this.timeTrack;
    }

    public final Timer getTimer() {
        return this.timer;
    }

    /**
     * Throws UninitializedPropertyAccessException until provideVibrate or setVibrator has supplied
     * a vibrator, so one of them must be called first.
     */
    public final Vibrator getVibrator() {
        Vibrator vibrator = this.vibrator;
        if (vibrator != null) {
            return vibrator;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("vibrator");
            throw null;
        }
    }

    public final boolean isPaused() {
        return this.isPaused;
    }

    public final boolean isRecording() {
        return this.isRecording;
    }

    @Override
    public void onTimerTick(String duration) {
        Intrinsics.checkNotNullParameter(duration, "duration");
        // postValue may be called from any thread and delivers the value on the main thread, so
        // ticks may arrive from a background timer thread.
        this._timeTrack.postValue(new ViewState.Success(duration));
    }

    public final void provideVibrate(Vibrator vibrator) {
        Intrinsics.checkNotNullParameter(vibrator, "vibrator");
        this.setVibrator(vibrator);
    }

    public final void setAmplitudes(ArrayList<Float> amplitudes) {
        // Each setter rejects null by throwing from checkNotNullParameter, which keeps these
        // fields non-null.
        Intrinsics.checkNotNullParameter(amplitudes, "<set-?>");
        this.amplitudes = amplitudes;
    }

    public final void setDirpath(String dirpath) {
        Intrinsics.checkNotNullParameter(dirpath, "<set-?>");
        this.dirpath = dirpath;
    }

    public final void setFilename(String filename) {
        Intrinsics.checkNotNullParameter(filename, "<set-?>");
        this.filename = filename;
    }

    public final void setPaused(boolean isPaused) {
        this.isPaused = isPaused;
    }

    public final void setRecorder(MediaRecorder recorder) {
        Intrinsics.checkNotNullParameter(recorder, "<set-?>");
        this.recorder = recorder;
    }

    public final void setRecording(boolean isRecording) {
        this.isRecording = isRecording;
    }

    public final void setTimer(Timer timer) {
        Intrinsics.checkNotNullParameter(timer, "<set-?>");
        this.timer = timer;
    }

    public final void setVibrator(Vibrator vibrator) {
        Intrinsics.checkNotNullParameter(vibrator, "<set-?>");
        this.vibrator = vibrator;
    }

    public Vibrator vibrator;
}
