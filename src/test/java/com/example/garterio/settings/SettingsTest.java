package com.example.garterio.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProductDetails;
import com.example.garterio.ads.AdsManager;
import com.example.garterio.view.MainActivity;
import com.example.garterio.view.MainViewModel;
import com.example.garterio.view.changeicon.ChangeIconActivity;
import com.example.garterio.view.info.InfoActivity;
import com.example.garterio.view.pushnotification.MyFirebaseMessagingService;
import com.example.garterio.view.questions.QuestionsActivity;
import com.example.garterio.view.subscription.SubscriptionActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import gyoom.hammel.R;

/** The settings tab of the main screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each test starts with an empty store, so the offer one test registers cannot reach a test
     * that expects nothing on offer. JUnit does not fix the order of tests.
     */
    @After
    public void closeTheStore() {
        BillingClientImpl.clearOffers();
    }

    /**
     * The idle lets the tab switch's fragment transaction run, so callers can find the settings
     * views on the activity.
     */
    private MainActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(R.id.settings);
        idle();
        return main;
    }

    /**
     * Robolectric queues posted work on the main looper. This runs everything that is due now
     * without advancing the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks the entry at a zero-based position in the list dialog behind a row. The first idle
     * shows the dialog, so getLatestDialog returns it and not an older one. The second idle runs
     * the choice's callbacks and label updates.
     */
    private static void chooseItem(View row, int item) {
        row.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With a null view, the dialog's item listener gets both position and id set to item.
        dialog.getListView().performItemClick(null, item, item);
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void sortChosenInSettingsIsStoredWhereTheFoldersScreenReadsIt() {
        MainActivity main = openSettings();
        // Position 1 of the sort dialog is the name order.
        chooseItem(main.findViewById(R.id.sortBtn), 1);
        // The read's default differs from the expected value, so this passes only if the choice
        // was written.
        assertEquals("NAME", Hawk.get("sort_by", "DATE"));
        assertEquals("Name", text(main, R.id.sortByLabel));
        // The view model is scoped to the activity, so this is the instance the folders tab
        // shares. The refresh flag tells it to reload the current path.
        MainViewModel model = new ViewModelProvider(main).get(MainViewModel.class);
        assertEquals(Boolean.TRUE, model.forceRefreshLastPath.getValue());

        // hide_trash is read with a default of true, so position 1 must have written false.
        chooseItem(main.findViewById(R.id.hideTrash), 1);
        assertFalse(Hawk.get("hide_trash", true));
    }

    @Test
    public void browserIconChoiceReachesTheSearchScreenAsTheStringItReads() {
        MainActivity main = openSettings();
        chooseItem(main.findViewById(R.id.toggleVisibilityBrowserBtn), 0);
        assertEquals("hide_browser", Hawk.get("toggle_visibility_browser", "show_browser"));
        MainViewModel model = new ViewModelProvider(main).get(MainViewModel.class);
        assertEquals("hide_browser", model.updateBrowserIcon.getValue());
        assertEquals("Hide", text(main, R.id.browserMode));
    }

    @Test
    public void controlFilesModeIsChosenInItsDialog() {
        MainActivity main = openSettings();
        main.findViewById(R.id.controlAllFiles).performClick();
        idle();
        // This row opens a DialogFragment rather than a list dialog. It can be found by tag only
        // after the idle has run its transaction.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("select_control_files_mode");
        assertNotNull(dialog);
        dialog.requireDialog().findViewById(R.id.dialog_control_all_files).performClick();
        idle();
        assertEquals("all_files", Hawk.get("control_files_mode", "app_files"));
        assertEquals("All files", text(main, R.id.controlAllFilesText));
    }

    @Test
    public void notificationsRowOpensTheSystemSettingsWhenTheyAreOff() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // This is set before the activity is built, because the row's label is computed when the
        // tab opens.
        shadowOf(manager).setNotificationsEnabled(false);
        MainActivity main = openSettings();
        assertEquals("Off", text(main, R.id.notificationModeText));
        main.findViewById(R.id.notificationItem).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        // The URI uses the application id, not the Java package of these classes.
        assertEquals("package:gyoom.hammel", opened.getData().toString());
    }

    @Test
    public void unpaidUserSeesNoSubscriberOptionsAndTheStoreSellsNothing() {
        MainActivity main = openSettings();
        assertEquals(View.VISIBLE, main.findViewById(R.id.subscriptions).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.subscriptionDetails).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.changeIcon).getVisibility());

        main.findViewById(R.id.subscriptions).performClick();
        // The store is started for result, so the main screen can react when it returns OK.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SubscriptionActivity.class.getName(), request.getComponent().getClassName());
        // Robolectric records the start but does not launch the activity. The test builds it from
        // the recorded intent.
        SubscriptionActivity store = Robolectric.buildActivity(SubscriptionActivity.class, request).setup().get();
        store.findViewById(R.id.planMonth).performClick();
        // The status is set after a hop through a background thread, so one idle is not enough.
        waitFor(() -> text(store, R.id.subscriptionStatus).length() > 0);
        assertEquals("No subscription is on offer now.", text(store, R.id.subscriptionStatus));
        assertFalse(store.isFinishing());
        assertFalse(Hawk.get("is_subscribed", false));
    }

    @Test
    public void subscribingShowsTheSubscriberOptionsAndTheStartDate() {
        // This is registered before the store is built: one subscription product with a single
        // yearly offer.
        BillingClientImpl.offer(new ProductDetails("hammel.plus", BillingClient.ProductType.SUBS,
                Collections.singletonList(new ProductDetails.SubscriptionOfferDetails("hammel-plus-1-year", null, "year-token"))));
        MainActivity main = openSettings();
        main.findViewById(R.id.subscriptions).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        SubscriptionActivity store = Robolectric.buildActivity(SubscriptionActivity.class, request).setup().get();
        store.findViewById(R.id.planYear).performClick();
        // The store finishes itself only after a purchase goes through.
        waitFor(store::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());

        // The store's result is delivered to the main screen by hand, as the framework would do.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(store).getResultIntent());
        idle();
        assertTrue(Hawk.get("is_subscribed", false));
        assertEquals(View.GONE, main.findViewById(R.id.subscriptions).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.subscriptionDetails).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.changeIcon).getVisibility());

        main.findViewById(R.id.subscriptionDetails).performClick();
        idle();
        // The stored start is a millisecond timestamp. The details page shows it as day/month/year
        // in the default locale.
        long start = Hawk.get("purchase_pay_list");
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(start),
                text(main, R.id.subscriptionStartDate));
        main.findViewById(R.id.backButton).performClick();
        idle();
        // Back closes only the details page: its views leave the hierarchy while the main screen
        // stays open.
        assertNull(main.findViewById(R.id.subscriptionStartDate));
        assertFalse(main.isFinishing());
    }

    @Test
    public void questionsAndInformationOpenFromSettings() {
        MainActivity main = openSettings();
        main.findViewById(R.id.questionsBtn).performClick();
        Intent questions = shadowOf(main).getNextStartedActivity();
        QuestionsActivity page = Robolectric.buildActivity(QuestionsActivity.class, questions).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://www.questions-site.example/qa-android/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        main.findViewById(R.id.informationBtn).performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        InfoActivity about = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
        assertEquals("5.3", text(about, R.id.infoVersion));
        about.findViewById(R.id.infoBack).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void subscriberChangesTheLauncherIcon() {
        // The icon row is shown only to subscribers, so the flag must be set before the screen is
        // built.
        Hawk.put("is_subscribed", true);
        MainActivity main = openSettings();
        main.findViewById(R.id.changeIcon).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ChangeIconActivity.class.getName(), opened.getComponent().getClassName());
        ChangeIconActivity icons = Robolectric.buildActivity(ChangeIconActivity.class, opened).setup().get();
        icons.findViewById(R.id.iconRed).performClick();

        PackageManager pm = icons.getPackageManager();
        // Enabling one launcher alias and disabling the other makes the launch intent resolve to
        // the enabled one.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName("gyoom.hammel", "gyoom.hammel.IconRed")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName("gyoom.hammel", "gyoom.hammel.IconBlack")));
        Intent launcher = pm.getLaunchIntentForPackage("gyoom.hammel");
        assertEquals("gyoom.hammel.IconRed", launcher.getComponent().getClassName());
    }

    @Test
    public void pushMessageIsShownAndItsTapOpensTheMainScreen() {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("gyoom.hammel");
        // The manifest must register the service for the messaging event action. Otherwise the
        // list is empty and get(0) throws.
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);

        // The extras use the gcm.notification.* keys of a Firebase notification message.
        event.putExtra("gcm.notification.title", "New version").putExtra("gcm.notification.body", "Update now");
        Robolectric.buildService(MyFirebaseMessagingService.class, event).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New version", shadowOf(shown).getContentTitle().toString());
        assertEquals("Update now", shadowOf(shown).getContentText().toString());
        // getSavedIntent exposes the intent wrapped inside the PendingIntent.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void consentLetsAdsLoadButNoAdIsServedAndNoPrivacyFormIsOffered() {
        MainActivity main = openSettings();
        MainViewModel model = new ViewModelProvider(main).get(MainViewModel.class);
        assertEquals(Boolean.TRUE, model.canLoadAds.getValue());
        // With no privacy options form available, the ad area stays hidden even though consent
        // allows loading.
        assertEquals(Boolean.FALSE, model.isUmpAvailable.getValue());
        assertEquals(View.GONE, main.findViewById(R.id.adsLayout).getVisibility());

        AdsManager.loadFolderInterstitialAd(main);
        idle();
        // The load runs to its end, but no ad is served, so the field stays null.
        assertNull(AdsManager.mFolderInterstitialAd);
    }

    /** Runs the main looper until the condition holds (work hops through a background thread). */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        // This is a wall-clock limit of 10 000 ms. At 20 ms of sleep per pass, that allows at most
        // about 500 passes.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // A stuck condition fails the test instead of hanging it.
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt is wrapped so the helper needs no throws clause and the test still
                // fails.
                throw new AssertionError(e);
            }
        }
    }
}
