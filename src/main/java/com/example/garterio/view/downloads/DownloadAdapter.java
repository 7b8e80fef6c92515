/*
 * Binds a list of download rows, each either a single Fetch download or a download group, into
 * download_row cards showing name, size, status, time left, speed and percent progress, and wires
 * the row's buttons to actions. Every action goes through adapterActions, which is cast to
 * DownloadsFragment, to reach its DownloadService and Fetch instance for pause, resume and retry,
 * after moving the service to the foreground. Opening a row looks up a stored file path in Hawk
 * under the download or group id as a string. For groups, a missing file can start a merge job and
 * mark the row as merging through setGroupMerging. The adapter only reads the public downloads
 * list, apart from flipping ffmpegRunning, so whoever changes that list must also notify the
 * adapter.
 */
package com.example.garterio.view.downloads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import com.example.garterio.helper.FileUtil;

import com.example.garterio.helper.OpenFile;
import com.example.garterio.util.DownloadUtilsKt;
import com.example.garterio.view.downloads.model.FFmpegWorkerModel;
import com.garterio.hammel.databinding.DownloadRowBinding;
import com.orhanobut.hawk.Hawk;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2.fetch.FetchImpl$$ExternalSyntheticLambda2;
import com.tonyodev.fetch2.fetch.FetchImpl$pauseDownloads$1$1;
import com.tonyodev.fetch2.model.FetchGroupInfo;
import com.tonyodev.fetch2core.FetchCoreUtils;

import gyoom.hammel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder casts each holder back to the nested
 * ViewHolder.
 */
public final class DownloadAdapter extends RecyclerView.Adapter {
    /**
     * Supplies the network checks and every status, ETA and speed string built during binding.
     */
    public final Context context;
    /**
     * Called right after a long press asks for the delete dialog, not after the user answers it;
     * when null, the long press only asks for the dialog.
     */
    public Function0 onRefreshDownloads;
    /**
     * Row i on screen is element i here; the list starts empty and getItemCount reads its size
     * directly.
     */
    public List<DownloadData> downloads;
    /**
     * While null, every click and long-press action does nothing beyond the connection check. When
     * set, it must be a DownloadsFragment, because every use casts it to that type.
     */
    public AdapterActions adapterActions;

    public DownloadAdapter(FragmentActivity context) {
        this.context = context;
        this.downloads = new ArrayList();
    }

    /**
     * Returns true only when the device is both on Wi-Fi and has a usable network, so a connection
     * without Wi-Fi counts as offline here. On false it shows a short toast, but only if actions
     * are attached.
     */
    public final boolean hasInternetConnection() {
        Context context = this.context;
        if (FetchCoreUtils.isOnWiFi(context) && FetchCoreUtils.isNetworkAvailable(context)) {
            return true;
        }
        AdapterActions adapterActions = this.adapterActions;
        if (adapterActions != null) {
            DownloadsFragment downloadsFragment = (DownloadsFragment) adapterActions;
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(downloadsFragment.requireActivity(), R.string.check_internet_connection, 0).show();
        }
        return false;
    }

    /**
     * Returns true to consume the long press only after the connection check passes; offline it
     * returns false and requests no dialog. The dialog gets the download id with isGroup false, or
     * the group id with true.
     */
    private boolean onItemLongClick(DownloadData downloadData) {
        if (!this.hasInternetConnection()) {
            return false;
        }
        Download download = downloadData.download;
        if (download != null) {
            AdapterActions adapterActions = this.adapterActions;
            if (adapterActions != null) {
                ((DownloadsFragment) adapterActions).deleteConfirmationDialog(((DownloadInfo) download).id, false);
            }
            Function0 function0 = this.onRefreshDownloads;
            if (function0 != null) {
                function0.invoke();
            }
        } else {
            AdapterActions adapterActions = this.adapterActions;
            if (adapterActions != null) {
                FetchGroupInfo fetchGroupInfo = downloadData.downloadGroup;
                Intrinsics.checkNotNull(fetchGroupInfo);
                ((DownloadsFragment) adapterActions).deleteConfirmationDialog(fetchGroupInfo.id, true);
            }
            Function0 function0 = this.onRefreshDownloads;
            if (function0 != null) {
                function0.invoke();
            }
        }
        return true;
    }

