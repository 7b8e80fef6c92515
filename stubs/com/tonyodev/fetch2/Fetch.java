/*
 * Stand-in for Fetch2's download manager (Fetch2 is not served by any registry here): downloads
 * over HttpURLConnection on a pool of as many threads as the configured concurrent limit, retries
 * each request up to its autoRetryMaxAttempts, pauses, resumes (from the start of the file),
 * retries failed downloads, removes downloads and groups, and reports to the listeners on the
 * main thread. Only the members the app calls.
 */
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fetch {
    private static FetchConfiguration defaultConfiguration;
    private static Fetch defaultInstance;

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AbstractFetchGroupListener> listeners = new CopyOnWriteArrayList<>();
    /** Every enqueued download by id, in enqueue order (guarded by this). */
    private final Map<Integer, DownloadInfo> downloads = new LinkedHashMap<>();

    /** Ids whose running transfer must stop (paused or removed). */
    private final Set<Integer> stopped = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    protected Fetch(FetchConfiguration configuration) {
        executor = Executors.newFixedThreadPool(Math.max(1, configuration.concurrentLimit));
    }

    public static synchronized void setDefaultInstanceConfiguration(FetchConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Fetch getDefaultInstance() {
        if (defaultInstance == null) {
            if (defaultConfiguration == null) {
                throw new IllegalStateException("Fetch.setDefaultInstanceConfiguration was not called");
            }
            defaultInstance = new FetchImpl(defaultConfiguration);
        }
        return defaultInstance;
    }

    public Fetch addListener(AbstractFetchGroupListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    public Fetch removeListener(AbstractFetchGroupListener listener) {
        listeners.remove(listener);
        return this;
    }

    public Fetch enqueue(List<Request> requests) {
        for (Request request : requests) {
            DownloadInfo info = new DownloadInfo(request);
            synchronized (this) {
                downloads.put(info.id, info);
            }
            report(info, Status.ADDED, (l, g) -> {
                l.onAdded(info);
                if (g != null) l.onAdded(info, g);
            });
            // Always false: this stub never waits for a network, while Fetch2 passes true when a
            // download does.
            report(info, Status.QUEUED, (l, g) -> {
                l.onQueued(info, false);
                if (g != null) l.onQueued(info, false, g);
            });
            executor.execute(() -> run(info));
        }
        return this;
    }

    public Fetch getDownloadsWithStatus(List<Status> statuses, Func<List<Download>> func) {
        List<Download> result = new ArrayList<>();
        synchronized (this) {
            for (DownloadInfo info : downloads.values()) {
                if (statuses.contains(info.status)) result.add(info);
            }
        }
        mainHandler.post(() -> func.call(result));
        return this;
    }

    /** The group ids of all downloads, 0 standing for those in no group. */
    public Fetch getAllGroupIds(Func<List<Integer>> func) {
        Set<Integer> ids = new TreeSet<>();
        synchronized (this) {
            for (DownloadInfo info : downloads.values()) ids.add(info.group);
        }
        mainHandler.post(() -> func.call(new ArrayList<>(ids)));
        return this;
    }

    public Fetch getFetchGroup(int groupId, Func<FetchGroup> func) {
        FetchGroup group;
        synchronized (this) {
            group = new FetchGroup(groupId, new ArrayList<>(downloads.values()));
        }
        mainHandler.post(() -> func.call(group));
        return this;
    }

    public synchronized List<Integer> idsOfGroup(Integer groupId) {
        List<Integer> ids = new ArrayList<>();
        for (DownloadInfo info : downloads.values()) {
            if (groupId != null && info.group == groupId) ids.add(info.id);
        }
        return ids;
    }

    private synchronized List<DownloadInfo> find(List<Integer> ids) {
        List<DownloadInfo> found = new ArrayList<>();
        for (Integer id : ids) {
            DownloadInfo info = downloads.get(id);
            if (info != null) found.add(info);
        }
        return found;
    }

    public Fetch pause(List<Integer> ids) {
        for (DownloadInfo info : find(ids)) {
            if (info.status != Status.DOWNLOADING && info.status != Status.QUEUED && info.status != Status.ADDED) continue;
            stopped.add(info.id);
            report(info, Status.PAUSED, (l, g) -> {
                l.onPaused(info);
                if (g != null) l.onPaused(info, g);
            });
        }
        return this;
    }

    public Fetch resume(List<Integer> ids) {
        for (DownloadInfo info : find(ids)) {
            if (info.status != Status.PAUSED) continue;
            start(info, (l, g) -> {
                l.onResumed(info);
                if (g != null) l.onResumed(info, g);
            });
        }
        return this;
    }

    /** Starts the failed downloads among ids again. */
    public Fetch retry(Func<Object> func, List<Integer> ids) {
        List<DownloadInfo> retried = new ArrayList<>();
        for (DownloadInfo info : find(ids)) {
            if (info.status != Status.FAILED) continue;
            info.error = null;
            retried.add(info);
            start(info, (l, g) -> {
                l.onQueued(info, false);
                if (g != null) l.onQueued(info, false, g);
            });
        }
        if (func != null) mainHandler.post(() -> func.call(retried));
        return this;
    }

    private void start(DownloadInfo info, Event event) {
        stopped.remove(info.id);
        report(info, Status.QUEUED, event);
        executor.execute(() -> run(info));
    }

    /** Forgets the download and stops it; its file stays. */
    public Fetch remove(int id) {
        List<DownloadInfo> found = find(java.util.Collections.singletonList(id));
        for (DownloadInfo info : found) {
            stopped.add(info.id);
            // Reports onDeleted, unlike Fetch2, whose remove calls onRemoved and keeps onDeleted
            // for delete, which also removes the file.
            report(info, Status.REMOVED, (l, g) -> {
                l.onDeleted(info);
                if (g != null) l.onDeleted(info, g);
            });
            synchronized (this) {
                downloads.remove(info.id);
            }
        }
        return this;
    }

    public Fetch removeGroup(int groupId) {
        for (Integer id : idsOfGroup(groupId)) remove(id);
        return this;
    }

    /** Thrown inside a transfer that was paused or removed. */
    private static final class StoppedException extends IOException {
    }

    private interface Event {
        void send(AbstractFetchGroupListener listener, FetchGroup group);
    }

    /** Sets the status and takes the group's state in one step, then tells the listeners. */
    private void report(DownloadInfo info, Status status, Event event) {
        FetchGroup group;
        synchronized (this) {
            info.status = status;
            group = info.group == 0 ? null : new FetchGroup(info.group, downloads.values());
        }
        mainHandler.post(() -> {
            for (AbstractFetchGroupListener listener : listeners) event.send(listener, group);
        });
    }

    private void run(DownloadInfo info) {
        for (int attempt = 0; ; attempt++) {
            try {
                if (stopped.contains(info.id)) return;
                info.status = Status.DOWNLOADING;
                download(info);
                report(info, Status.COMPLETED, (l, g) -> {
                    l.onCompleted(info);
                    if (g != null) l.onCompleted(info, g);
                });
                return;
            } catch (StoppedException e) {
                return;
            } catch (IOException | RuntimeException e) {
                if (stopped.contains(info.id)) return;
                if (attempt >= info.autoRetryMaxAttempts) {
                    Error error = new Error(e);
                    info.error = error;
                    report(info, Status.FAILED, (l, g) -> {
                        l.onError(info, error, e);
                        if (g != null) l.onError(info, error, e, g);
                    });
                    return;
                }
                report(info, Status.QUEUED, (l, g) -> {
                    l.onQueued(info, false);
                    if (g != null) l.onQueued(info, false, g);
                });
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }

    private void download(DownloadInfo info) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + info.url);
            info.total = connection.getContentLengthLong();
            info.downloaded = 0;
            File file = new File(info.file);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            long started = System.nanoTime();
            long reported = started;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (stopped.contains(info.id)) throw new StoppedException();
                    out.write(buffer, 0, n);
                    info.downloaded += n;
                    long now = System.nanoTime();
                    // Progress goes out every half second here; Fetch2's default interval is two
                    // seconds and can be configured.
                    if (now - reported >= 500_000_000L) {
                        reported = now;
                        long speed = info.downloaded * 1_000_000_000L / Math.max(1L, now - started);
                        long eta = info.total > 0 && speed > 0 ? (info.total - info.downloaded) * 1000L / speed : -1L;
                        report(info, Status.DOWNLOADING, (l, g) -> {
                            l.onProgress(info, eta, speed);
                            if (g != null) l.onProgress(info, eta, speed, g);
                        });
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
