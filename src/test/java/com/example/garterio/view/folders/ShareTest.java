package com.example.garterio.view.folders;

import static com.example.garterio.view.folders.FoldersScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.example.garterio.view.MainActivity;
import com.tiktok.open.sdk.core.appcheck.TikTokAppCheckUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import gyoom.hammel.R;

/**
 * The TikTok and Snapchat shares from a video row's action sheet: the app's own work before the
 * hand-off (mp4 conversion, cut to the allowed length) on videos made with ffmpeg, then the
 * hand-off with that file.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private File home;

    @Before
    public void setUp() throws Exception {
        com.example.garterio.FileProviderRoots.forget();
        home = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        home.mkdirs();
    }

    /** A small test video of the given length in seconds (ten frames a second), with a sine track. */
    private File video(String name, int seconds, String... codecs) throws Exception {
        File f = new File(home, name);
        // Ten frames a second at 32x32 in yuv420p. Any codec options go between these arguments
        // and the output path.
        String[] head = {"ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=32x32:rate=10",
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-shortest", "-pix_fmt", "yuv420p"};
        // The array holds head, then codecs, then one slot for the output path, which ffmpeg takes
        // last.
        String[] command = new String[head.length + codecs.length + 1];
        System.arraycopy(head, 0, command, 0, head.length);
        System.arraycopy(codecs, 0, command, head.length, codecs.length);
        command[command.length - 1] = f.getPath();
        run(command);
        return f;
    }

    private static String probe(File f) throws Exception {
        // Codec names rather than stream types, so the tests can check for h264 and aac.
        return run("ffprobe", "-v", "error", "-show_entries", "format=format_name,duration:stream=codec_name",
                "-of", "default=nw=1", f.getPath());
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // 3000 rounds of 10 ms, about 30 s of sleeping, which is twice the wait used in the other
        // test classes.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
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

    /** TikTok installed, signed with the certificate the SDK's app check expects. */
    private static void installTiktok() {
        String pkg = TikTokAppCheckUtil.TIKTOK_PACKAGE;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ActivityInfo authorize = new ActivityInfo();
        authorize.packageName = pkg;
        // The package gets one exported authorize activity and the same signature as both its
        // current and its past signing certificate.
        authorize.name = pkg + ".openauthorize.AwemeAuthorizedActivity";
        authorize.exported = true;
        authorize.applicationInfo = info.applicationInfo;
        info.activities = new ActivityInfo[]{authorize};
        Signature signature = new Signature(TikTokAppCheckUtil.TIKTOK_SIGNATURE);
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(new Signature[]{signature});
        shadowOf(info.signingInfo).setPastSigningCertificates(new Signature[]{signature});
        // The package is installed only in Robolectric's package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The TikTok dialog the format check shows, or null. */
    private static DialogFragment tiktokDialog(FoldersFragment fragment) {
        return (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("tiktok_dialog");
    }

    /** The video path handed to TikTok's share screen. */
    private static String handedToTiktok(FoldersFragment fragment) {
        // getNextStartedActivity removes the intent, so this can be called only once for each
        // hand-off.
        Intent intent = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals("com.ss.android.ugc.aweme.share.SystemShareActivity", intent.getComponent().getClassName());
        // Exactly one video path is handed over.
        List<String> paths = intent.getStringArrayListExtra("AWEME_EXTRA_VIDEO_MESSAGE_PATH");
        assertEquals(1, paths.size());
        return paths.get(0);
    }

    @Test
    public void tiktokConvertsAVideoToMp4First() throws Exception {
        installTiktok();
        video("clip.mkv", 3, "-c:v", "mpeg4", "-c:a", "pcm_s16le");
        FoldersFragment fragment = open("clip.mkv");
        action(fragment, "clip.mkv", R.id.action_share_tiktok);
        tiktokDialog(fragment).requireView().findViewById(R.id.tiktok_ok).performClick();
        File converted = new File(home, "clip converted.mp4");
        // peek leaves the intent in place, so handedToTiktok can still read it.
        waitFor(() -> shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null);
        assertEquals(converted.getPath(), handedToTiktok(fragment));
        String p = probe(converted);
        // The format name contains "mp4", and the streams were re-encoded to h264 and aac.
        assertTrue(p, p.contains("mp4") && p.contains("codec_name=h264") && p.contains("codec_name=aac"));
        assertEquals(3.0, duration(p), 0.2);
    }

    @Test
    public void tiktokCutsALongVideoToTheChosenLength() throws Exception {
        installTiktok();
        // At 370 s the dialog appears with a duration picker.
        video("long.mp4", 370);
        FoldersFragment fragment = open("long.mp4");
        action(fragment, "long.mp4", R.id.action_share_tiktok);
        DialogFragment dialog = tiktokDialog(fragment);
        // The duration picker: 2 minutes.
        dialog.requireView().findViewById(R.id.change_duration_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        dialog.requireView().findViewById(R.id.tiktok_ok).performClick();
        File cut = new File(home, "long cut.mp4");
        waitFor(() -> shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null);
        assertEquals(cut.getPath(), handedToTiktok(fragment));
        // Item 1 of the picker is two minutes, so the cut lasts 120 s, give or take 1 s.
        assertEquals(120.0, duration(probe(cut)), 1.0);
    }

    /** The format check: a short mp4 goes to TikTok as it is; without TikTok nothing is checked. */
    @Test
    public void tiktokTakesAShortMp4AsItIsAndNeedsTheApp() throws Exception {
        File clip = video("clip.mp4", 3);
        FoldersFragment fragment = open("clip.mp4");
        action(fragment, "clip.mp4", R.id.action_share_tiktok);
        // Without TikTok installed, the action shows a toast and starts nothing.
        assertEquals(fragment.getString(R.string.tiktoknotexist), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(fragment.requireActivity()).peekNextStartedActivity());
        installTiktok();
        action(fragment, "clip.mp4", R.id.action_share_tiktok);
        // A short mp4 needs no conversion, so no dialog is shown.
        assertNull(tiktokDialog(fragment));
        waitFor(() -> shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null);
        assertEquals(clip.getPath(), handedToTiktok(fragment));
    }

    @Test
    public void snapchatTakesTheFirst59SecondsOfALongVideo() throws Exception {
        video("snap.mp4", 70);
        FoldersFragment fragment = open("snap.mp4");
        action(fragment, "snap.mp4", R.id.action_share_snap);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        // The share intent is aimed at the Snapchat package.
        assertEquals("com.snapchat.android", intent.getPackage());
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The cut copy is shared under the name "snap(snapchat).mp4", and it also shows up in the
        // list.
        assertEquals("snap(snapchat).mp4", uri.getLastPathSegment());
        assertTrue(names(fragment).contains("snap(snapchat).mp4"));
        // A 70-second video is cut to 59 s, give or take 1 s.
        assertEquals(59.0, duration(probe(new File(home, "snap(snapchat).mp4"))), 1.0);
    }
}
