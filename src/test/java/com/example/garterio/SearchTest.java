package com.example.garterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.garterio.view.MainActivity;
import com.example.garterio.view.downloads.DownloadService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import gyoom.hammel.R;
import localbackend.LocalBackend;

/**
 * The search tab against the local backend stand-in, with the media it finds served on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private LocalBackend backend;
    private HttpServer media;
    /** Path to content type and body served by the media server. */
    private final Map<String, Object[]> files = new HashMap<>();
    /** Path to the count of GET requests the media server had for it. */
    private final Map<String, Integer> gets = new java.util.concurrent.ConcurrentHashMap<>();
    /** The same for the other requests, such as the searches sent to this server. */
    private final Map<String, Integer> posts = new java.util.concurrent.ConcurrentHashMap<>();
    /** Holds the page that never answers until the test lets it go. */
    private final java.util.concurrent.CountDownLatch hang = new java.util.concurrent.CountDownLatch(1);
    private MainActivity main;
    private DownloadService downloadService;
    private org.robolectric.android.controller.ServiceController<DownloadService> serviceController;

    @Before
    public void startServers() throws Exception {
        FileProviderRoots.forget();
        backend = new LocalBackend(0);
        backend.start(5000, false);
        System.setProperty("hammel.backend", backend.address());
        media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        media.createContext("/", exchange -> {
            Object[] file = files.get(exchange.getRequestURI().getPath());
            if (exchange.getRequestMethod().equals("GET")) gets.merge(exchange.getRequestURI().getPath(), 1, Integer::sum);
            else posts.merge(exchange.getRequestURI().getPath(), 1, Integer::sum);
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            if (file[0] instanceof Integer) {
                // A status to answer instead of the file.
                exchange.sendResponseHeaders((Integer) file[0], -1);
                exchange.close();
                return;
            }
            if (file.length > 3 && exchange.getRequestMethod().equals("GET")) {
                if (file[3].equals("hang")) {
                    // A page that never answers its script's request.
                    try {
                        hang.await(60, java.util.concurrent.TimeUnit.SECONDS);
                    } catch (InterruptedException ignored) {
                    }
                } else {
                    // A page whose script request is sent on to a port where nothing listens.
                    exchange.getResponseHeaders().add("Location", (String) file[3]);
                    exchange.sendResponseHeaders(302, -1);
                }
                exchange.close();
                return;
            }
            byte[] body = (byte[]) file[1];
            long pause = file.length > 2 ? (Long) file[2] : 0L;
            exchange.getResponseHeaders().add("Content-Type", (String) file[0]);
            boolean head = exchange.getRequestMethod().equals("HEAD");
            if (head) exchange.getResponseHeaders().add("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(200, head ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int at = 0; !head && at < body.length; at += 16 * 1024) {
                    out.write(body, at, Math.min(16 * 1024, body.length - at));
                    out.flush();
                    if (pause > 0) Thread.sleep(pause);
                }
            } catch (InterruptedException | java.io.IOException ignored) {
                // the client went away (a paused download)
            }
        });
        media.start();
    }

    @After
    public void stopServers() {
        if (serviceController != null) serviceController.destroy();
        System.clearProperty("hammel.backend");
        backend.stop();
        media.stop(0);
    }

    private String serve(String path, String type, byte[] body) {
        files.put(path, new Object[]{type, body});
        return "http://127.0.0.1:" + media.getAddress().getPort() + path;
    }

    /** A file sent in 16 KB pieces, pauseMs apart. */
    private String serveSlowly(String path, String type, byte[] body, long pauseMs) {
        files.put(path, new Object[]{type, body, pauseMs});
        return "http://127.0.0.1:" + media.getAddress().getPort() + path;
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the main screen with media access granted and opens the given tab. */
    private void openTab(int tab) {
        Application app = RuntimeEnvironment.getApplication();
        // A Wi-Fi network that reaches the internet.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO);
        if (main == null) {
            // The system binds the screens to the download service; Robolectric is told which one.
            Intent intent = new Intent(app, DownloadService.class);
            serviceController = Robolectric.buildService(DownloadService.class, intent).create();
            downloadService = serviceController.get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app, DownloadService.class), downloadService.onBind(intent));
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void search(String link) {
        ((EditText) main.findViewById(R.id.link_text)).setText(link);
        main.findViewById(R.id.search_btn).performClick();
    }

    private RecyclerView options() {
        return main.findViewById(R.id.options_recyclerview);
    }

    @Test
    public void typedLinkShowsItsMediaOptions() throws Exception {
        String link = serve("/clips/holiday.mp4", "video/mp4", new byte[123_456]);
        openTab(R.id.search);
        search(link);

        waitFor("the options grid", () -> options().getVisibility() == View.VISIBLE);
        RecyclerView grid = options();
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        View row = grid.getChildAt(0);
        assertNotNull(row);
        assertEquals("holiday.mp4", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("0.12 MB", ((TextView) row.findViewById(R.id.size)).getText().toString());
        assertEquals("holiday", ((TextView) main.findViewById(R.id.title_container)).getText().toString());
    }

    @Test
    public void emptyFieldSearchesTheCopiedLinkOrSaysItIsInvalid() throws Exception {
        String link = serve("/song.mp3", "audio/mpeg", new byte[2048]);
        openTab(R.id.search);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);

        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "not a link"));
        search("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.invalid_link), ShadowToast.getTextOfLatestToast());

        clipboard.setPrimaryClip(ClipData.newPlainText("copied", link));
        search("");
        waitFor("the options grid", () -> options().getVisibility() == View.VISIBLE);
        assertEquals(link, ((EditText) main.findViewById(R.id.link_text)).getText().toString());
        assertEquals(1, options().getAdapter().getItemCount());
    }

    /** Searches the link and taps its first option in the grid. */
    private void downloadFirstOption(String link) throws Exception {
        search(link);
        waitFor("the options grid", () -> options().getVisibility() == View.VISIBLE
                && options().getAdapter().getItemCount() > 0);
        RecyclerView grid = options();
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView downloads() {
        RecyclerView list = main.findViewById(R.id.downloads_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The downloads row named rowName (earlier tests' downloads stay in Fetch), or null. */
    private View row() {
        RecyclerView list = downloads();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.downloadName)).getText().toString().equals(rowName)) return row;
        }
        return null;
    }

    private String rowName;

    /** The text of a view in the row, or "" while there is no row. */
    private String rowText(int id) {
        View row = row();
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    private View rowView(int id) {
        return row().findViewById(id);
    }

    @Test
    public void choosingAnOptionDownloadsTheFileOnce() throws Exception {
        byte[] body = new byte[200_000];
        new java.util.Random(3).nextBytes(body);
        String link = serve("/media/concert.mp4", "video/mp4", body);
        openTab(R.id.search);
        java.util.concurrent.atomic.AtomicInteger completions = new java.util.concurrent.atomic.AtomicInteger();
        com.tonyodev.fetch2.Fetch.getDefaultInstance().addListener(new com.tonyodev.fetch2.AbstractFetchGroupListener() {
            @Override
            public void onCompleted(com.tonyodev.fetch2.Download download) {
                if (download.url.equals(link)) completions.incrementAndGet();
            }
        });
        downloadFirstOption(link);
        assertEquals(main.getString(R.string.link_added_to_downloads), ShadowToast.getTextOfLatestToast());

        java.io.File arrived = new java.io.File(com.example.garterio.util.DownloadUtilsKt.getFinalDir(), "concert .mp4");
        waitFor("the downloaded file", arrived::exists);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, completions.get());
        assertTrue(java.util.Arrays.equals(body, java.nio.file.Files.readAllBytes(arrived.toPath())));
    }

    @Test
    public void downloadsTabPausesResumesOpensAndDeletes() throws Exception {
        String link = serveSlowly("/long/lecture.mp4", "video/mp4", new byte[1_200_000], 40);
        openTab(R.id.search);
        downloadFirstOption(link);
        openTab(R.id.downloads);

        rowName = "lecture .mp4";
        waitFor("the download in progress", () -> rowText(R.id.downloadStatus).equals(main.getString(R.string.downloading_status))
                && !rowText(R.id.downloadSpeed).isEmpty());
        assertTrue(rowText(R.id.progress_text).startsWith("%"));
        assertTrue(!rowText(R.id.timeRemaining).isEmpty());

        rowView(R.id.pauseDownload).performClick();
        waitFor("the pause", () -> rowText(R.id.downloadStatus).equals(main.getString(R.string.paused_status)));
        assertEquals(View.VISIBLE, rowView(R.id.resumeDownload).getVisibility());

        rowView(R.id.resumeDownload).performClick();
        waitFor("the finished download", () -> rowText(R.id.downloadStatus).equals(main.getString(R.string.completed_status)));

        row().performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull("the file was not opened", opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("video/*", opened.getType());

        int rows = downloads().getAdapter().getItemCount();
        row().performLongClick();
        androidx.appcompat.app.AlertDialog dialog =
                (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows - 1, downloads().getAdapter().getItemCount());
        assertEquals(null, row());
    }

    @Test
    public void failedDownloadIsRetried() throws Exception {
        String link = serve("/flaky/talk.mp3", "audio/mpeg", new byte[50_000]);
        openTab(R.id.search);
        search(link);
        waitFor("the options grid", () -> options().getVisibility() == View.VISIBLE);
        files.put("/flaky/talk.mp3", new Object[]{503});
        RecyclerView grid = options();
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        openTab(R.id.downloads);
        rowName = "talk .mp3";

        waitFor("the failure", () -> rowText(R.id.downloadStatus).equals(main.getString(R.string.faild_status)));
        assertEquals(View.VISIBLE, rowView(R.id.retryDownload).getVisibility());

        serve("/flaky/talk.mp3", "audio/mpeg", new byte[50_000]);
        rowView(R.id.retryDownload).performClick();
        waitFor("the retried download", () -> rowText(R.id.downloadStatus).equals(main.getString(R.string.completed_status)));
    }

    private static byte[] html(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void pageLinkRunsTheExtractionScript() throws Exception {
        serve("/shows/episode.mp4", "video/mp4", new byte[4096]);
        String page = serve("/shows/index.html", "text/html",
                html("<html><head><title>Show</title></head><body><video src=\"episode.mp4\"></video></body></html>"));
        openTab(R.id.search);
        search(page);

        waitFor("the options grid", () -> options().getVisibility() == View.VISIBLE);
        RecyclerView grid = options();
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals("episode.mp4", ((TextView) grid.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Show", ((TextView) main.findViewById(R.id.title_container)).getText().toString());
        // The script's fetch of the page is sent once.
        assertEquals(1, (int) gets.get("/shows/index.html"));
    }

    @Test
    public void scriptThatFailsOrNeverAnswersEndsTheSearch() throws Exception {
        files.put("/broken.html", new Object[]{"text/html", html("<html></html>"), 0L, "http://127.0.0.1:1/"});
        files.put("/silent.html", new Object[]{"text/html", html("<html></html>"), 0L, "hang"});
        String base = "http://127.0.0.1:" + media.getAddress().getPort();
        openTab(R.id.search);

        search(base + "/broken.html");
        waitFor("the error message", () -> main.getString(R.string.invalid_search_response).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.progress_bar).getVisibility());

        ShadowToast.reset();
        search(base + "/silent.html");
        waitFor("the script to start", () -> main.findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(120));
        assertEquals(main.getString(R.string.invalid_search_response), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.progress_bar).getVisibility());

        // Let go, the request fails and its error shows here rather than in a later test.
        ShadowToast.reset();
        hang.countDown();
        waitFor("the late error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(main.findViewById(R.id.search_btn).isClickable());
    }

    /** Waits for the searches that reached the media server to number times, then for any late one. */
    private void searched(int times) throws InterruptedException {
        waitFor("the search", () -> posts.getOrDefault("/star/index.php", 0) >= times);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(times, (int) posts.getOrDefault("/star/index.php", 0));
    }

    @Test
    public void aLinkIsSearchedOnceWhenPastedOrSharedAndNotWhileTyped() throws Exception {
        openTab(R.id.search);
        System.setProperty("hammel.backend", "http://127.0.0.1:" + media.getAddress().getPort());
        EditText field = main.findViewById(R.id.link_text);
        for (char letter : "https://clips.example/typed".toCharArray()) field.append(String.valueOf(letter));
        searched(0);

        field.setText("");
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("copied", "https://clips.example/pasted"));
        field.onTextContextMenuItem(android.R.id.paste);
        searched(1);

        field.setText("");
        com.orhanobut.hawk.Hawk.put("android.intent.extra.TEXT", new java.util.ArrayList<>(java.util.List.of("https://clips.example/shared")));
        new androidx.lifecycle.ViewModelProvider(main).get(com.example.garterio.view.MainViewModel.class).sharedLink.postValue(true);
        searched(2);
        assertEquals("https://clips.example/shared", field.getText().toString());
    }

    private static byte[] transportStream(java.io.File dir, String name, String colour) throws Exception {
        java.io.File out = new java.io.File(dir, name);
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "color=c=" + colour + ":s=32x32:d=1:r=5",
                "-f", "mpegts", out.getAbsolutePath()).redirectErrorStream(true).start();
        ffmpeg.getInputStream().readAllBytes();
        assertEquals(0, ffmpeg.waitFor());
        return java.nio.file.Files.readAllBytes(out.toPath());
    }

    @Test
    public void multiPartDownloadIsMergedOnce() throws Exception {
        java.io.File dir = java.nio.file.Files.createTempDirectory("parts").toFile();
        serve("/film/part1.ts", "video/mp2t", transportStream(dir, "part1.ts", "red"));
        serve("/film/part2.ts", "video/mp2t", transportStream(dir, "part2.ts", "blue"));
        String page = serve("/film/watch.html", "text/html", html("<html><head><title>Film</title></head><body>"
                + "<a href=\"part1.ts\">1</a><a href=\"part2.ts\">2</a></body></html>"));
        openTab(R.id.search);
        downloadFirstOption(page);
        openTab(R.id.downloads);

        waitFor("the merge", () -> main.getString(R.string.file_mereged_successfully).equals(ShadowToast.getTextOfLatestToast()));
        java.io.File finalDir = com.example.garterio.util.DownloadUtilsKt.getFinalDir();
        java.io.File merged = new java.io.File(finalDir, "Film.ts");
        assertTrue("no merged file", merged.exists());
        assertEquals(1, finalDir.listFiles((d, name) -> name.startsWith("Film")).length);
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                merged.getAbsolutePath()).start();
        double seconds = Double.parseDouble(new String(probe.getInputStream().readAllBytes()).trim());
        assertTrue("merged " + seconds + " s", seconds > 1.5);
    }

    /** Settings post the browser icon choice as the text they store; the search tab reads it on its next visit. */
    @Test
    public void browserIconHiddenInSettingsIsGoneFromTheSearchTab() {
        openTab(R.id.settings);
        main.findViewById(R.id.toggleVisibilityBrowserBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getListView().performItemClick(null, 0, 0);
        openTab(R.id.search);
        assertEquals(View.GONE, main.findViewById(R.id.earth_image).getVisibility());
    }

    @Test
    public void serverMessageAndUpdatePromptAndCountry() throws Exception {
        backend.setMessage("News", "A new version is out", "https://news.example/", 6.0, "Update the app?");
        openTab(R.id.search);

        waitFor("the message", () -> main.findViewById(R.id.message_container).getVisibility() == View.VISIBLE);
        assertEquals("News", ((TextView) main.findViewById(R.id.title_container)).getText().toString());
        assertEquals("A new version is out", ((TextView) main.findViewById(R.id.message_txt)).getText().toString());
        waitFor("the country", () -> com.orhanobut.hawk.Hawk.contains("country"));
        String code = LocalBackend.countryCode();
        assertEquals(code.equals("1") ? "us" : code.equals("2") ? "eu" : "ns", com.orhanobut.hawk.Hawk.get("country"));

        androidx.appcompat.app.AlertDialog update =
                (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no update prompt", update);
        update.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
    }
}
