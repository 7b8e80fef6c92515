package com.example.garterio.view.folders;

import static com.example.garterio.view.folders.FoldersScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.garterio.networking.modelss.HammelFile;
import com.example.garterio.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import gyoom.hammel.R;

/** The FFmpeg jobs of a file's action sheet on the folders tab, on small media files made with ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class MediaToolsTest {
    private File home;

    @Before
    public void makeFiles() throws Exception {
        home = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        home.mkdirs();
        // A two-second 160x120 video with a sine audio track.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=duration=2", "-shortest", new File(home, "clip.mp4").getPath());
    }

    /** format_name, duration and the stream types of a file, as ffprobe reads them. */
    private static String probe(File f) throws Exception {
        return run("ffprobe", "-v", "error", "-show_entries", "format=format_name,duration:stream=codec_type",
                "-of", "default=nw=1", f.getPath());
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private FoldersFragment open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment fragment = (FoldersFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        waitFor(() -> names(fragment).contains("clip.mp4"));
        return fragment;
    }

    /** Runs one job and waits for its success message; returns the probe of the result file. */
    private String runJob(String source, int actionId, String result, int successText) throws Exception {
        FoldersFragment fragment = open();
        action(fragment, source, actionId);
        String done = fragment.getString(successText);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(names(fragment).contains(result));
        assertTrue(fragment.getAdapter().filesInProgress.isEmpty());
        return probe(new File(home, result));
    }

    @Test
    public void convertsAVideoToMp3() throws Exception {
        String p = runJob("clip.mp4", R.id.action_convert_video_to_audio, "clip Audio.mp3", R.string.convert_file_successfully);
        assertTrue(p, p.contains("format_name=mp3"));
        assertFalse(p, p.contains("codec_type=video"));
        assertEquals(2.0, duration(p), 0.2);
    }

    @Test
    public void convertsAnAudioFileToMp3() throws Exception {
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=2", new File(home, "tone.wav").getPath());
        String p = runJob("tone.wav", R.id.action_convert_audio_to_mp3, "tone mp3.mp3", R.string.convert_file_successfully);
        assertTrue(p, p.contains("format_name=mp3"));
        assertEquals(2.0, duration(p), 0.2);
    }

    @Test
    public void convertsAVideoToMp4() throws Exception {
        run("ffmpeg", "-v", "error", "-y", "-i", new File(home, "clip.mp4").getPath(), "-c:v", "mpeg4",
                new File(home, "movie.mkv").getPath());
        String p = runJob("movie.mkv", R.id.action_convert_video_to_mp4, "movie mkv.mp4", R.string.convert_file_successfully);
        assertTrue(p, p.contains("format_name=mov,mp4"));
        assertTrue(p, p.contains("codec_type=video") && p.contains("codec_type=audio"));
        assertEquals(2.0, duration(p), 0.2);
    }

    @Test
    public void mutesAVideo() throws Exception {
        String p = runJob("clip.mp4", R.id.action_delete_audio_of_video, "clip Muted.mp4", R.string.audio_deleted_in_video);
        assertTrue(p, p.contains("codec_type=video"));
        assertFalse(p, p.contains("codec_type=audio"));
        assertEquals(2.0, duration(p), 0.2);
    }

    @Test
    public void reversesAVideo() throws Exception {
        String p = runJob("clip.mp4", R.id.action_reverse_video, "clip Reversed.mp4", R.string.video_reversed_successfully);
        assertTrue(p, p.contains("codec_type=video"));
        assertEquals(2.0, duration(p), 0.2);
    }

    /** Picks the 1.5x preset for the video from its sheet and waits for the done message. */
    private static void speedUpByHalf(FoldersFragment fragment, String name) throws Exception {
        action(fragment, name, R.id.action_change_video_speed);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment speeds = (DialogFragment) fragment.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("change_video_speed_dialog_fragment");
        speeds.requireView().findViewById(R.id.speed15).performClick();
        String done = fragment.getString(R.string.video_speed_successfully);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void speedsUpAVideoWithAPreset() throws Exception {
        FoldersFragment fragment = open();
        speedUpByHalf(fragment, "clip.mp4");
        String p = probe(new File(home, "clip Speed(1.5).mp4"));
        assertTrue(p, p.contains("codec_type=video") && p.contains("codec_type=audio"));
        assertEquals(2.0 / 1.5, duration(p), 0.2);
    }

    @Test
    public void speedsUpAVideoWithoutSound() throws Exception {
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10",
                new File(home, "silent.mp4").getPath());
        FoldersFragment fragment = open();
        waitFor(() -> names(fragment).contains("silent.mp4"));
        speedUpByHalf(fragment, "silent.mp4");
        String p = probe(new File(home, "silent Speed(1.5).mp4"));
        assertTrue(p, p.contains("codec_type=video"));
        assertEquals(2.0 / 1.5, duration(p), 0.2);
    }

    @Test
    public void changesAnAudioSpeedToACustomValue() throws Exception {
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=2", new File(home, "tone.wav").getPath());
        FoldersFragment fragment = open();
        waitFor(() -> names(fragment).contains("tone.wav"));
        action(fragment, "tone.wav", R.id.action_change_audio_speed);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment speeds = (DialogFragment) fragment.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("change_video_speed_dialog_fragment");
        speeds.requireView().findViewById(R.id.customizedSpeed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment custom = (DialogFragment) fragment.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("customized_audio_speed_dialog_fragment");
        ((android.widget.EditText) custom.requireView().findViewById(R.id.customValueEditText)).setText("2");
        custom.requireView().findViewById(R.id.execute).performClick();
        String done = fragment.getString(R.string.video_speed_successfully);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        String p = probe(new File(home, "tone Speed2.wav"));
        assertTrue(p, p.contains("format_name=wav") && p.contains("codec_type=audio"));
        assertEquals(1.0, duration(p), 0.1);
    }

    @Test
    public void aFailingFfmpegRunReachesTheErrorState() throws Exception {
        try (FileWriter w = new FileWriter(new File(home, "broken.mp4"))) {
            w.write("not a video");
        }
        FoldersFragment fragment = open();
        waitFor(() -> names(fragment).contains("broken.mp4"));
        action(fragment, "broken.mp4", R.id.action_convert_video_to_audio);
        String fail = fragment.getString(R.string.convert_file_fail);
        waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(names(fragment).contains("broken Audio.mp3"));
        assertTrue(fragment.getAdapter().filesInProgress.isEmpty());
    }
}
