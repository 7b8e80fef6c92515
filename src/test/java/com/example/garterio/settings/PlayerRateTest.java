package com.example.garterio.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.example.garterio.view.MainActivity;
import com.example.garterio.view.downloads.DownloadService;
import com.example.garterio.view.downloads.DownloadsFragment;
import com.example.garterio.view.folders.FoldersFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.model.ReviewErrorCode;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import gyoom.hammel.R;

/**
 * The "is the app good?" prompt: yes starts Play's in-app review (the real review library; under
 * Robolectric no Play Store is installed, so the request completes with its error and the app
 * logs it), no asks about the problem and opens a mail to the developers. Its callers (a finished
 * download or merge, a file written by the folders tools) call showDialogAskUserAboutApp, as
 * these tests do from the screen they are on.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerRateTest {
    private ServiceController<DownloadService> downloads;
    private ActivityController<MainActivity> activity;

    /** The main screen and the download service are closed, so later tests' downloads are theirs alone. */
    @After
    public void close() {
        // Torn down in lifecycle order, the screen before the service it is bound to.
        if (activity != null) activity.pause().stop().destroy();
        if (downloads != null) downloads.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity openTab(int tab) {
        // The system binds the screens to the download service; Robolectric is told which one.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DownloadService.class);
        downloads = Robolectric.buildService(DownloadService.class, intent).create();
        DownloadService service = downloads.get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, DownloadService.class), service.onBind(intent));
        // Unlike SearchTest, each call builds a new service and screen; close() ends only the last
        // pair.
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = activity.get();
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(tab);
        idle();
        return main;
    }

    private static void press(int button) {
        // Only the most recent dialog is pressed, so each press acts on the prompt just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void yesOnTheDownloadsTabRunsTheReviewRequestToItsEnd() {
        MainActivity main = openTab(R.id.downloads);
        DownloadsFragment downloads = (DownloadsFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // The log is cleared so only this review request's entries are read.
        ShadowLog.clear();
        downloads.showDialogAskUserAboutApp();
        idle();
        // The flag is set as soon as the prompt is shown, before any answer.
        assertTrue("asked once", Hawk.get("AskUserAboutApp", false));

        press(DialogInterface.BUTTON_POSITIVE);
        // If several entries are logged under the tag, the last one is kept.
        String logged = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("errorShowRatingDialog")) {
            logged = item.msg;
        }
        assertNotNull("the review request ended", logged);
        // Under Robolectric no Play Store is installed, so the review request ends with
        // PLAY_STORE_NOT_FOUND, which the app logs under this tag.
        assertEquals(new ReviewException(ReviewErrorCode.PLAY_STORE_NOT_FOUND).toString(), logged);
    }

    @Test
    public void noOnTheFoldersScreenOpensTheFeedbackMail() {
        MainActivity main = openTab(R.id.folders);
        FoldersFragment folders = (FoldersFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        folders.showDialogAskUserAboutApp();
        idle();
        assertTrue("asked once", Hawk.get("AskUserAboutApp", false));

        // No opens a second dialog asking about the problem; its positive button starts the mail.
        press(DialogInterface.BUTTON_NEGATIVE);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertNotNull("a mail was started", mail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@app.example", mail.getDataString());
    }
}