    /**
     * Reads the path stored in Hawk under the download id, e.g. id 42 uses key "42", and opens it
     * if the file exists. If no key is stored, the tap does nothing at all. If the file is gone or
     * opening throws, the file_not_found toast is shown instead.
     */
    private void openDownload(DownloadData downloadData) {
        AdapterActions adapterActions = this.adapterActions;
        if (adapterActions != null) {
            Download download = downloadData.download;
            Intrinsics.checkNotNull(download);
            DownloadsFragment downloadsFragment = (DownloadsFragment) adapterActions;
            DownloadInfo info = (DownloadInfo) download;
            String keyDownloadId = String.valueOf(info.id);
            // The same string key is used both for the contains check and for the get.
            if (Hawk.contains(keyDownloadId)) {
                String keyLocalFile = String.valueOf(info.id);
                String path = (String) Hawk.get(keyLocalFile);
                if (new File(path).exists()) {
                    try {
                        // The return skips the toast below, so the toast is reached only on
                        // failure or a missing file.
                        OpenFile.openFile(downloadsFragment.requireActivity(), new File(path));
                        return;
                    } catch (Exception e) {
                        // a file that cannot be opened is reported as not found below
                    }
                } else {
                    Log.e(downloadsFragment.TAG, "File not found " + path);
                }
                // The Kotlin helper always throws, so the throw null after it is never reached. It
                // only marks the branch as ending.
                Context context = downloadsFragment.attachedContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("attachedContext");
                    throw null;
                }
                String string = context.getString(R.string.file_not_found);
                FileUtil.toast(downloadsFragment, string);
            }
        }
    }

    /**
     * Looks up the group id in Hawk in the same way. With a stored path whose file exists, it
     * opens the file. Otherwise, if a merge job model exists for the group, it starts the worker
     * and marks the row as merging; if not, it shows file_not_found. Only the stored-but-missing
     * case deletes the key, so the next tap takes the no-key path.
     */
    private void openGroup(DownloadData downloadData) {
        AdapterActions adapterActions = this.adapterActions;
        if (adapterActions != null) {
            FetchGroupInfo downloadGroup = downloadData.downloadGroup;
            Intrinsics.checkNotNull(downloadGroup);
            DownloadsFragment downloadsFragment = (DownloadsFragment) adapterActions;
            int id = downloadGroup.id;
            String keyDownloadId = String.valueOf(id);
            // Tracks whether a merge job was started, so that the not-found toast is skipped in
            // that case.
            boolean merging = false;
            if (Hawk.contains(keyDownloadId)) {
                Log.e(downloadsFragment.TAG, "File Found");
                String keyLocalFile = String.valueOf(id);
                String url = (String) Hawk.get(keyLocalFile);
                Log.e(downloadsFragment.TAG, "File URL " + url);
                if (new File(url).exists()) {
                    OpenFile.openFile(downloadsFragment.requireActivity(), new File(url));
                } else {
                    Log.e(downloadsFragment.TAG, "File is deleted");
                    // A stored path whose file no longer exists can still be rebuilt, if a merge
                    // job for this group id is known.
                    FFmpegWorkerModel fFmpegWorkerModel = DownloadUtilsKt.getFFmpegWorkerModel(id);
                    if (fFmpegWorkerModel != null) {
                        Log.d(downloadsFragment.TAG, "Clicked: FFmpegWorkerModel: " + fFmpegWorkerModel);
                        DownloadUtilsKt.startFFmpegWorker(downloadsFragment.requireContext(), id);
                        // The merging flag is set through the fragment's adapter field. That
                        // throws if the field is not initialized yet, and by then the worker has
                        // already been started.
                        DownloadAdapter downloadAdapter = downloadsFragment.adapter;
                        if (downloadAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        downloadAdapter.setGroupMerging(id, true);
                        merging = true;
                    }
                    if (!merging) {
                        Context context = downloadsFragment.attachedContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("attachedContext");
                            throw null;
                        }
                        String string = context.getString(R.string.file_not_found);
                        FileUtil.toast(downloadsFragment, string);
                    }
                    // Drops the stale path whether or not a merge job started, so Hawk never
                    // points at the deleted file again.
                    Hawk.delete(String.valueOf(id));
                }
            } else {
                Log.e(downloadsFragment.TAG, "File not Found");
                FFmpegWorkerModel fFmpegWorkerModel = DownloadUtilsKt.getFFmpegWorkerModel(id);
                if (fFmpegWorkerModel != null) {
                    Log.d(downloadsFragment.TAG, "Clicked: FFmpegWorkerModel: " + fFmpegWorkerModel);
                    DownloadAdapter downloadAdapter = downloadsFragment.adapter;
                    if (downloadAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // In this branch the row is flagged as merging before the worker starts, the
                    // reverse of the order in the branch above.
                    downloadAdapter.setGroupMerging(id, true);
                    DownloadUtilsKt.startFFmpegWorker(downloadsFragment.requireContext(), id);
                    merging = true;
                }
                if (!merging) {
                    Context context = downloadsFragment.attachedContext;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("attachedContext");
                        throw null;
                    }
                    String string = context.getString(R.string.file_not_found);
                    FileUtil.toast(downloadsFragment, string);
                }
            }
        }
    }

    // mode 0 pauses the download, mode 1 resumes it
    private void pauseOrResumeDownload(DownloadData downloadData, int callbackId, int mode) {
        // Works only online, with actions attached and a non-null download; a missing
        // DownloadService makes the tap do nothing. The pause button passes callback id 1 and the
        // resume button passes 2.
        if (this.hasInternetConnection()) {
            AdapterActions adapterActions = this.adapterActions;
            if (adapterActions != null) {
                Download download = downloadData.download;
                Intrinsics.checkNotNull(download);
                DownloadService downloadService = ((DownloadsFragment) adapterActions).downloadService;
                if (downloadService != null) {
                    int id = ((DownloadInfo) download).id;
                    // Moves the service to the foreground before any request is posted. If it is
                    // already there, nothing is done.
                    if (!downloadService.isServiceRunningInForeground) {
                        downloadService.switchToForegroundService();
                    }
                    // The null check reads the fetch field, while the call below uses getFetch().
                    // If the field is null, nothing is posted, but the foreground switch has
                    // already happened.
                    if (downloadService.fetch != null) {
                        FetchImpl fetch = (FetchImpl) downloadService.getFetch();
                        List ids = CollectionsKt.listOf(Integer.valueOf(id));
                        // The callback object carries only the id it was built with, so the pause
                        // and resume requests can be told apart.
                        FetchImpl$$ExternalSyntheticLambda2 callback = new FetchImpl$$ExternalSyntheticLambda2(callbackId);
                        // Posting while holding fetch.lock serializes this with any other code
                        // that synchronizes on the same lock.
                        synchronized (fetch.lock) {
                            // Passes the one-id list and no group id. The group variant below does
                            // the reverse, passing no id list and a group id, and mode picks pause
                            // or resume.
                            fetch.handlerWrapper.post(new FetchImpl$pauseDownloads$1$1(ids, fetch, null, callback, mode));
                        }
                    }
                }
            }
        }
    }

    // mode 0 pauses the group, mode 1 resumes it
    private void pauseOrResumeGroup(DownloadData downloadData, int mode) {
        // Follows the same gate order as the single-download version: connection, then actions,
        // then group present, then service present, then foreground switch, then fetch present.
        if (this.hasInternetConnection()) {
            AdapterActions adapterActions = this.adapterActions;
            if (adapterActions != null) {
                FetchGroupInfo fetchGroupInfo = downloadData.downloadGroup;
                Intrinsics.checkNotNull(fetchGroupInfo);
                DownloadService downloadService = ((DownloadsFragment) adapterActions).downloadService;
                if (downloadService != null) {
                    if (!downloadService.isServiceRunningInForeground) {
                        downloadService.switchToForegroundService();
                    }
                    if (downloadService.fetch != null) {
                        FetchImpl fetch = (FetchImpl) downloadService.getFetch();
                        // Boxed, because the request takes a nullable group id; the
                        // single-download version passes null in this position.
                        Integer id = fetchGroupInfo.id;
                        synchronized (fetch.lock) {
                            // Posts no id list and no callback, so the whole group identified by
                            // id is paused or resumed.
                            fetch.handlerWrapper.post(new FetchImpl$pauseDownloads$1$1(null, fetch, id, null, mode));
                        }
                    }
                }
            }
        }
    }

    /**
     * Retries one download with callback id 0, behind the same connection, actions, service and
     * fetch checks as pause and resume.
     */
    private void retryDownload(DownloadData downloadData) {
        if (this.hasInternetConnection()) {
            AdapterActions adapterActions = this.adapterActions;
            if (adapterActions != null) {
                Download download = downloadData.download;
                Intrinsics.checkNotNull(download);
                DownloadService downloadService = ((DownloadsFragment) adapterActions).downloadService;
                if (downloadService != null) {
                    int id = ((DownloadInfo) download).id;
                    if (!downloadService.isServiceRunningInForeground) {
                        downloadService.switchToForegroundService();
                    }
                    if (downloadService.fetch != null) {
                        FetchImpl fetch = (FetchImpl) downloadService.getFetch();
                        List ids = CollectionsKt.listOf(Integer.valueOf(id));
                        fetch.retry(new FetchImpl$$ExternalSyntheticLambda2(0), ids);
                    }
                }
            }
        }
    }

    /**
     * Collects the id of every download in the group, in group order and including completed ones,
     * e.g. downloads 5, 6 and 7 give [5, 6, 7]. It then retries them all at once with no callback.
     */
    private void retryGroup(DownloadData downloadData) {
        if (this.hasInternetConnection()) {
            AdapterActions adapterActions = this.adapterActions;
            if (adapterActions != null) {
                FetchGroupInfo downloadGroupInfo = downloadData.downloadGroup;
                Intrinsics.checkNotNull(downloadGroupInfo);
                DownloadService downloadService = ((DownloadsFragment) adapterActions).downloadService;
                if (downloadService != null) {
                    List downloadList = downloadGroupInfo.downloads;
                    // Sized to the group up front, since the list gets exactly one id per
                    // download.
                    ArrayList ids = new ArrayList(downloadList.size());
                    for (Object item : downloadList) {
                        ids.add(Integer.valueOf(((DownloadInfo) item).id));
                    }
                    if (!downloadService.isServiceRunningInForeground) {
                        downloadService.switchToForegroundService();
                    }
                    // The id list is built even when fetch turns out to be null, in which case it
                    // is simply dropped.
                    if (downloadService.fetch != null) {
                        ((FetchImpl) downloadService.getFetch()).retry(null, ids);
                    }
                }
            }
        }
    }

    /**
     * Single-download rows bind this to fileNotReady. With no group set, the lookup uses merge job id 0.
     * The worker is started with the group_id stored in the found model.
     */
    private void startMerging(DownloadData downloadData) {
        // No connection check and no merging flag here, unlike openGroup. The row keeps its
        // current look until the downloads list is refreshed.
        AdapterActions adapterActions = this.adapterActions;
        if (adapterActions != null) {
            FetchGroupInfo fetchGroupInfo = downloadData.downloadGroup;
            // For a group with id 12, this looks up the model under 12.
            FFmpegWorkerModel fFModel = DownloadUtilsKt.getFFmpegWorkerModel(fetchGroupInfo != null ? fetchGroupInfo.id : 0);
            if (fFModel != null) {
                DownloadUtilsKt.startFFmpegWorker(((DownloadsFragment) adapterActions).requireContext(), fFModel.group_id);
            }
        }
    }

    /**
     * Ignores viewType, since every row uses the same download_row layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view is inflated with attachToRoot false because RecyclerView adds the row to the
        // parent itself.
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_row, parent, false);
        // missingId is set to each id just before its lookup, so when a lookup fails it already
        // names the view that was not found.
        int missingId = R.id.completed_download;
        ImageView completedDownload = (ImageView) ViewBindings.findChildViewById(inflate, R.id.completed_download);
        if (completedDownload != null) {
            missingId = R.id.downloadName;
            TextView downloadName = (TextView) ViewBindings.findChildViewById(inflate, R.id.downloadName);
            if (downloadName != null) {
                missingId = R.id.downloadProgress;
                ProgressBar downloadProgress = (ProgressBar) ViewBindings.findChildViewById(inflate,
                        R.id.downloadProgress);
                if (downloadProgress != null) {
                    missingId = R.id.download_size;
                    TextView downloadSize = (TextView) ViewBindings.findChildViewById(inflate, R.id.download_size);
                    if (downloadSize != null) {
                        missingId = R.id.downloadSpeed;
                        TextView downloadSpeed = (TextView) ViewBindings.findChildViewById(inflate, R.id.downloadSpeed);
                        if (downloadSpeed != null) {
                            missingId = R.id.downloadStatus;
                            TextView downloadStatus = (TextView) ViewBindings.findChildViewById(inflate, R.id.downloadStatus);
                            if (downloadStatus != null) {
                                missingId = R.id.file_not_ready;
                                ImageView fileNotReady = (ImageView) ViewBindings.findChildViewById(inflate, R.id.file_not_ready);
                                if (fileNotReady != null) {
                                    missingId = R.id.merging_progress;
                                    ProgressBar mergingProgress = (ProgressBar) ViewBindings.findChildViewById(inflate,
                                            R.id.merging_progress);
                                    if (mergingProgress != null) {
                                        missingId = R.id.pauseDownload;
                                        ImageView pauseDownload = (ImageView) ViewBindings.findChildViewById(inflate,
                                                R.id.pauseDownload);
                                        if (pauseDownload != null) {
                                            missingId = R.id.progress_container;
                                            LinearLayout progressContainer = (LinearLayout) ViewBindings.findChildViewById(inflate,
                                                    R.id.progress_container);
                                            if (progressContainer != null) {
                                                missingId = R.id.progress_text;
                                                TextView progressText = (TextView) ViewBindings.findChildViewById(inflate,
                                                        R.id.progress_text);
                                                if (progressText != null) {
                                                    missingId = R.id.resumeDownload;
                                                    ImageView resumeDownload = (ImageView) ViewBindings.findChildViewById(inflate,
                                                            R.id.resumeDownload);
                                                    if (resumeDownload != null) {
                                                        missingId = R.id.retryDownload;
                                                        ImageView retryDownload = (ImageView) ViewBindings.findChildViewById(inflate,
                                                                R.id.retryDownload);
                                                        if (retryDownload != null) {
                                                            missingId = R.id.timeRemaining;
                                                            TextView timeRemaining = (TextView) ViewBindings.findChildViewById(inflate,
                                                                    R.id.timeRemaining);
                                                            if (timeRemaining != null) {
                                                                // The layout root must be a CardView, or this cast
                                                                // throws. The views are passed in the order the
                                                                // binding constructor expects.
                                                                DownloadRowBinding binding = new DownloadRowBinding((CardView) inflate, completedDownload,
                                                                        downloadName, downloadProgress, downloadSize, downloadSpeed,
                                                                        downloadStatus, fileNotReady, mergingProgress, pauseDownload,
                                                                        progressContainer, progressText, resumeDownload,
                                                                        retryDownload, timeRemaining);
                                                                return new ViewHolder(binding);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full package:id/name
        // form for the error message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Holders are recycled, so the merging spinner and all five action icons are hidden first.
     * Then exactly one path sets them again: the single path when download is set, and the group
     * path otherwise. Click listeners are replaced on each bind and capture this position's
     * DownloadData.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        DownloadData downloadData = (DownloadData) this.downloads.get(position);
        // Stays null unless one of the progress branches below assigns it.
        Integer progressValue = null;
        ((ProgressBar) viewHolder.binding.mergingProgress).setVisibility(View.GONE);
        ((ImageView) viewHolder.binding.resumeDownload).setVisibility(View.GONE);
        ((ImageView) viewHolder.binding.pauseDownload).setVisibility(View.GONE);
        ((ImageView) viewHolder.binding.retryDownload).setVisibility(View.GONE);
        ((ImageView) viewHolder.binding.completedDownload).setVisibility(View.GONE);
        ((ImageView) viewHolder.binding.fileNotReady).setVisibility(View.GONE);
        // The single-download path wins whenever download is set, even if downloadGroup is also
        // filled in. In that case the group is only logged.
        if (downloadData.download != null) {
            TextView nameView = (TextView) viewHolder.binding.downloadName;
            String string = null;
            DownloadInfo info = (DownloadInfo) downloadData.download;
            // The title comes from the "name" extra; without extras the TextView gets null and
            // shows nothing.
            if (info.extras != null) {
                string = info.extras.getString("name");
            }
            nameView.setText(string);
            FetchGroupInfo fetchGroupInfo = downloadData.downloadGroup;
            Log.d("DownloadAdapter", "onBindViewHolder: " + (fetchGroupInfo == null ? null : Integer.valueOf(fetchGroupInfo.id)));
            // Shown only above zero. For example, 5,242,880 bytes / 1,048,576 = 5.00, shown as
            // "5.00Mb". Locale.ENGLISH keeps the decimal point a dot.
            if (downloadData.downloadSize > 0L) {
                TextView sizeView = (TextView) viewHolder.binding.downloadSize;
                sizeView.setText(String.format(Locale.ENGLISH, "%.2fMb", Double.valueOf(downloadData.downloadSize / 1048576.0)));
            } else {
                ((TextView) viewHolder.binding.downloadSize).setText("");
            }
            String name = null;
            // Any status other than the four matched below leaves every action icon hidden from
            // the reset and does not set downloadStatus.
            Status status = info.status;
            if (status != null) {
                name = status.name();
            }
            // Status is matched by enum name, and QUEUED shares the downloading look. Each branch
            // shows exactly one of resumeDownload, pauseDownload, retryDownload and
            // completedDownload, and hides fileNotReady.
            if (Intrinsics.areEqual(name, "COMPLETED")) {
                ((TextView) viewHolder.binding.downloadStatus).setText(context.getString(R.string.completed_status));
                ((ImageView) viewHolder.binding.resumeDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.pauseDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.retryDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.completedDownload).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.binding.fileNotReady).setVisibility(View.GONE);
            } else if (Intrinsics.areEqual(name, "DOWNLOADING") || Intrinsics.areEqual(name, "QUEUED")) {
                ((TextView) viewHolder.binding.downloadStatus).setText(context.getString(R.string.downloading_status));
                ((ImageView) viewHolder.binding.resumeDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.pauseDownload).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.binding.retryDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.completedDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.fileNotReady).setVisibility(View.GONE);
            } else if (Intrinsics.areEqual(name, "PAUSED")) {
                ((TextView) viewHolder.binding.downloadStatus).setText(context.getString(R.string.paused_status));
                ((ImageView) viewHolder.binding.resumeDownload).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.binding.pauseDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.retryDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.completedDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.fileNotReady).setVisibility(View.GONE);
            } else if (Intrinsics.areEqual(name, "FAILED")) {
                ((TextView) viewHolder.binding.downloadStatus).setText(context.getString(R.string.faild_status));
                ((ImageView) viewHolder.binding.resumeDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.pauseDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.retryDownload).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.binding.completedDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.fileNotReady).setVisibility(View.GONE);
            }
            // Zero blanks the field, while the default of -1 from DownloadData goes to
            // getETAString like any other value.
            if (downloadData.eta == 0L) {
                ((TextView) viewHolder.binding.timeRemaining).setText("");
            } else {
                TextView etaView = (TextView) viewHolder.binding.timeRemaining;
                long eta = downloadData.eta;
                etaView.setText(Utils.getETAString(context, eta));
            }
            // A speed of zero blanks the field rather than showing a zero rate.
            if (downloadData.downloadedBytesPerSecond == 0L) {
                ((TextView) viewHolder.binding.downloadSpeed).setText("");
            } else {
                TextView speedView = (TextView) viewHolder.binding.downloadSpeed;
                long downloadedBytesPerSecond = downloadData.downloadedBytesPerSecond;
                speedView.setText(Utils.getDownloadSpeedString(this.context, downloadedBytesPerSecond));
            }
            ProgressBar linearProgressIndicator = (ProgressBar) viewHolder.binding.downloadProgress;
            // calculateProgress is evaluated three times on the same values. Its -1 result is
            // turned into 0 only for the text label below.
            linearProgressIndicator.setProgress(FetchCoreUtils.calculateProgress(info.downloaded, info.total));
            TextView progressView = (TextView) viewHolder.binding.progressText;
            if (FetchCoreUtils.calculateProgress(info.downloaded, info.total) == -1) {
                progressValue = Integer.valueOf(0);
            } else {
                progressValue = Integer.valueOf(FetchCoreUtils.calculateProgress(info.downloaded, info.total));
            }
            // The percent sign comes before the number, so 40 shows as "%40".
            progressView.setText("%" + progressValue);
            // Tapping a single-download row opens its file. pauseDownload pauses with callback 1 and mode 0;
            // resumeDownload resumes with callback 2 and mode 1.
            viewHolder.itemView.setOnClickListener(view -> openDownload(downloadData));
            ((ImageView) viewHolder.binding.pauseDownload).setOnClickListener(view -> pauseOrResumeDownload(downloadData, 1, 0));
            ((ImageView) viewHolder.binding.resumeDownload).setOnClickListener(view -> pauseOrResumeDownload(downloadData, 2, 1));
            ((ImageView) viewHolder.binding.retryDownload).setOnClickListener(view -> retryDownload(downloadData));
            ((ImageView) viewHolder.binding.fileNotReady).setOnClickListener(view -> startMerging(downloadData));
        } else {
            // Group rows take their title from the first download's "name" extra. A missing or
            // empty group gives an empty title.
            FetchGroupInfo fetchGroupInfo = downloadData.downloadGroup;
            if (fetchGroupInfo != null && fetchGroupInfo.downloads != null && !fetchGroupInfo.downloads.isEmpty()) {
                TextView nameView = (TextView) viewHolder.binding.downloadName;
                String text = null;
                Download firstDownload = (Download) fetchGroupInfo.downloads.get(0);
                if (firstDownload != null && ((DownloadInfo) firstDownload).extras != null) {
                    text = ((DownloadInfo) firstDownload).extras.getString("name");
                }
                nameView.setText(text);
            } else {
                ((TextView) viewHolder.binding.downloadName).setText("");
            }
            // Unlike the single path, zero bytes still shows as "0.00Mb"; only a negative size
            // blanks the field.
            if (downloadData.downloadSize >= 0L) {
                TextView sizeView = (TextView) viewHolder.binding.downloadSize;
                sizeView.setText(String.format(Locale.ENGLISH, "%.2fMb", Double.valueOf(downloadData.downloadSize / 1048576.0)));
            } else {
                ((TextView) viewHolder.binding.downloadSize).setText("");
            }
            // Group status precedence: merging first, then downloading, then completed, then
            // paused, then failed. Downloading means any active download, or queued ones with no
            // failures. Completed means the completed count equals downloadsCount. Only the
            // merging state shows the mergingProgress spinner.
            if (downloadData.ffmpegRunning) {
                ((TextView) viewHolder.binding.downloadStatus).setText(context.getString(R.string.mergeing_status));
                ((ImageView) viewHolder.binding.resumeDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.pauseDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.retryDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.completedDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.fileNotReady).setVisibility(View.GONE);
                ((ProgressBar) viewHolder.binding.mergingProgress).setVisibility(View.VISIBLE);
            } else if ((fetchGroupInfo != null && fetchGroupInfo.downloadingDownloads != null
                    && !fetchGroupInfo.downloadingDownloads.isEmpty())
                    || (fetchGroupInfo != null && fetchGroupInfo.queuedDownloads != null
                    && !fetchGroupInfo.queuedDownloads.isEmpty()
                    && fetchGroupInfo.failedDownloads != null && fetchGroupInfo.failedDownloads.isEmpty())) {
                ((TextView) viewHolder.binding.downloadStatus).setText(context.getString(R.string.downloading_status));
                ((ImageView) viewHolder.binding.resumeDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.pauseDownload).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.binding.retryDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.completedDownload).setVisibility(View.GONE);
                ((ProgressBar) viewHolder.binding.mergingProgress).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.fileNotReady).setVisibility(View.GONE);
            } else if (fetchGroupInfo != null && fetchGroupInfo.completedDownloads != null
                    && downloadData.downloadsCount == fetchGroupInfo.completedDownloads.size()) {
                ((TextView) viewHolder.binding.downloadStatus).setText(context.getString(R.string.completed_status));
                ((ImageView) viewHolder.binding.resumeDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.pauseDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.retryDownload).setVisibility(View.GONE);
                // a pending merge job means the output file is not ready yet
                if (DownloadUtilsKt.getFFmpegWorkerModel(fetchGroupInfo.id) != null) {
                    ((ImageView) viewHolder.binding.fileNotReady).setVisibility(View.VISIBLE);
                    ((ImageView) viewHolder.binding.completedDownload).setVisibility(View.GONE);
                } else {
                    ((ImageView) viewHolder.binding.fileNotReady).setVisibility(View.GONE);
                    ((ImageView) viewHolder.binding.completedDownload).setVisibility(View.VISIBLE);
                }
                ((ProgressBar) viewHolder.binding.mergingProgress).setVisibility(View.GONE);
            } else if (fetchGroupInfo != null && fetchGroupInfo.pausedDownloads != null
                    && !fetchGroupInfo.pausedDownloads.isEmpty()) {
                ((TextView) viewHolder.binding.downloadStatus).setText(context.getString(R.string.paused_status));
                ((ImageView) viewHolder.binding.resumeDownload).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.binding.pauseDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.retryDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.completedDownload).setVisibility(View.GONE);
                ((ProgressBar) viewHolder.binding.mergingProgress).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.fileNotReady).setVisibility(View.GONE);
            } else if (fetchGroupInfo != null && fetchGroupInfo.failedDownloads != null
                    && !fetchGroupInfo.failedDownloads.isEmpty()) {
                ((TextView) viewHolder.binding.downloadStatus).setText(context.getString(R.string.faild_status));
                ((ImageView) viewHolder.binding.resumeDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.pauseDownload).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.retryDownload).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.binding.completedDownload).setVisibility(View.GONE);
                ((ProgressBar) viewHolder.binding.mergingProgress).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.fileNotReady).setVisibility(View.GONE);
            }
            // Same ETA rule as the single path: zero blanks the field and every other value is
            // formatted.
            if (downloadData.eta == 0L) {
                ((TextView) viewHolder.binding.timeRemaining).setText("");
            } else {
                TextView etaView = (TextView) viewHolder.binding.timeRemaining;
                long eta = downloadData.eta;
                etaView.setText(Utils.getETAString(this.context, eta));
            }
            // Same speed rule: zero blanks the field.
            if (downloadData.downloadedBytesPerSecond == 0L) {
                ((TextView) viewHolder.binding.downloadSpeed).setText("");
            } else {
                TextView speedView = (TextView) viewHolder.binding.downloadSpeed;
                long downloadedBytesPerSecond = downloadData.downloadedBytesPerSecond;
                speedView.setText(Utils.getDownloadSpeedString(this.context, downloadedBytesPerSecond));
            }
            ProgressBar linearProgressIndicator = (ProgressBar) viewHolder.binding.downloadProgress;
            // Falls back to 0 on the bar when the row has no group.
            int groupProgress = 0;
            if (downloadData.downloadGroup != null) {
                groupProgress = downloadData.downloadGroup.getGroupDownloadProgress();
            }
            linearProgressIndicator.setProgress(groupProgress);
            TextView progressView = (TextView) viewHolder.binding.progressText;
            // A group progress of -1 is shown as 0. Without a group, progressValue keeps its
            // earlier value.
            if (downloadData.downloadGroup != null && downloadData.downloadGroup.getGroupDownloadProgress() == -1) {
                progressValue = Integer.valueOf(0);
            } else if (downloadData.downloadGroup != null) {
                progressValue = Integer.valueOf(downloadData.downloadGroup.getGroupDownloadProgress());
            }
            progressView.setText("%" + progressValue);
            // Tapping a group row opens the merged output. pauseDownload and resumeDownload pause
            // and resume the whole group with modes 0 and 1, without a callback id.
            viewHolder.itemView.setOnClickListener(view -> openGroup(downloadData));
            ((ImageView) viewHolder.binding.pauseDownload).setOnClickListener(view -> pauseOrResumeGroup(downloadData, 0));
            ((ImageView) viewHolder.binding.resumeDownload).setOnClickListener(view -> pauseOrResumeGroup(downloadData, 1));
            ((ImageView) viewHolder.binding.retryDownload).setOnClickListener(view -> retryGroup(downloadData));
            // Applied after the status branch, so it overrides it. Retry is visible exactly when
            // any download in the group failed, even next to pause or resume. For example, one
            // paused and one failed download takes the paused branch, showing resume, and then
            // adds retry here.
            int retryVisibility = View.GONE;
            if (downloadData.downloadGroup != null && downloadData.downloadGroup.failedDownloads != null
                    && !downloadData.downloadGroup.failedDownloads.isEmpty()) {
                retryVisibility = View.VISIBLE;
            }
            ((ImageView) viewHolder.binding.retryDownload).setVisibility(retryVisibility);
        }
        // Set for both row kinds, and added after the path-specific listeners.
        viewHolder.itemView.setOnLongClickListener(view -> onItemLongClick(downloadData));
    }

    /**
     * Counts rows straight from the backing list, so a change to the list must be followed by a
     * notify call.
     */
    @Override
    public final int getItemCount() {
        return this.downloads.size();
    }

    /**
     * Finds the first row whose DownloadData.id equals id, sets its merging flag and redraws only
     * that position. For example, with ids [3, 8, 8] and id 8, only index 1 changes. If nothing
     * matches, nothing happens. openGroup passes a group id here, so group rows need their id to
     * match.
     */
    public final void setGroupMerging(int id, boolean ffmpegRunning) {
        int index = 0;
        for (Object item : this.downloads) {
            DownloadData downloadData = (DownloadData) item;
            if (downloadData.id == id) {
                downloadData.ffmpegRunning = ffmpegRunning;
                notifyItemChanged(index);
                return;
            }
            index++;
        }
    }


    /**
     * Declares no methods; every caller casts it to DownloadsFragment to reach that fragment's
     * methods and fields.
     */
    public interface AdapterActions {
    }

    /**
     * Describes one row. download is set for a single-download row, and downloadGroup is used when
     * download is null.
     */
    public static final class DownloadData {
        /**
         * When non-null, this selects the single-download path in binding and in the long-press
         * handler.
         */
        public Download download;
        /**
         * Holds the group's per-state download lists, which drive the group row's status, progress
         * and retry ids.
         */
        public FetchGroupInfo downloadGroup;
        /**
         * Size in bytes, divided by 1,048,576 for the Mb label.
         */
        public long downloadSize;
        public long downloadedBytesPerSecond;
        /**
         * A group row shows as completed only when this equals the number of completed downloads
         * in the group.
         */
        public int downloadsCount;
        /**
         * True makes the group row show the merging status and spinner ahead of every other state.
         */
        public boolean ffmpegRunning;
        /**
         * The row's identity, used by equals, hashCode and setGroupMerging.
         */
        public int id;
        /**
         * Defaults to -1, which binding passes to getETAString, while 0 blanks the time-left
         * field.
         */
        public long eta = -1;
        public long created;

        /**
         * Two rows are equal whenever their ids match, whatever their progress, status or
         * contents.
         */
        public final boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            return (other instanceof DownloadData) && ((DownloadData) other).id == this.id;
        }

        /**
         * Returns the id itself, which stays consistent with the id-only equals.
         */
        public final int hashCode() {
            return this.id;
        }

        /**
         * Group rows and other rows without a download print as an empty string.
         */
        public final String toString() {
            if (this.download == null) {
                return "";
            }
            return String.valueOf(this.download);
        }

    }

    /**
     * The row's CardView becomes itemView.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds all fifteen views resolved in onCreateViewHolder, so binding never looks up views
         * again.
         */
        public final DownloadRowBinding binding;

        /**
         * Passes the binding's root to the base class, so it becomes itemView.
         */
        public ViewHolder(DownloadRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
