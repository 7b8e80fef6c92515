package com.example.garterio.view.folders;

import static com.example.garterio.view.folders.FoldersScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.garterio.networking.modelss.HammelFile;
import com.example.garterio.view.MainActivity;
import com.example.garterio.view.changerotate.ChangeRotateActivity;
import com.example.garterio.view.trim.ConvertGifActivity;
import com.example.garterio.view.trim.RangeSeekBarView;
import com.example.garterio.view.trim.VideoTrimmerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import gyoom.hammel.R;

/**
 * The folders screen's trim, GIF, split, rotate and merge jobs, on small media files made with
 * ffmpeg: the action sheet's row starts the screen, the screen's result comes back to the folder.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    private File home;

    @Before
    public void makeFiles() throws Exception {
        com.example.garterio.FileProviderRoots.forget();
        home = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        home.mkdirs();
        // A six-second 160x120 video (every frame a key frame) with a sine audio track.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=6:size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=duration=6", "-shortest", "-g", "1", "-pix_fmt", "yuv420p",
                new File(home, "clip.mp4").getPath());
    }

    private static String probe(File f) throws Exception {
        return run("ffprobe", "-v", "error", "-show_entries", "format=format_name,duration:stream=codec_type,codec_name",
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

    private FoldersFragment open(String name) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment fragment = (FoldersFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        waitFor(() -> names(fragment).contains(name));
        return fragment;
    }

    /** Selects the files (a long press, then each further row's check) and taps merge. */
    private FoldersFragment merge(String first, String second) throws Exception {
        FoldersFragment fragment = open(second);
        row(fragment, first).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(fragment, second).findViewById(R.id.file_select).performClick();
        fragment.getBinding().merge.performClick();
        return fragment;
    }

    @Test
    public void mergesAVideoWithAnAudioFile() throws Exception {
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10",
                "-pix_fmt", "yuv420p", new File(home, "silent.mp4").getPath());
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=2", new File(home, "tone.wav").getPath());
        FoldersFragment fragment = merge("silent.mp4", "tone.wav");
        String done = fragment.getString(R.string.merge_media_successfully);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(names(fragment).contains("merged.mp4"));
        String p = probe(new File(home, "merged.mp4"));
        assertTrue(p, p.contains("codec_type=video") && p.contains("codec_name=aac"));
        assertEquals(2.0, duration(p), 0.2);
    }

    @Test
    public void burnsASubtitleIntoAVideo() throws Exception {
        try (java.io.FileWriter w = new java.io.FileWriter(new File(home, "clip.srt"))) {
            w.write("1\n00:00:00,000 --> 00:00:03,000\nHello\n");
        }
        FoldersFragment fragment = merge("clip.mp4", "clip.srt");
        String done = fragment.getString(R.string.merge_media_successfully);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(names(fragment).contains("clip subtitled.mp4"));
        String p = probe(new File(home, "clip subtitled.mp4"));
        assertTrue(p, p.contains("codec_name=h264") && p.contains("codec_type=audio"));
        assertEquals(6.0, duration(p), 0.2);
    }

    @Test
    public void filesThatDoNotMergeAreRefused() throws Exception {
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=2", new File(home, "tone.wav").getPath());
        try (java.io.FileWriter w = new java.io.FileWriter(new File(home, "clip.srt"))) {
            w.write("1\n00:00:00,000 --> 00:00:03,000\nHello\n");
        }
        FoldersFragment fragment = merge("tone.wav", "clip.srt");
        String fail = fragment.getString(R.string.merge_media_fail);
        waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(home, "merged.mp4").exists());
    }

    @Test
    public void aVideoWithAnImageThatDoesNotDecodeIsRefused() throws Exception {
        assertTrue(new File(home, "cover.png").createNewFile());
        FoldersFragment fragment = merge("clip.mp4", "cover.png");
        String fail = fragment.getString(R.string.merge_media_fail);
        waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(home, "merged.mp4").exists());
    }

    /** The player reports the file ready with its length (Robolectric decodes no media). */
    private static void prepared(VideoView video, int durationMs) {
        ShadowVideoView shadow = shadowOf(video);
        shadow.setDuration(durationMs);
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
    }

    /** Drags a thumb of the range bar from one fraction of the bar to another. */
    private static void drag(RangeSeekBarView bar, float fromFraction, float toFraction) {
        float thumb = bar.getThumbs().get(0).getWidthBitmap();
        float room = bar.getWidth() - thumb;
        float from = room * fromFraction + thumb / 2;
        float to = room * toFraction + thumb / 2;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 10, 0));
    }

    /** The screen the sheet started for a result: run by the given steps, its result handed back. */
    private static <A extends Activity> void runScreen(FoldersFragment fragment, Class<A> screen,
                                                       java.util.function.Consumer<A> steps) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(fragment.requireActivity()).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(screen, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        steps.accept(activity);
        waitFor(activity::isFinishing);
        shadowOf(fragment.requireActivity()).receiveResult(started.intent, shadowOf(activity).getResultCode(),
                shadowOf(activity).getResultIntent());
    }

    @Test
    public void cutsTheRangeTheTrimScreenReturns() throws Exception {
        FoldersFragment fragment = open("clip.mp4");
        action(fragment, "clip.mp4", R.id.action_cut_media);
        runScreen(fragment, VideoTrimmerActivity.class, trim -> {
            prepared(trim.binding.videoLoader, 6000);
            drag(trim.binding.timeLineBar, 0f, 0.5f);
            drag(trim.binding.timeLineBar, 1f, 5.05f / 6f);
            trim.binding.btSave.performClick();
        });
        String done = fragment.getString(R.string.cut_media_successfully);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        String name = "clip " + fragment.getString(R.string.cut_video) + ".mp4";
        assertTrue(names(fragment).contains(name));
        assertTrue(fragment.getAdapter().filesInProgress.isEmpty());
        String p = probe(new File(home, name));
        assertTrue(p, p.contains("codec_type=video") && p.contains("codec_type=audio"));
        assertEquals(2.0, duration(p), 0.2);
    }

    @Test
    public void aCutFfmpegRejectsReachesTheErrorState() throws Exception {
        try (java.io.FileWriter w = new java.io.FileWriter(new File(home, "broken.mp4"))) {
            w.write("not a video");
        }
        FoldersFragment fragment = open("broken.mp4");
        action(fragment, "broken.mp4", R.id.action_cut_media);
        runScreen(fragment, VideoTrimmerActivity.class, trim -> {
            prepared(trim.binding.videoLoader, 6000);
            drag(trim.binding.timeLineBar, 0f, 0.5f);
            trim.binding.btSave.performClick();
        });
        String fail = fragment.getString(R.string.error_cut_media);
        waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
        String name = "broken " + fragment.getString(R.string.cut_video) + ".mp4";
        assertFalse(names(fragment).contains(name));
        assertTrue(fragment.getAdapter().filesInProgress.isEmpty());
    }

    @Test
    public void makesAGifOfTheRangeWithTheChosenOptions() throws Exception {
        FoldersFragment fragment = open("clip.mp4");
        action(fragment, "clip.mp4", R.id.action_convert_video_to_gif);
        runScreen(fragment, ConvertGifActivity.class, gif -> {
            prepared(gif.binding.password, 6000);
            drag(gif.binding.cardView, 0f, 1.05f / 6f);
            drag(gif.binding.cardView, 1f, 3.05f / 6f);
            gif.binding.exportLayout.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View options = ((DialogFragment) gif.getSupportFragmentManager().findFragmentByTag("create_dialog")).requireView();
            options.findViewById(R.id.quality_2).performClick();
            ((SeekBar) options.findViewById(R.id.frame_Seekbar)).setProgress(5);
            options.findViewById(R.id.convert_to_Gif).performClick();
        });
        String done = fragment.getString(R.string.convert_video_to_gif_successfully);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(names(fragment).contains("clip gif.gif"));
        assertFalse(new File(home, "clip gif_palette.png").exists());
        String p = run("ffprobe", "-v", "error", "-count_frames", "-show_entries",
                "format=format_name,duration:stream=width,nb_read_frames", "-of", "default=nw=1",
                new File(home, "clip gif.gif").getPath());
        assertTrue(p, p.contains("format_name=gif") && p.contains("width=240"));
        // Two seconds at five frames a second.
        assertTrue(p, p.contains("nb_read_frames=10"));
    }

    @Test
    public void splitsAVideoIntoPartsOfTheGivenLength() throws Exception {
        FoldersFragment fragment = open("clip.mp4");
        action(fragment, "clip.mp4", R.id.action_multi_split_media);
        DialogFragment dialog = (DialogFragment) fragment.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("split_video_multi_parts_dialog_fragment");
        ((EditText) dialog.requireView().findViewById(R.id.splitValueEditText)).setText("2");
        dialog.requireView().findViewById(R.id.cut).performClick();
        String done = fragment.getString(R.string.split_media_successfully);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        String part = fragment.getString(R.string.part);
        for (int i = 0; i < 3; i++) {
            String p = probe(new File(home, "clip" + part + "(" + i + ").mp4"));
            assertTrue(p, p.contains("codec_type=video") && p.contains("codec_type=audio"));
            assertEquals(2.0, duration(p), 0.2);
        }
        assertFalse(new File(home, "clip" + part + "(3).mp4").exists());
    }

    @Test
    public void aPartLongerThanTheVideoIsRefused() throws Exception {
        FoldersFragment fragment = open("clip.mp4");
        action(fragment, "clip.mp4", R.id.action_multi_split_media);
        DialogFragment dialog = (DialogFragment) fragment.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("split_video_multi_parts_dialog_fragment");
        ((EditText) dialog.requireView().findViewById(R.id.splitValueEditText)).setText("30");
        dialog.requireView().findViewById(R.id.cut).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fragment.getString(R.string.error_number_of_seconds), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(home, "clip" + fragment.getString(R.string.part) + "(0).mp4").exists());
    }

    @Test
    public void rotatesAVideo() throws Exception {
        FoldersFragment fragment = open("clip.mp4");
        action(fragment, "clip.mp4", R.id.action_rotate_video);
        runScreen(fragment, ChangeRotateActivity.class, rotate -> rotate.findViewById(R.id.rotate_left).performClick());
        String done = fragment.getString(R.string.video_rotated_successfully);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(names(fragment).contains("clip Rotated.mp4"));
        String p = run("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries", "stream=width,height",
                "-of", "default=nw=1", new File(home, "clip Rotated.mp4").getPath());
        assertEquals("width=120\nheight=160\n", p);
    }

    @Test
    public void opensAVideoInAnotherPlayer() throws Exception {
        FoldersFragment fragment = open("clip.mp4");
        action(fragment, "clip.mp4", R.id.open_another_player);
        android.content.Intent chooser = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        android.content.Intent view = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        byte[] served = fragment.requireContext().getContentResolver().openInputStream(view.getData()).readAllBytes();
        assertEquals(new File(home, "clip.mp4").length(), served.length);
    }

    @Test
    public void reducesAVideosSize() throws Exception {
        File clip = new File(home, "clip.mp4");
        FoldersFragment fragment = open("clip.mp4");
        action(fragment, "clip.mp4", R.id.action_compress_video);
        android.app.Dialog sizeDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((SeekBar) sizeDialog.findViewById(R.id.size_seekbar)).setProgress(0);
        sizeDialog.findViewById(R.id.compress_button).performClick();
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(progress != sizeDialog && progress.isShowing());
        waitFor(() -> !progress.isShowing());
        File out = new File(home, "clip compressed.mp4");
        String p = probe(out);
        assertTrue(p, p.contains("codec_name=h264") && p.contains("codec_name=aac"));
        assertTrue(out.length() < clip.length());
    }
}
