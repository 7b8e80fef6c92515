package com.example.garterio.view.trim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;

import com.example.garterio.networking.modelss.HammelFile;
import com.example.garterio.view.changerotate.ChangeRotateActivity;
import com.example.garterio.view.editvideo.EditVideoActivity;
import com.example.garterio.view.folders.dialogs.ConvertVideoToGifDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import gyoom.hammel.R;

/**
 * The screens the action sheet starts for trim (request 1007), video to GIF (1008) and rotate
 * (1003321), started with the intents the sheet builds, and the standalone cut screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TrimScreensTest {
    private File clip;

    @Before
    public void makeClip() throws Exception {
        File home = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        home.mkdirs();
        clip = new File(home, "clip.mp4");
        // A six-second 160x120 video (every frame a key frame) with a sine audio track.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=6:size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=duration=6", "-shortest", "-g", "1", "-pix_fmt", "yuv420p", clip.getPath());
    }

    private static String run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    private static String probe(File f) throws Exception {
        return run("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type,width,height",
                "-of", "default=nw=1", f.getPath());
    }

    private static double duration(String probe) {
        for (String line : probe.split("\n")) if (line.startsWith("duration=")) return Double.parseDouble(line.substring(9));
        return -1;
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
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

    private Intent sheetIntent(Class<?> screen, String title) {
        // What FoldersItemAction 6 and 1 put in the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("EXTRA_VIDEO_PATH", clip.getAbsolutePath());
        intent.putExtra("title", title);
        return intent;
    }

    @Test
    public void theTrimScreenReturnsTheChosenRange() throws Exception {
        ActivityController<VideoTrimmerActivity> controller =
                Robolectric.buildActivity(VideoTrimmerActivity.class, sheetIntent(VideoTrimmerActivity.class, "Cut")).setup();
        VideoTrimmerActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        prepared(activity.binding.videoLoader, 6000);
        // Untouched, the range is the whole file and save returns nothing.
        activity.binding.btSave.performClick();
        assertTrue(!activity.isFinishing());

        drag(activity.binding.timeLineBar, 0f, 0.5f);
        drag(activity.binding.timeLineBar, 1f, 5.05f / 6f);
        assertEquals(activity.stringForTime(3000), activity.binding.textTimeSelectionStart.getText().toString());
        assertEquals(activity.stringForTime(5000), activity.binding.textTimeSelectionEnd.getText().toString());
        activity.binding.btSave.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("3", result.getStringExtra("fromDuration"));
        assertEquals("5", result.getStringExtra("toDuration"));
        assertEquals(clip.getAbsolutePath(), result.getStringExtra("path"));
    }

    @Test
    public void theTrimScreenKeepsTheRangeWhenTurnedAndPlaysOnlyIt() throws Exception {
        ActivityController<VideoTrimmerActivity> controller =
                Robolectric.buildActivity(VideoTrimmerActivity.class, sheetIntent(VideoTrimmerActivity.class, "Cut")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        prepared(controller.get().binding.videoLoader, 6000);
        drag(controller.get().binding.timeLineBar, 0f, 0.5f);
        drag(controller.get().binding.timeLineBar, 1f, 5.05f / 6f);
        controller.recreate();
        VideoTrimmerActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        prepared(activity.binding.videoLoader, 6000);
        assertEquals(activity.stringForTime(3000), activity.binding.textTimeSelectionStart.getText().toString());
        assertEquals(50f, activity.binding.timeLineBar.getThumbs().get(0).val, 1f);

        // Played, the video pauses where the range ends.
        activity.binding.iconVideoPlay.performClick();
        assertTrue(activity.binding.videoLoader.isPlaying());
        activity.binding.videoLoader.seekTo(5200);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(!activity.binding.videoLoader.isPlaying());

        activity.binding.btSave.performClick();
        assertEquals("3", shadowOf(activity).getResultIntent().getStringExtra("fromDuration"));
        assertEquals("5", shadowOf(activity).getResultIntent().getStringExtra("toDuration"));
    }

    @Test
    public void theGifScreenReturnsTheRangeAndTheOptions() throws Exception {
        ActivityController<ConvertGifActivity> controller =
                Robolectric.buildActivity(ConvertGifActivity.class, sheetIntent(ConvertGifActivity.class, "GIF")).setup();
        ConvertGifActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        prepared(activity.binding.password, 6000);
        drag(activity.binding.cardView, 0f, 1.05f / 6f);
        drag(activity.binding.cardView, 1f, 0.5f);

        activity.binding.exportLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment options = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("create_dialog");
        View dialog = options.requireView();
        dialog.findViewById(R.id.quality_3).performClick();
        ((SeekBar) dialog.findViewById(R.id.frame_Seekbar)).setProgress(10);
        dialog.findViewById(R.id.repeat_gif).performClick();
        dialog.findViewById(R.id.convert_to_Gif).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("1", result.getStringExtra("fromDuration"));
        assertEquals("3", result.getStringExtra("toDuration"));
        assertEquals(clip.getAbsolutePath(), result.getStringExtra("path"));
        assertEquals("false", result.getStringExtra("isChecked"));
        assertEquals(10, result.getIntExtra("frameCount", 0));
        assertEquals(360, result.getIntExtra("quality", 0));
    }

    @Test
    public void theRotateScreenWritesTheTurnedVideo() throws Exception {
        // What FoldersItemAction 20 puts in the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                ChangeRotateActivity.class);
        intent.putExtra("hammel_file", new HammelFile(1, clip.getName(), "mp4", clip.length(), "", clip.getAbsolutePath(),
                false, clip.lastModified()));
        ChangeRotateActivity activity = Robolectric.buildActivity(ChangeRotateActivity.class, intent).setup().get();
        activity.findViewById(R.id.rotate_right).performClick();
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File rotated = new File(shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertEquals("clip Rotated.mp4", rotated.getName());
        String p = probe(rotated);
        assertTrue(p, p.contains("width=120\nheight=160"));
        assertTrue(p, p.contains("codec_type=audio"));
        assertEquals(6.0, duration(p), 0.2);
    }

    @Test
    public void theCutScreenCutsTheChosenPart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                EditVideoActivity.class);
        intent.putExtra("path", clip.getAbsolutePath());
        EditVideoActivity activity = Robolectric.buildActivity(EditVideoActivity.class, intent).setup().get();
        waitFor(() -> activity.seekBarTo.getMax() >= 5900);
        activity.seekBarFrom.setProgress(1000);
        activity.seekBarTo.setProgress(4000);
        activity.saveButton.performClick();
        assertEquals(View.GONE, activity.saveButton.getVisibility());
        waitFor(() -> activity.saveButton.getVisibility() == View.VISIBLE);

        File cut = new File(clip.getParentFile(), "clip(1).mp4");
        String p = probe(cut);
        assertTrue(p, p.contains("codec_type=video") && p.contains("codec_type=audio"));
        assertEquals(3.0, duration(p), 0.2);
    }
}
