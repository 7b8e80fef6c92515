package com.example.garterio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.garterio.util.DownloadUtilsKt;
import com.example.garterio.view.browser.BrowserActivity;
import com.example.garterio.view.browser.model.TapView;
import com.example.garterio.view.downloads.DownloadService;
import com.garterio.hammel.databinding.DialogCreateTapBinding;
import com.garterio.hammel.databinding.DialogSearchFilesBinding;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import localbackend.LocalBackend;

/**
 * The in-app browser, opened as the search tab's browser button opens it (a plain intent), on
 * pages served on 127.0.0.1. Robolectric's WebView renders nothing: the tests check what the
 * browser loads, keeps and hands on.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    private HttpServer server;
    private ServiceController<DownloadService> downloads;
    private String base;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port, so tests never clash on a fixed one; base is
        // built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every page's title is its own path, so each response shows which URL was asked for.
            byte[] page = ("<html><head><title>" + exchange.getRequestURI().getPath()
                    + "</title></head><body>page</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The system binds the browser to the download service; Robolectric is told which one.
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent(app, DownloadService.class);
        // The service is created and started here; the binder it returns is what the browser's
        // bindService receives below.
        downloads = Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName(app, DownloadService.class), downloads.get().onBind(service));
    }

    @After
    public void stop() {
        downloads.destroy();
        server.stop(0);
    }

    /**
     * setup runs create, start and resume; idle then runs whatever the activity posted to the main
     * looper.
     */
    private BrowserActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the address field and sends the keyboard's send action, as a user pressing Send would.
     */
    private static void type(BrowserActivity activity, String text) {
        activity.getBinding().password.setText(text);
        activity.getBinding().password.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
    }

    private static ShadowWebView web(BrowserActivity activity) {
        return shadowOf(activity.getBinding().customSwitch);
    }

    /**
     * The listener field is private, so it is read by reflection and called directly; Robolectric
     * cannot perform a swipe gesture.
     */
    private static void pullToRefresh(BrowserActivity activity) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.getBinding().cardView)).onRefresh();
    }

    @Test
    public void browseTypedLinkBackForwardHomeRefreshAndBarHidesOnScroll() throws Exception {
        Hawk.put("home_page_link_key", base + "/home");
        BrowserActivity activity = open();
        assertEquals(base + "/home", web(activity).getLastLoadedUrl());
        // The shadow WebView builds no history from loads, so each visited page is pushed by hand
        // before back and forward are tried.
        web(activity).pushEntryToHistory(base + "/home");

        type(activity, base + "/news");
        assertEquals(base + "/news", web(activity).getLastLoadedUrl());
        web(activity).pushEntryToHistory(base + "/news");

        // passtext goes back and export goes forward; settingstext loads the stored home page.
        activity.getBinding().passtext.performClick();
        assertEquals(base + "/home", activity.getBinding().customSwitch.getUrl());
        activity.getBinding().export.performClick();
        assertEquals(base + "/news", activity.getBinding().customSwitch.getUrl());

        activity.getBinding().settingstext.performClick();
        assertEquals(base + "/home", web(activity).getLastLoadedUrl());

        int reloads = web(activity).getReloadInvocations();
        activity.setLastPageLink(base + "/home");
        // Set to refreshing first, so the assertion after the pull shows the browser turned the
        // spinner off.
        activity.getBinding().cardView.setRefreshing(true);
        pullToRefresh(activity);
        assertEquals(reloads + 1, web(activity).getReloadInvocations());
        assertFalse(activity.getBinding().cardView.isRefreshing());
        assertEquals(base + "/home", activity.getBinding().password.getText().toString());

        // Scrolling down to 400 hides the bar and scrolling back up to 100 shows it again; the 300
        // ms idle lets delayed work run before each check.
        activity.getBinding().customSwitch.scrollTo(0, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, activity.getBinding().compresslayout.getVisibility());
        activity.getBinding().customSwitch.scrollTo(0, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, activity.getBinding().compresslayout.getVisibility());
    }

    @Test
    public void typedWordBecomesTheDefaultEngineSearch() {
        BrowserActivity activity = open();
        type(activity, "funny cats");
        // With no default_browser stored the search uses Google; the query is expected with its
        // space unencoded.
        assertEquals("https://www.google.com/search?q=funny cats", web(activity).getLastLoadedUrl());

        // Stored before the next open, so the new activity reads yahoo as its engine.
        Hawk.put("default_browser", "yahoo");
        activity = open();
        type(activity, "funny cats");
        assertEquals("https://search.yahoo.com/search?p=funny cats", web(activity).getLastLoadedUrl());
    }

    private static void answerTapDialog(BrowserActivity activity, String name) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("create_tap_dialog");
        assertNotNull("no tap dialog", dialog);
        DialogCreateTapBinding binding = DialogCreateTapBinding.bind(dialog.requireView());
        binding.nameInput.setText(name);
        binding.createBtn.performClick();
        idle();
    }

    private static View tapRow(BrowserActivity activity, int position) {
        RecyclerView list = activity.getBinding().compressSwitch;
        // A RecyclerView creates no view holders until measured and laid out; without this the
        // position lookup returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void addATapAndOpenIt() {
        BrowserActivity activity = open();
        type(activity, base + "/shop");
        // Set by hand because nothing renders, so no page event reports the address; the new tap
        // takes its URL from this value.
        activity.setLastPageLink(base + "/shop");

        activity.getBinding().settingslayout.performClick();
        idle();
        answerTapDialog(activity, "Shop");
        assertEquals(1, activity.getTapsAdapter().getTaps().size());
        TapView tap = activity.getTapsAdapter().getTaps().get(0);
        assertEquals("Shop", tap.getTapName());
        assertEquals(base + "/shop", tap.getTapUrl());

        // The home page is loaded first, so the last loaded URL changes to the shop only if
        // tapping the row opens it.
        activity.getBinding().settingstext.performClick();
        tapRow(activity, 0).performClick();
        assertEquals(base + "/shop", web(activity).getLastLoadedUrl());
    }

    /**
     * Picks an entry of the latest list dialog; in these tests entry 0 renames the tap and entry 1
     * deletes it.
     */
    private static void chooseOption(int which) {
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, which, which);
        idle();
    }

    /** The taps outlive the browser: each opening shows them as they were last added, renamed and deleted. */
    @Test
    public void aTapIsRenamedThenDeleted() {
        BrowserActivity activity = open();
        activity.getViewModel().addTap("Shop", base + "/shop");
        activity.getViewModel().addTap("News", base + "/news");
        idle();

        tapRow(activity, 0).performLongClick();
        chooseOption(0);
        idle();
        answerTapDialog(activity, "Market");
        assertEquals("Market", activity.getTapsAdapter().getTaps().get(0).getTapName());
        assertEquals(base + "/shop", activity.getTapsAdapter().getTaps().get(0).getTapUrl());

        // A fresh activity must show the renamed tap in its first position, followed by News.
        activity = open();
        assertEquals(Arrays.asList(new TapView("Market", base + "/shop"), new TapView("News", base + "/news")),
                activity.getTapsAdapter().getTaps());
        tapRow(activity, 0).performLongClick();
        chooseOption(1);
        idle();
        assertEquals(1, activity.getTapsAdapter().getTaps().size());
        assertEquals("News", activity.getTapsAdapter().getTaps().get(0).getTapName());
        // Another fresh opening shows only News, so the deletion was kept as well.
        assertEquals(Collections.singletonList(new TapView("News", base + "/news")), open().getTapsAdapter().getTaps());
    }

    /** A Wi-Fi network that reaches the internet. */
    private static void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the legacy NetworkInfo and the INTERNET capability of the active network are set,
        // so either API sees a connected Wi-Fi.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @Test
    public void downloadThisPageRunsTheExtractionScriptAndEnqueuesThePickedQuality() throws Exception {
        // The fixed seed gives the same bytes on every run, and the final comparison checks each
        // of the 40,000 bytes.
        byte[] clip = new byte[40_000];
        new Random(5).nextBytes(clip);
        server.createContext("/clips/holiday.mp4", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, clip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(clip);
            }
        });
        server.createContext("/watch", exchange -> {
            byte[] page = "<html><head><title>Holiday</title></head><body><video src=\"/clips/holiday.mp4\"></video></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            boolean head = exchange.getRequestMethod().equals("HEAD");
            // HEAD requests get headers only: -1 tells HttpServer to send no body.
            exchange.sendResponseHeaders(200, head ? -1 : page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (!head) out.write(page);
            }
        });
        LocalBackend backend = new LocalBackend(0);
        backend.start(5000, false);
        // Points the app at the local backend; the finally block clears it and stops the backend
        // even when an assertion fails.
        System.setProperty("hammel.backend", backend.address());
        try {
            onWifi();
            BrowserActivity activity = open();
            type(activity, base + "/watch");
            activity.getBinding().passwordlayout.performClick();

            // Extraction runs off the main thread, so the dialog is awaited by polling instead of
            // a single idle.
            waitFor("the quality dialog", () -> activity.getSupportFragmentManager()
                    .findFragmentByTag("search_files_dialog") != null);
            idle();
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("search_files_dialog");
            DialogSearchFilesBinding options = DialogSearchFilesBinding.bind(dialog.requireView());
            assertEquals("Holiday", options.titleContainer.getText().toString());
            options.optionsRecyclerview.measure(0, 0);
            options.optionsRecyclerview.layout(0, 0, 1000, 1000);
            assertEquals(1, options.optionsRecyclerview.getAdapter().getItemCount());
            options.optionsRecyclerview.getChildAt(0).performClick();

            // The expected file name comes from the page title "Holiday" and the clip's mp4 type.
            File arrived = new File(DownloadUtilsKt.getFinalDir(), "Holiday .mp4");
            waitFor("the download", () -> arrived.length() == clip.length);
            assertArrayEquals(clip, Files.readAllBytes(arrived.toPath()));
        } finally {
            System.clearProperty("hammel.backend");
            backend.stop();
        }
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Gives up after 30 s; each round idles the main looper so posted results are delivered,
        // then sleeps 20 ms.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void fileChooserFullscreenVideoAndCookiesForThePage() throws Exception {
        // The stored cookie JSON is later expected back unchanged through the page's JS interface.
        Hawk.put("cookies_key", "[{\"name\":\"sid\",\"domain\":\"127.0.0.1\",\"value\":\"42\"}]");
        BrowserActivity activity = open();
        WebView webView = activity.getBinding().customSwitch;
        WebChromeClient chrome = web(activity).getWebChromeClient();

        // The page asks for a file; the picked one goes back to it.
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        ValueCallback<Uri[]> callback = picked::set;
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        // Returning true means the browser took the callback; the picked file must reach it
        // through the activity result.
        assertTrue(chrome.onShowFileChooser(webView, callback, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"*/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return chooser; }
        }));
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        Uri file = Uri.parse("content://files/report.pdf");
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked.get()[0]);
        // The pending callback is cleared once answered, so a later chooser starts with none.
        assertNull(activity.getUploadMessage());

        // A video goes fullscreen and comes back.
        View video = new View(activity);
        AtomicReference<Boolean> hidden = new AtomicReference<>(false);
        chrome.onShowCustomView(video, () -> hidden.set(true));
        assertEquals(View.GONE, webView.getVisibility());
        // While the custom view shows, the WebView is hidden, the screen is landscape and the
        // video sits in a frame attached to the decor view.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(video.getParent().getParent(), activity.getWindow().getDecorView());
        chrome.onHideCustomView();
        assertTrue(hidden.get());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // After hiding, the video is either detached or its frame no longer hangs in the window.
        assertNull(video.getParent() == null ? null : ((FrameLayout) video.getParent()).getParent());

        // The page reads the stored cookies through the browser's JS interface.
        Object bridge = web(activity).getJavascriptInterface("Browser");
        assertEquals(Hawk.get("cookies_key"), bridge.getClass().getMethod("getBrowser").invoke(bridge));
    }
}
