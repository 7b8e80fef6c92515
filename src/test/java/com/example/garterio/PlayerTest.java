package com.example.garterio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.example.garterio.view.MainActivity;
import com.example.garterio.view.folders.FoldersFragment;
import com.example.garterio.view.folders.FoldersScreen;
import com.example.garterio.view.mediaplayer.MediaPlayerActivity;
import com.example.garterio.view.mediaplayer.chromecast.ChromecastModel;
import com.example.garterio.view.mediaplayer.service.ExoPlayerService;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import gyoom.hammel.R;

/**
 * The media player as the folders screen opens it: the playlist and modes handed to the
 * service's player, the position saved under the item's title, the service's notification and
 * minimising to the folders screen's mini player.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private Application app;
    private ServiceController<ExoPlayerService> service;
    private ArrayList<String> paths;
    /**
     * Every opened player is kept so stopCastServers can reach its cast model.
     */
    private final List<ActivityController<MediaPlayerActivity>> opened = new ArrayList<>();

    /** Media files made with ffmpeg, and the service the activity binds, as the system would hand it. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File folder = app.getExternalFilesDir(null);
        // Index 1 is the audio file. Positions are saved under the names without extension, "song"
        // and "third clip".
        paths = new ArrayList<>(Arrays.asList(
                ffmpeg(folder, "first clip.mp4", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10", "-pix_fmt", "yuv420p", "-c:v", "mpeg4"),
                ffmpeg(folder, "song.m4a", "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-c:a", "aac"),
                ffmpeg(folder, "third clip.mp4", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10", "-pix_fmt", "yuv420p", "-c:v", "mpeg4")));
        // The service's own binder is registered, so the activity's bindService gets this instance
        // and tests can compare its player.
        service = Robolectric.buildService(ExoPlayerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ExoPlayerService.class), service.get().onBind(null));
    }

    /** Each player's cast server holds the code's fixed port: it is let go after each test. */
    @After
    public void stopCastServers() {
        for (ActivityController<MediaPlayerActivity> controller : opened) {
            ChromecastModel model = controller.get().getChromecastModel();
            // The model can be null when the player made none.
            if (model != null) model.localVideoServer.stop();
        }
    }

    static String ffmpeg(File folder, String name, String... input) throws Exception {
        File out = new File(folder, name);
        // -y overwrites earlier output; -loglevel error keeps the log to failures, which inheritIO
        // shows in the test output.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-loglevel", "error", "-y"));
        command.addAll(Arrays.asList(input));
        // ffmpeg reads the last argument, after all input options, as the output file.
        command.add(out.getAbsolutePath());
        Process process = new ProcessBuilder(command).inheritIO().start();
        // A non-zero exit, or ffmpeg missing from the PATH, fails the test here.
        assertEquals(0, process.waitFor());
        return out.getAbsolutePath();
    }

    /** The intent the folders screen gives to go on with an item (its mini player's expand button). */
    private ActivityController<MediaPlayerActivity> open(int index, long position) {
        Intent intent = new Intent(app, MediaPlayerActivity.class)
                .putStringArrayListExtra("paths", paths)
                .putExtra("currentIndex", index)
                .putExtra("currentPosition", position)
                .putExtra("resume", true);
        return open(intent);
    }

    private ActivityController<MediaPlayerActivity> open(Intent intent) {
        // setup() runs create, start and resume; idling then runs the work they posted.
        ActivityController<MediaPlayerActivity> controller = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** ExoPlayer loads on its own thread and answers on the main looper. */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        // 500 passes of 10 ms, about 5 seconds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static MainActivity openMain(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static FoldersFragment folders(MainActivity main) {
        // The selected tab's fragment sits in fragment_container.
        return (FoldersFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** A local file plays whatever its name holds: "#" starts no fragment in a file's path. */
    @Test
    public void fileTappedInTheFoldersTabPlaysFromTheStart() throws Exception {
        File home = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        home.mkdirs();
        String song = ffmpeg(home, "song #2.m4a", "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-c:a", "aac");
        FoldersFragment folders = folders(openMain(R.id.folders));
        waitFor(() -> FoldersScreen.names(folders).contains("song #2.m4a"));
        FoldersScreen.tap(FoldersScreen.row(folders, "song #2.m4a"));
        // The folders screen starts the player for a result; its intent is replayed through
        // open().
        Intent started = shadowOf(folders.requireActivity()).getNextStartedActivityForResult().intent;

        ExoPlayer player = open(started).get().getExoplayer();
        // Comparing with Uri.fromFile checks that "#" stays in the path.
        assertEquals(Uri.fromFile(new File(song)), player.getCurrentMediaItem().localConfiguration.uri);
        // Waiting for an error too makes a failed load fail at assertNull instead of timing out.
        waitFor(() -> player.getPlaybackState() == Player.STATE_READY || player.getPlayerError() != null);
        assertNull(player.getPlayerError());
        assertEquals(0, player.getCurrentMediaItemIndex());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsThePlaylistWithItsModesAndSavesThePositionUnderTheTitle() {
        // 1500 ms saved under "song", the title of item 1.
        Hawk.put("song", 1500L);
        MediaPlayerActivity activity = open(1, 0L).get();
        ExoPlayer player = activity.getExoplayer();
        assertTrue("the activity plays on the service's player", player == service.get().player);
        assertEquals(3, player.getMediaItemCount());
        assertEquals(1, player.getCurrentMediaItemIndex());
        // At least 1500, as playback may have moved on after the seek.
        assertTrue("the position saved under the title is resumed", player.getCurrentPosition() >= 1500L);

        click(activity, R.id.speed_0_5);
        assertEquals(0.5f, player.getPlaybackParameters().speed, 0f);
        click(activity, R.id.next_button);
        assertEquals(2, player.getCurrentMediaItemIndex());
        click(activity, R.id.exo_repeat_toggle);
        assertEquals(Player.REPEAT_MODE_ONE, player.getRepeatMode());
        assertEquals(1, activity.getRepeatToggleMode());
        click(activity, R.id.enable_next);
        assertTrue(activity.isNextEnabled());

        // Pausing first keeps the position at 700 until the back press saves it.
        click(activity, R.id.exo_pause);
        assertTrue(!player.getPlayWhenReady());
        player.seekTo(700L);
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Saved under "third clip": next moved the player from index 1 to 2.
        assertEquals(700L, (long) Hawk.get("third clip", 0L));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playsInTheServiceWithItsNotificationAndMinimisesToTheMiniPlayer() {
        MediaPlayerActivity activity = open(0, 400L).get();
        ExoPlayer player = activity.getExoplayer();
        assertTrue(player.getCurrentPosition() >= 400L);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull("the Music Channel exists", manager.getNotificationChannel("Music Channel"));
        // 111 and "Music Channel" are the service's ids; the asserts change with them.
        Notification notification = shadowOf(manager).getNotification(111);
        assertNotNull("the service posts its notification", notification);
        assertEquals("Music Channel", notification.getChannelId());

        click(activity, R.id.exo_pause);
        // Read after pausing, so it equals the position minimising saves.
        long position = player.getCurrentPosition();
        click(activity, R.id.minimise_button);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("show_media_item", false));
        // Minimising stores playlist, index and position under these keys for the mini player.
        assertEquals(paths, Hawk.get("paths"));
        assertEquals(0, (int) Hawk.get("currentItemIndex", -1));
        assertEquals(position, (long) Hawk.get("currentPosition", 0L));
        assertTrue(activity.isFinishing());
    }

    /**
     * The folders screen opens the player for a result; minimising brings the player back as its
     * mini player. In Android's order the folders screen binds the service while the closing
     * player still holds it, so the same service answers.
     */
    @Test
    public void minimisedPlayerGoesOnInTheFoldersScreensMiniPlayer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment folders = folders(main);
        folders.launchMediaActivity(paths, 1, 0L, true);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<MediaPlayerActivity> controller = open(started);
        click(controller.get(), R.id.minimise_button);

        // The result reaches the folders screen before the player is paused, stopped and
        // destroyed, Android's order.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(controller.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        View mini = folders.getBinding().videoPlayerView;
        assertEquals(View.VISIBLE, mini.getVisibility());
        ExoPlayer player = service.get().player;
        assertTrue("the mini player plays on the service's player", folders.getExoplayer() == player);
        assertEquals(3, player.getMediaItemCount());
        assertEquals(1, player.getCurrentMediaItemIndex());
        // Loading runs on another thread; pause and play are only checked once it plays.
        waitFor(() -> player.isPlaying());
        click(mini, R.id.exo_pause);
        assertTrue(!player.getPlayWhenReady());
        click(mini, R.id.exo_play);
        assertTrue(player.getPlayWhenReady());
        click(mini, R.id.closeButton);
        assertEquals(View.GONE, mini.getVisibility());
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sleepTimerCountsDownAndPictureInPictureActionsDriveThePlayer() {
        MediaPlayerActivity activity = open(0, 0L).get();
        ExoPlayer player = activity.getExoplayer();
        // One press of plus shows 3, so the timer runs 3 minutes, 180 seconds.
        click(activity, R.id.timer_button);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("create_timer_fragment");
        dialog.requireView().findViewById(R.id.plus).performClick();
        assertEquals("3", ((TextView) dialog.requireView().findViewById(R.id.text_mints)).getText().toString());
        dialog.requireView().findViewById(R.id.create_timer).performClick();
        // After one second the title shows 179 seconds left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isTimerEnabled());
        assertEquals(DateUtils.formatElapsedTime(179), activity.getBinding().titleContainer.getText().toString());
        // Three more minutes pass the 180 seconds, ending the timer and hiding the title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertTrue(!activity.isTimerEnabled());
        assertEquals(View.GONE, activity.getBinding().titleContainer.getVisibility());

        click(activity, R.id.pip_button);
        assertTrue(activity.isInPictureInPictureMode());
        player.play();
        // setPackage makes the broadcast explicit to the app, where the player's receiver gets it.
        app.sendBroadcast(new Intent("PIP_ACTION_PAUSE").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!player.getPlayWhenReady());
        app.sendBroadcast(new Intent("PIP_ACTION_PLAY").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.getPlayWhenReady());
        app.sendBroadcast(new Intent("PIP_ACTION_AUDIO").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // The audio action finishes the activity and leaves playback running.
        assertTrue("the player goes on in the background", activity.getPPlayBackground() && activity.isFinishing());
    }

    /** Settings' "Picture in picture" and "Complete player" off: no picture-in-picture, no resume from the saved position. */
    @Test
    public void settingsTurnOffPictureInPictureAndTheResume() {
        MainActivity main = openMain(R.id.settings);
        // Each row opens a dialog; the item at position 1 turns the setting off.
        for (int row : new int[]{R.id.PIPMode, R.id.completePlayer}) {
            main.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Hawk.put("song", 1500L);
        MediaPlayerActivity activity = open(1, 0L).get();
        assertEquals(1, activity.getExoplayer().getCurrentMediaItemIndex());
        // Below 1500 shows the saved position was not used.
        assertTrue("starts from the beginning", activity.getExoplayer().getCurrentPosition() < 1500L);
        click(activity, R.id.pip_button);
        assertTrue(!activity.isInPictureInPictureMode());
    }

    @Test
    public void asksForTheNotificationPermissionAfterTenSeconds() {
        MediaPlayerActivity activity = open(0, 0L).get();
        // Ten seconds of looper time, not wall time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains("android.permission.POST_NOTIFICATIONS"));
    }

    /** Casting starts with the item playing then, not the one the player opened with. */
    @Test
    public void castButtonCastsTheItemThatTheLocalServerServes() throws Exception {
        MediaPlayerActivity activity = open(0, 0L).get();
        ChromecastModel model = activity.getChromecastModel();
        assertNotNull("the player makes its cast model", model);
        // Moving to index 1 first shows casting takes the current item, not the opened one.
        click(activity, R.id.next_button);

        click(activity, R.id.media_route_button);
        assertTrue(model.iscasting);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cast_controls).getVisibility());
        assertTrue("local playback pauses", !activity.getExoplayer().getPlayWhenReady());
        assertFileServed(model.mediaClient.getMediaInfo(), paths.get(1));

        // The cast controls also move the local player to the next item.
        click(activity, R.id.cast_next);
        assertEquals(2, activity.getExoplayer().getCurrentMediaItemIndex());
        assertFileServed(model.mediaClient.getMediaInfo(), paths.get(2));

        click(activity, R.id.media_route_button);
        assertTrue(!model.iscasting);
        assertEquals(View.GONE, activity.findViewById(R.id.cast_controls).getVisibility());
    }

    /** The receiver is handed this machine's address; the server listens on all of them, 127.0.0.1 too. */
    private static void assertFileServed(MediaInfo cast, String path) throws Exception {
        assertEquals("video/mp4", cast.getContentType());
        URL address = new URL(cast.getContentId());
        // 8080 is the fixed port each test's server holds, hence stopCastServers.
        assertEquals(8080, address.getPort());
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + address.getPort() + address.getPath()).openConnection();
        // No Range header is sent, so the whole file comes back with 200.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            assertArrayEquals(Files.readAllBytes(new File(path).toPath()), in.readAllBytes());
        }
    }
}
