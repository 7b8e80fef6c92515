package com.example.garterio.view.folders;

import static com.example.garterio.view.folders.FoldersScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProductDetails;
import com.example.garterio.view.MainActivity;
import com.example.garterio.view.subscription.SubscriptionActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import gyoom.hammel.R;
import localbackend.LocalBackend;

/** Removing vocals or music from a sound or a video on the folders tab: the server path and the on-device models. */
@RunWith(RobolectricTestRunner.class)
public class SpleeterTest {
    private File home;
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        com.example.garterio.FileProviderRoots.forget();
        home = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        home.mkdirs();
        backend = new LocalBackend(0);
        backend.start(5000, false);
        // Points the app at the local backend; tearDown clears it so no later test keeps the
        // address of a stopped server.
        System.setProperty("hammel.backend", backend.address());
        Hawk.put("AskUserAboutApp", true);
    }

    @After
    public void tearDown() {
        // Offers registered by the subscription test would otherwise stay in the billing client
        // for later tests in this JVM.
        BillingClientImpl.clearOffers();
        backend.stop();
        System.clearProperty("hammel.backend");
    }

    /**
     * Polls up to 3000 times with a 10 ms sleep, about 30 s plus looper work, which is twice the
     * bound of the other folder tests. Each pass idles the main looper so posted callbacks run.
     * The final idle and assert let a condition met during the last sleep still pass.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The folder list fills in after setup, so the file's row is awaited before the fragment is
     * returned.
     */
    private FoldersFragment open(String name) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment fragment = (FoldersFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        waitFor(() -> names(fragment).contains(name));
        return fragment;
    }

    private static void waitForToast(String expected) throws Exception {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Needs ffmpeg on the PATH. Writes a 1 s 440 Hz sine in the format the file's extension picks,
     * and -y overwrites any earlier file.
     */
    private File sound(String name) throws Exception {
        File f = new File(home, name);
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=1", f.getPath());
        return f;
    }

    @Test
    public void removesTheMusicOfASoundThroughTheServer() throws Exception {
        Hawk.put("is_subscribed", true);
        // The source bytes are read before the removal so the end of the test can check that the
        // original sound is left unchanged.
        byte[] sent = Files.readAllBytes(sound("song.mp3").toPath());
        FoldersFragment fragment = open("song.mp3");
        action(fragment, "song.mp3", R.id.action_delete_music);
        // The server gets an MP3 copy beside the sound ("song(1)") and its answer is the new sound.
        waitForToast(fragment.getString(R.string.cancel_sound_success, "song(1)"));
        File result = new File(home, "song-1-(بدون موسيقي).mp3");
        // The result having bytes is not enough: the wait also covers the deletion of the MP3 copy
        // sent to the server.
        waitFor(() -> result.length() > 0 && !new File(home, "song(1).mp3").exists());
        assertTrue(run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", result.getPath()).contains("audio"));
        assertTrue(java.util.Arrays.equals(sent, Files.readAllBytes(new File(home, "song.mp3").toPath())));
    }

    @Test
    public void removesTheVocalsOfAVideoAndMuxesTheAnswer() throws Exception {
        Hawk.put("is_subscribed", true);
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=1:size=64x48:rate=10",
                "-f", "lavfi", "-i", "sine=duration=1", "-shortest", "-pix_fmt", "yuv420p", new File(home, "clip.mp4").getPath());
        FoldersFragment fragment = open("clip.mp4");
        action(fragment, "clip.mp4", R.id.action_delete_audio);
        waitForToast(fragment.getString(R.string.cancel_vocal_success, "clip"));
        // Matched by prefix and extension rather than a full name; exactly one such file must
        // exist.
        File[] made = home.listFiles((d, n) -> n.startsWith("clip(بدون صوت بشري)") && n.endsWith(".mp4"));
        assertEquals(1, made.length);
        // With csv=p=0 each stream prints as "codec_name,codec_type", so "aac,audio" says the
        // muxed sound track is AAC.
        String probe = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,codec_name", "-of", "csv=p=0",
                made[0].getPath());
        assertTrue(probe, probe.contains("video") && probe.contains("aac,audio"));
    }

    @Test
    public void withoutHammelPlusTheRemovalOffersTheSubscriptionAndKeepsItsPurchase() throws Exception {
        Hawk.put("is_subscribed", false);
        sound("song.mp3");
        FoldersFragment fragment = open("song.mp3");
        action(fragment, "song.mp3", R.id.action_delete_music);
        // There is no wait here: the offer dialog is expected as soon as the action is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        AlertDialog offer = (AlertDialog) dialog;
        assertEquals(fragment.getString(R.string.cancel_music_message_for_unsubscribed),
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Started for a result, so the store's answer can be handed back below as Android would
        // deliver it.
        Intent request = shadowOf(fragment.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(SubscriptionActivity.class.getName(), request.getComponent().getClassName());

        // The user buys the year's plan: the purchase is kept.
        BillingClientImpl.offer(new ProductDetails("hammel.plus", BillingClient.ProductType.SUBS,
                Collections.singletonList(new ProductDetails.SubscriptionOfferDetails("hammel-plus-1-year", null, "year-token"))));
        SubscriptionActivity store = Robolectric.buildActivity(SubscriptionActivity.class, request).setup().get();
        store.findViewById(R.id.planYear).performClick();
        waitFor(store::isFinishing);
        shadowOf(fragment.requireActivity()).receiveResult(request, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Hawk.get("is_subscribed", false));
    }

    @Test
    public void whenTheServerFailsTheSoundIsNotSeparated() throws Exception {
        Hawk.put("is_subscribed", true);
        sound("song.mp3");
        // Stopped before the screen opens, so the request to the server fails and only the error
        // toast follows.
        backend.stop();
        FoldersFragment fragment = open("song.mp3");
        action(fragment, "song.mp3", R.id.action_delete_music);
        waitForToast(fragment.getString(R.string.error_cancel_sound));
        assertFalse(new File(home, "song-1-(بدون موسيقي).mp3").exists());
    }

    @Test
    public void separatesOnTheDeviceWithTheModels() throws Exception {
        Hawk.put("is_subscribed", true);
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2048 MiB is 2,147,483,648 bytes, one past Integer.MAX_VALUE. The long literal keeps the
        // product from overflowing to a negative int.
        memory.availMem = 2048L * 1024 * 1024;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The app's stand-in models give back their input, so each part is estimated as the whole
        // sound and the kept part's mask is 1/8 everywhere.
        short[] tone = new short[44100 * 2];
        // i moves by two so both channels of frame i/2 get the same sample. A peak of 16000 stays
        // under 32767.
        for (int i = 0; i < tone.length; i += 2) tone[i] = tone[i + 1] = (short) (16000 * Math.sin(2 * Math.PI * 440 * i / 2 / 44100.0));
        writeWav(new File(home, "song.wav"), tone);
        FoldersFragment fragment = open("song.wav");
        action(fragment, "song.wav", R.id.action_delete_music);
        // Checked at once, before any wait, while the loading row stands in for the sound being
        // separated.
        assertTrue("the row of the sound in progress", names(fragment).contains("song loading..wav"));
        File result = new File(home, "song(بدون موسيقي).wav");
        waitFor(() -> names(fragment).contains("song(بدون موسيقي).wav"));
        short[] out = readWav(result);
        // Separation keeps the length: 88,200 samples in, 88,200 out.
        assertEquals(tone.length, out.length);
        // Away from the ends, the sound is the tone at an eighth of its level.
        for (int i = 20000; i < 60000; i += 997) assertEquals(tone[i] / 8.0, out[i], 40);
        // Once the result is written, the progress path is cleared to null.
        assertEquals(null, fragment.getViewModel().getProgressFilePath().getValue());
    }

    /** 16-bit stereo 44.1 kHz WAV of interleaved samples. */
    private static void writeWav(File f, short[] samples) throws Exception {
        // 44 header bytes plus two per sample: 88,200 samples make 176,444 bytes.
        ByteBuffer b = ByteBuffer.allocate(44 + samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes (36 + data). The fmt chunk says
        // PCM (1), 2 channels, 44,100 Hz, 176,400 bytes/s = 44,100 × 4, 4-byte frames, 16 bits.
        b.put("RIFF".getBytes()).putInt(36 + samples.length * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 2).putInt(44100).putInt(44100 * 4).putShort((short) 4)
                .putShort((short) 16).put("data".getBytes()).putInt(samples.length * 2);
        for (short s : samples) b.putShort(s);
        Files.write(f.toPath(), b.array());
    }

    /** The interleaved samples of a 16-bit WAV (its data chunk). */
    private static short[] readWav(File f) throws Exception {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(f.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // Byte 12 is past "RIFF", its size and "WAVE". Each chunk is skipped by its 8-byte header
        // plus its size, so any chunks before data are passed over.
        int at = 12;
        while (!new String(b.array(), at, 4, StandardCharsets.US_ASCII).equals("data")) at += 8 + b.getInt(at + 4);
        // Two bytes per sample, so the count is the data chunk's size halved.
        short[] out = new short[b.getInt(at + 4) / 2];
        for (int i = 0; i < out.length; i++) out[i] = b.getShort(at + 8 + 2 * i);
        return out;
    }
}
