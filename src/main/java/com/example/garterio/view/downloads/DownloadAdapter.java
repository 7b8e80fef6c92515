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
import androidx.recyclerview.widget.RecyclerView$Adapter;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;
import com.example.garterio.helper.FileUtil;

import com.example.garterio.helper.OpenFile;
import com.example.garterio.util.DownloadUtilsKt;
import com.example.garterio.view.downloads.model.FFmpegWorkerModel;
import com.google.android.gms.internal.ads.zzdis;
import com.google.android.material.progressindicator.LinearProgressIndicator;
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

import okio.Utf8;

/**
 * Lists one row per DownloadData. A row is a single download, or a download group when download is
 * null. Every action casts adapterActions to DownloadsFragment, so only that fragment may be set
 * there. While adapterActions is null, the click actions do nothing beyond the connection check.
 */
public final class DownloadAdapter extends RecyclerView$Adapter {
    public final Context context;
    /**
     * Invoked right after a long press opens the delete dialog, not after the user confirms the
     * deletion.
     */
    public Function0 onRefreshDownloads;
    /**
     * Rows are read by position in onBindViewHolder and matched by DownloadData.id in
     * setGroupMerging. Whoever replaces or edits this list must notify the adapter.
     */
    public List downloads;
    public DownloadAdapter$AdapterActions adapterActions;

    public DownloadAdapter(FragmentActivity context) {
        this.context = context;
        this.downloads = new ArrayList();
    }

    /**
     * Returns true only when both isOnWiFi and isNetworkAvailable hold, so mobile data alone
     * counts as offline. On false it also shows the toast through the fragment, so callers just
     * return.
     */
    public final boolean hasInternetConnection() {
        Context context = this.context;
        if (FetchCoreUtils.isOnWiFi(context) && FetchCoreUtils.isNetworkAvailable(context)) {
            return true;
        }
        DownloadAdapter$AdapterActions adapterActions = this.adapterActions;
        if (adapterActions != null) {
            DownloadsFragment downloadsFragment = (DownloadsFragment) adapterActions;
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(downloadsFragment.requireActivity(), R.string.check_internet_connection, 0).show();
        }
        return false;
    }

    /**
     * A long press asks to delete the row. Offline it returns false and leaves the long press
     * unconsumed; otherwise it returns true.
     */
    private boolean onItemLongClick(DownloadAdapter$DownloadData downloadData) {
        if (!this.hasInternetConnection()) {
            return false;
        }
        Download download = downloadData.download;
        if (download != null) {
            DownloadAdapter$AdapterActions adapterActions = this.adapterActions;
            if (adapterActions != null) {
                ((DownloadsFragment) adapterActions).deleteConfirmationDialog(((DownloadInfo) download).id, false);
            }
            // The list is refreshed at once, while the dialog may still be open.
            Function0 function0 = this.onRefreshDownloads;
            if (function0 != null) {
                function0.invoke();
            }
        } else {
            // A row without a download must carry a group, or checkNotNull throws. The second
            // argument tells the dialog the id is a group id.
            DownloadAdapter$AdapterActions adapterActions = this.adapterActions;
            if (adapterActions != null) {
                FetchGroupInfo fetchGroupInfo = downloadData.downloadGroup;
                Hawk.checkNotNull(fetchGroupInfo);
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
     * Opens the local path stored in Hawk under the download id as a decimal string, for example
     * id 17 under key "17". Without that key the click does nothing. A path that no longer exists,
     * or a file that fails to open, ends in the file-not-found toast.
     */
    private void openDownload(DownloadAdapter$DownloadData downloadData) {
        DownloadAdapter$AdapterActions adapterActions = this.adapterActions;
        if (adapterActions != null) {
            Download download = downloadData.download;
            // Only single-download rows bind this handler, so download is expected to be set.
            Hawk.checkNotNull(download);
            DownloadsFragment downloadsFragment = (DownloadsFragment) adapterActions;
            DownloadInfo info = (DownloadInfo) download;
            String keyDownloadId = String.valueOf(info.id);
            if (Hawk.hawkFacade.contains(keyDownloadId)) {
                String keyLocalFile = String.valueOf(info.id);
                String path = (String) Hawk.hawkFacade.get(keyLocalFile);
                if (new File(path).exists()) {
                    try {
                        OpenFile.openFile(downloadsFragment.requireActivity(), new File(path));
                        return;
                    } catch (Exception e) {
                        // a file that cannot be opened is reported as not found below
                    }
                } else {
                    Log.e(downloadsFragment.TAG, "File not found " + path);
                }
                // A null attachedContext throws here instead of showing the toast.
                Context context = downloadsFragment.attachedContext;
                if (context == null) {
                    Hawk.throwUninitializedPropertyAccessException("attachedContext");
                    throw null;
                }
                String string = context.getString(R.string.file_not_found);
                FileUtil.toast(downloadsFragment, string);
            }
        }
    }

    /**
     * Uses the same Hawk keys as openDownload, the id as a decimal string, so a group and a
     * download with the same number read the same stored path. If the stored file is gone and a
     * merge job exists, the merge restarts and the row shows merging; otherwise the file-not-found
     * toast appears.
     */
    private void openGroup(DownloadAdapter$DownloadData downloadData) {
        DownloadAdapter$AdapterActions adapterActions = this.adapterActions;
        if (adapterActions != null) {
            FetchGroupInfo downloadGroup = downloadData.downloadGroup;
            Hawk.checkNotNull(downloadGroup);
            DownloadsFragment downloadsFragment = (DownloadsFragment) adapterActions;
            int id = downloadGroup.id;
            String keyDownloadId = String.valueOf(id);
            boolean merging = false;
            if (Hawk.hawkFacade.contains(keyDownloadId)) {
                Log.e(downloadsFragment.TAG, "File Found");
                String keyLocalFile = String.valueOf(id);
                String url = (String) Hawk.hawkFacade.get(keyLocalFile);
                Log.e(downloadsFragment.TAG, "File URL " + url);
                if (new File(url).exists()) {
                    OpenFile.openFile(downloadsFragment.requireActivity(), new File(url));
                } else {
                    Log.e(downloadsFragment.TAG, "File is deleted");
                    FFmpegWorkerModel fFmpegWorkerModel = DownloadUtilsKt.getFFmpegWorkerModel(id);
                    if (fFmpegWorkerModel != null) {
                        Log.d(downloadsFragment.TAG, "Clicked: FFmpegWorkerModel: " + fFmpegWorkerModel);
                        DownloadUtilsKt.startFFmpegWorker(downloadsFragment.requireContext(), id);
                        DownloadAdapter downloadAdapter = downloadsFragment.adapter;
                        if (downloadAdapter == null) {
                            Hawk.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        // Goes through the fragment's adapter, which throws if it is not yet set.
                        downloadAdapter.setGroupMerging(id, true);
                        merging = true;
                    }
                    if (!merging) {
                        Context context = downloadsFragment.attachedContext;
                        if (context == null) {
                            Hawk.throwUninitializedPropertyAccessException("attachedContext");
                            throw null;
                        }
                        String string = context.getString(R.string.file_not_found);
                        FileUtil.toast(downloadsFragment, string);
                    }
                    // The stale path is removed in both cases, so the next click takes the no-key
                    // branch and checks for a merge job again.
                    Hawk.hawkFacade.delete(String.valueOf(id));
                }
            } else {
                Log.e(downloadsFragment.TAG, "File not Found");
                // With no stored path, a pending merge job means the output was never written. The
                // row is marked merging and the merge is started.
                FFmpegWorkerModel fFmpegWorkerModel = DownloadUtilsKt.getFFmpegWorkerModel(id);
                if (fFmpegWorkerModel != null) {
                    Log.d(downloadsFragment.TAG, "Clicked: FFmpegWorkerModel: " + fFmpegWorkerModel);
                    DownloadAdapter downloadAdapter = downloadsFragment.adapter;
                    if (downloadAdapter == null) {
                        Hawk.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    downloadAdapter.setGroupMerging(id, true);
                    DownloadUtilsKt.startFFmpegWorker(downloadsFragment.requireContext(), id);
                    merging = true;
                }
                if (!merging) {
                    Context context = downloadsFragment.attachedContext;
                    if (context == null) {
                        Hawk.throwUninitializedPropertyAccessException("attachedContext");
                        throw null;
                    }
                    String string = context.getString(R.string.file_not_found);
                    FileUtil.toast(downloadsFragment, string);
                }
            }
        }
    }

    // mode 0 pauses the download, mode 1 resumes it
    private void pauseOrResumeDownload(DownloadAdapter$DownloadData downloadData, int callbackId, int mode) {
        // Needs the Wi-Fi check to pass. The service is switched to the foreground, only if it is
        // not there already, before Fetch is touched. callbackId is handed to the Fetch callback;
        // rows pass 1 with pause and 2 with resume.
        if (this.hasInternetConnection()) {
            DownloadAdapter$AdapterActions adapterActions = this.adapterActions;
            if (adapterActions != null) {
                Download download = downloadData.download;
                Hawk.checkNotNull(download);
                DownloadService downloadService = ((DownloadsFragment) adapterActions).downloadService;
                if (downloadService != null) {
                    int id = ((DownloadInfo) download).id;
                    if (!downloadService.isServiceRunningInForeground) {
                        downloadService.switchToForegroundService();
                    }
                    // Without a Fetch instance the service still moves to the foreground, but
                    // nothing is paused or resumed.
                    if (downloadService.fetch != null) {
                        FetchImpl fetch = (FetchImpl) downloadService.getFetch();
                        List ids = Utf8.listOf(Integer.valueOf(id));
                        FetchImpl$$ExternalSyntheticLambda2 callback = new FetchImpl$$ExternalSyntheticLambda2(callbackId);
                        // Posting under fetch.lock keeps this enqueue from interleaving with other
                        // code synchronized on the same lock.
                        synchronized (fetch.lock) {
                            fetch.handlerWrapper.post(new FetchImpl$pauseDownloads$1$1(ids, fetch, null, callback, mode));
                        }
                    }
                }
            }
        }
    }

    // mode 0 pauses the group, mode 1 resumes it
    private void pauseOrResumeGroup(DownloadAdapter$DownloadData downloadData, int mode) {
        // Same steps as pauseOrResumeDownload, but the task gets the group id instead of an id
        // list, and no callback.
        if (this.hasInternetConnection()) {
            DownloadAdapter$AdapterActions adapterActions = this.adapterActions;
            if (adapterActions != null) {
                FetchGroupInfo fetchGroupInfo = downloadData.downloadGroup;
                Hawk.checkNotNull(fetchGroupInfo);
                DownloadService downloadService = ((DownloadsFragment) adapterActions).downloadService;
                if (downloadService != null) {
                    if (!downloadService.isServiceRunningInForeground) {
                        downloadService.switchToForegroundService();
                    }
                    if (downloadService.fetch != null) {
                        FetchImpl fetch = (FetchImpl) downloadService.getFetch();
                        Integer id = fetchGroupInfo.id;
                        synchronized (fetch.lock) {
                            fetch.handlerWrapper.post(new FetchImpl$pauseDownloads$1$1(null, fetch, id, null, mode));
                        }
                    }
                }
            }
        }
    }

    /**
     * Retries just this download with callback id 0, after the same Wi-Fi and foreground steps as
     * pause and resume.
     */
    private void retryDownload(DownloadAdapter$DownloadData downloadData) {
        if (this.hasInternetConnection()) {
            DownloadAdapter$AdapterActions adapterActions = this.adapterActions;
            if (adapterActions != null) {
                Download download = downloadData.download;
                Hawk.checkNotNull(download);
                DownloadService downloadService = ((DownloadsFragment) adapterActions).downloadService;
                if (downloadService != null) {
                    int id = ((DownloadInfo) download).id;
                    if (!downloadService.isServiceRunningInForeground) {
                        downloadService.switchToForegroundService();
                    }
                    if (downloadService.fetch != null) {
                        FetchImpl fetch = (FetchImpl) downloadService.getFetch();
                        List ids = Utf8.listOf(Integer.valueOf(id));
                        fetch.retry(new FetchImpl$$ExternalSyntheticLambda2(0), ids);
                    }
                }
            }
        }
    }

    /**
     * Collects the ids of every download in the group, not only the failed ones. An empty group
     * yields an empty id list.
     */
    private void retryGroup(DownloadAdapter$DownloadData downloadData) {
        if (this.hasInternetConnection()) {
            DownloadAdapter$AdapterActions adapterActions = this.adapterActions;
            if (adapterActions != null) {
                FetchGroupInfo downloadGroupInfo = downloadData.downloadGroup;
                Hawk.checkNotNull(downloadGroupInfo);
                DownloadService downloadService = ((DownloadsFragment) adapterActions).downloadService;
                if (downloadService != null) {
                    List downloadList = downloadGroupInfo.downloads;
                    // Presized to the group so the list never has to grow.
                    ArrayList ids = new ArrayList(downloadList.size());
                    for (Object item : downloadList) {
                        ids.add(Integer.valueOf(((DownloadInfo) item).id));
                    }
                    if (!downloadService.isServiceRunningInForeground) {
                        downloadService.switchToForegroundService();
                    }
                    if (downloadService.fetch != null) {
                        ((FetchImpl) downloadService.getFetch()).retry(null, ids);
                    }
                }
            }
        }
    }

    /**
     * Single-download rows bind this to zzh. With no group set, the lookup uses merge job id 0.
     * The worker is started with the group_id stored in the found model.
     */
    private void startMerging(DownloadAdapter$DownloadData downloadData) {
        DownloadAdapter$AdapterActions adapterActions = this.adapterActions;
        if (adapterActions != null) {
            FetchGroupInfo fetchGroupInfo = downloadData.downloadGroup;
            FFmpegWorkerModel fFModel = DownloadUtilsKt.getFFmpegWorkerModel(fetchGroupInfo != null ? fetchGroupInfo.id : 0);
            if (fFModel != null) {
                DownloadUtilsKt.startFFmpegWorker(((DownloadsFragment) adapterActions).requireContext(), fFModel.group_id);
            }
        }
    }

    /**
     * Looks up each required child of download_row in a fixed order. missingId is updated before
     * each lookup, so if one is absent the exception names that first missing view.
     */
    @Override
    public final RecyclerView$ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Hawk.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_row, parent, false);
        int missingId = R.id_2.completed_download;
        ImageView completedDownload = (ImageView) ViewBindings.findChildViewById(inflate, R.id_2.completed_download);
        if (completedDownload != null) {
            missingId = R.id_2.downloadName;
            TextView downloadName = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.downloadName);
            if (downloadName != null) {
                missingId = R.id_2.downloadProgress;
                LinearProgressIndicator downloadProgress = (LinearProgressIndicator) ViewBindings.findChildViewById(inflate,
                        R.id_2.downloadProgress);
                if (downloadProgress != null) {
                    missingId = R.id_2.download_size;
                    TextView downloadSize = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.download_size);
                    if (downloadSize != null) {
                        missingId = R.id_2.downloadSpeed;
                        TextView downloadSpeed = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.downloadSpeed);
                        if (downloadSpeed != null) {
                            missingId = R.id_2.downloadStatus;
                            TextView downloadStatus = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.downloadStatus);
                            if (downloadStatus != null) {
                                missingId = R.id_2.file_not_ready;
                                ImageView fileNotReady = (ImageView) ViewBindings.findChildViewById(inflate, R.id_2.file_not_ready);
                                if (fileNotReady != null) {
                                    missingId = R.id_2.merging_progress;
                                    ProgressBar mergingProgress = (ProgressBar) ViewBindings.findChildViewById(inflate,
                                            R.id_2.merging_progress);
                                    if (mergingProgress != null) {
                                        missingId = R.id_2.pauseDownload;
                                        ImageView pauseDownload = (ImageView) ViewBindings.findChildViewById(inflate,
                                                R.id_2.pauseDownload);
                                        if (pauseDownload != null) {
                                            missingId = R.id_2.progress_container;
                                            LinearLayout progressContainer = (LinearLayout) ViewBindings.findChildViewById(inflate,
                                                    R.id_2.progress_container);
                                            if (progressContainer != null) {
                                                missingId = R.id_2.progress_text;
                                                TextView progressText = (TextView) ViewBindings.findChildViewById(inflate,
                                                        R.id_2.progress_text);
                                                if (progressText != null) {
                                                    missingId = R.id_2.resumeDownload;
                                                    ImageView resumeDownload = (ImageView) ViewBindings.findChildViewById(inflate,
                                                            R.id_2.resumeDownload);
                                                    if (resumeDownload != null) {
                                                        missingId = R.id_2.retryDownload;
                                                        ImageView retryDownload = (ImageView) ViewBindings.findChildViewById(inflate,
                                                                R.id_2.retryDownload);
                                                        if (retryDownload != null) {
                                                            missingId = R.id_2.timeRemaining;
                                                            TextView timeRemaining = (TextView) ViewBindings.findChildViewById(inflate,
                                                                    R.id_2.timeRemaining);
                                                            if (timeRemaining != null) {
                                                                // The row root must be a CardView; this cast throws
                                                                // if the layout root changes.
                                                                zzdis binding = new zzdis((CardView) inflate, completedDownload,
                                                                        downloadName, downloadProgress, downloadSize, downloadSpeed,
                                                                        downloadStatus, fileNotReady, mergingProgress, pauseDownload,
                                                                        progressContainer, progressText, resumeDownload,
                                                                        retryDownload, timeRemaining);
                                                                return new DownloadAdapter$ViewHolder(binding);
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
        // Reached only when a lookup returned null.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Holders are recycled, so each bind sets the texts, visibilities and listeners it relies on.
     * The listeners capture this row's DownloadData and replace the ones from the previous bind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView$ViewHolder holder, int position) {
        DownloadAdapter$ViewHolder viewHolder = (DownloadAdapter$ViewHolder) holder;
        DownloadAdapter$DownloadData downloadData = (DownloadAdapter$DownloadData) this.downloads.get(position);
        Integer progressValue = null;
        // A set download makes this a single-download row even when downloadGroup is also set;
        // that group is then only logged.
        if (downloadData.download != null) {
            TextView nameView = (TextView) viewHolder.binding.zzc;
            String string = null;
            DownloadInfo info = (DownloadInfo) downloadData.download;
            if (info.extras != null) {
                string = info.extras.getString("");
            }
            nameView.setText(string);
            FetchGroupInfo fetchGroupInfo = downloadData.downloadGroup;
            Log.d("DownloadAdapter", "onBindViewHolder: " + (fetchGroupInfo == null ? null : Integer.valueOf(fetchGroupInfo.id)));
            // Size in MiB is bytes divided by 1048576, so 5242880 bytes shows "5.00Mb".
            // Locale.ENGLISH keeps a dot as the decimal separator on every device. Single
            // downloads show only a positive size.
            if (downloadData.downloadSize > 0L) {
                TextView sizeView = (TextView) viewHolder.binding.zze;
                sizeView.setText(String.format(Locale.ENGLISH, "%.2fMb", Double.valueOf(downloadData.downloadSize / 1048576.0)));
            } else {
                ((TextView) viewHolder.binding.zze).setText("");
            }
            String name = null;
            Status status = info.status;
            if (status != null) {
                name = status.name();
            }
            // Status is matched by enum name, and QUEUED shares the downloading look. Each branch
            // shows exactly one of zzm, zzj, zzn and zzb, and hides zzh.
            if (Hawk.areEqual(name, "COMPLETED")) {
                ((TextView) viewHolder.binding.zzg).setText(context.getString(R.string.completed_status));
                ((ImageView) viewHolder.binding.zzm).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzj).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzn).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzb).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.binding.zzh).setVisibility(View.GONE);
            } else if (Hawk.areEqual(name, "DOWNLOADING") || Hawk.areEqual(name, "QUEUED")) {
                ((TextView) viewHolder.binding.zzg).setText(context.getString(R.string.downloading_status));
                ((ImageView) viewHolder.binding.zzm).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzj).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.binding.zzn).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzb).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzh).setVisibility(View.GONE);
            } else if (Hawk.areEqual(name, "PAUSED")) {
                ((TextView) viewHolder.binding.zzg).setText(context.getString(R.string.paused_status));
                ((ImageView) viewHolder.binding.zzm).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.binding.zzj).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzn).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzb).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzh).setVisibility(View.GONE);
            } else if (Hawk.areEqual(name, "FAILED")) {
                ((TextView) viewHolder.binding.zzg).setText(context.getString(R.string.faild_status));
                ((ImageView) viewHolder.binding.zzm).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzj).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzn).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.binding.zzb).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzh).setVisibility(View.GONE);
            }
            // Only an eta of exactly 0 clears the text.
            if (downloadData.eta == 0L) {
                ((TextView) viewHolder.binding.zzo).setText("");
            } else {
                TextView etaView = (TextView) viewHolder.binding.zzo;
                long eta = downloadData.eta;
                etaView.setText(Utils.getETAString(context, eta));
            }
            // A speed of exactly 0 bytes per second clears the text.
            if (downloadData.downloadedBytesPerSecond == 0L) {
                ((TextView) viewHolder.binding.zzf).setText("");
            } else {
                TextView speedView = (TextView) viewHolder.binding.zzf;
                long downloadedBytesPerSecond = downloadData.downloadedBytesPerSecond;
                speedView.setText(Utils.getDownloadSpeedString(this.context, downloadedBytesPerSecond));
            }
            LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) viewHolder.binding.zzd;
            // The bar gets calculateProgress as returned. The text maps -1, meaning no usable
            // progress, to 0, so it shows "%0"; otherwise it shows something like "%42".
            linearProgressIndicator.setProgress(FetchCoreUtils.calculateProgress(info.downloaded, info.total));
            TextView progressView = (TextView) viewHolder.binding.zzl;
            if (FetchCoreUtils.calculateProgress(info.downloaded, info.total) == -1) {
                progressValue = Integer.valueOf(0);
            } else {
                progressValue = Integer.valueOf(FetchCoreUtils.calculateProgress(info.downloaded, info.total));
            }
            progressView.setText("%" + progressValue);
            // Tapping a single-download row opens its file. zzj pauses with callback 1 and mode 0;
            // zzm resumes with callback 2 and mode 1.
            viewHolder.itemView.setOnClickListener(view -> openDownload(downloadData));
            ((ImageView) viewHolder.binding.zzj).setOnClickListener(view -> pauseOrResumeDownload(downloadData, 1, 0));
            ((ImageView) viewHolder.binding.zzm).setOnClickListener(view -> pauseOrResumeDownload(downloadData, 2, 1));
            ((ImageView) viewHolder.binding.zzn).setOnClickListener(view -> retryDownload(downloadData));
            ((ImageView) viewHolder.binding.zzh).setOnClickListener(view -> startMerging(downloadData));
        } else {
            // No group, or a group with no downloads, gets a blank name; otherwise the name is
            // read from the first download's extras.
            FetchGroupInfo fetchGroupInfo = downloadData.downloadGroup;
            if (fetchGroupInfo != null && fetchGroupInfo.downloads != null && !fetchGroupInfo.downloads.isEmpty()) {
                TextView nameView = (TextView) viewHolder.binding.zzc;
                String text = null;
                Download firstDownload = (Download) fetchGroupInfo.downloads.get(0);
                if (firstDownload != null && ((DownloadInfo) firstDownload).extras != null) {
                    text = ((DownloadInfo) firstDownload).extras.getString("");
                }
                nameView.setText(text);
            } else {
                ((TextView) viewHolder.binding.zzc).setText("");
            }
            // Unlike single downloads, a size of 0 still prints "0.00Mb".
            if (downloadData.downloadSize >= 0L) {
                TextView sizeView = (TextView) viewHolder.binding.zze;
                sizeView.setText(String.format(Locale.ENGLISH, "%.2fMb", Double.valueOf(downloadData.downloadSize / 1048576.0)));
            } else {
                ((TextView) viewHolder.binding.zze).setText("");
            }
            // Group status precedence: merging first, then downloading, then completed, then
            // paused, then failed. Downloading means any active download, or queued ones with no
            // failures. Completed means the completed count equals downloadsCount. Only the
            // merging state shows the zzi spinner.
            if (downloadData.ffmpegRunning) {
                ((TextView) viewHolder.binding.zzg).setText(context.getString(R.string.mergeing_status));
                ((ImageView) viewHolder.binding.zzm).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzj).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzn).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzb).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzh).setVisibility(View.GONE);
                ((ProgressBar) viewHolder.binding.zzi).setVisibility(View.VISIBLE);
            } else if ((fetchGroupInfo != null && fetchGroupInfo.downloadingDownloads != null
                    && !fetchGroupInfo.downloadingDownloads.isEmpty())
                    || (fetchGroupInfo != null && fetchGroupInfo.queuedDownloads != null
                    && !fetchGroupInfo.queuedDownloads.isEmpty()
                    && fetchGroupInfo.failedDownloads != null && fetchGroupInfo.failedDownloads.isEmpty())) {
                ((TextView) viewHolder.binding.zzg).setText(context.getString(R.string.downloading_status));
                ((ImageView) viewHolder.binding.zzm).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzj).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.binding.zzn).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzb).setVisibility(View.GONE);
                ((ProgressBar) viewHolder.binding.zzi).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzh).setVisibility(View.GONE);
            } else if (fetchGroupInfo != null && fetchGroupInfo.completedDownloads != null
                    && downloadData.downloadsCount == fetchGroupInfo.completedDownloads.size()) {
                ((TextView) viewHolder.binding.zzg).setText(context.getString(R.string.completed_status));
                ((ImageView) viewHolder.binding.zzm).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzj).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzn).setVisibility(View.GONE);
                // a pending merge job means the output file is not ready yet
                if (DownloadUtilsKt.getFFmpegWorkerModel(fetchGroupInfo.id) != null) {
                    ((ImageView) viewHolder.binding.zzh).setVisibility(View.VISIBLE);
                    ((ImageView) viewHolder.binding.zzb).setVisibility(View.GONE);
                } else {
                    ((ImageView) viewHolder.binding.zzh).setVisibility(View.GONE);
                    ((ImageView) viewHolder.binding.zzb).setVisibility(View.VISIBLE);
                }
                ((ProgressBar) viewHolder.binding.zzi).setVisibility(View.GONE);
            } else if (fetchGroupInfo != null && fetchGroupInfo.pausedDownloads != null
                    && !fetchGroupInfo.pausedDownloads.isEmpty()) {
                ((TextView) viewHolder.binding.zzg).setText(context.getString(R.string.paused_status));
                ((ImageView) viewHolder.binding.zzm).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.binding.zzj).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzn).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzb).setVisibility(View.GONE);
                ((ProgressBar) viewHolder.binding.zzi).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzh).setVisibility(View.GONE);
            } else if (fetchGroupInfo != null && fetchGroupInfo.failedDownloads != null
                    && !fetchGroupInfo.failedDownloads.isEmpty()) {
                ((TextView) viewHolder.binding.zzg).setText(context.getString(R.string.faild_status));
                ((ImageView) viewHolder.binding.zzm).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzj).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzn).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.binding.zzb).setVisibility(View.GONE);
                ((ProgressBar) viewHolder.binding.zzi).setVisibility(View.GONE);
                ((ImageView) viewHolder.binding.zzh).setVisibility(View.GONE);
            }
            if (downloadData.eta == 0L) {
                ((TextView) viewHolder.binding.zzo).setText("");
            } else {
                TextView etaView = (TextView) viewHolder.binding.zzo;
                long eta = downloadData.eta;
                etaView.setText(Utils.getETAString(this.context, eta));
            }
            if (downloadData.downloadedBytesPerSecond == 0L) {
                ((TextView) viewHolder.binding.zzf).setText("");
            } else {
                TextView speedView = (TextView) viewHolder.binding.zzf;
                long downloadedBytesPerSecond = downloadData.downloadedBytesPerSecond;
                speedView.setText(Utils.getDownloadSpeedString(this.context, downloadedBytesPerSecond));
            }
            LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) viewHolder.binding.zzd;
            // A missing group leaves the bar at 0.
            int groupProgress = 0;
            if (downloadData.downloadGroup != null) {
                groupProgress = downloadData.downloadGroup.getGroupDownloadProgress();
            }
            linearProgressIndicator.setProgress(groupProgress);
            TextView progressView = (TextView) viewHolder.binding.zzl;
            // getGroupDownloadProgress may return -1; the bar receives it as is, while the text
            // shows 0.
            if (downloadData.downloadGroup != null && downloadData.downloadGroup.getGroupDownloadProgress() == -1) {
                progressValue = Integer.valueOf(0);
            } else if (downloadData.downloadGroup != null) {
                progressValue = Integer.valueOf(downloadData.downloadGroup.getGroupDownloadProgress());
            }
            progressView.setText("%" + progressValue);
            // Tapping a group row opens the merged output. zzj and zzm pause and resume the whole
            // group with modes 0 and 1, without a callback id.
            viewHolder.itemView.setOnClickListener(view -> openGroup(downloadData));
            ((ImageView) viewHolder.binding.zzj).setOnClickListener(view -> pauseOrResumeGroup(downloadData, 0));
            ((ImageView) viewHolder.binding.zzm).setOnClickListener(view -> pauseOrResumeGroup(downloadData, 1));
            ((ImageView) viewHolder.binding.zzn).setOnClickListener(view -> retryGroup(downloadData));
            // Applied after the status branches, so retry shows whenever any download in the group
            // failed, even while others download or merge, and stays hidden otherwise.
            int retryVisibility = View.GONE;
            if (downloadData.downloadGroup != null && downloadData.downloadGroup.failedDownloads != null
                    && !downloadData.downloadGroup.failedDownloads.isEmpty()) {
                retryVisibility = View.VISIBLE;
            }
            ((ImageView) viewHolder.binding.zzn).setVisibility(retryVisibility);
        }
        // Set for both row kinds; offline it returns false, as onItemLongClick does.
        viewHolder.itemView.setOnLongClickListener(view -> onItemLongClick(downloadData));
    }

    @Override
    public final int getItemCount() {
        return this.downloads.size();
    }

    /**
     * Marks the first row whose DownloadData.id equals id and redraws only that row. No match does
     * nothing.
     */
    public final void setGroupMerging(int id, boolean ffmpegRunning) {
        int index = 0;
        for (Object item : this.downloads) {
            DownloadAdapter$DownloadData downloadData = (DownloadAdapter$DownloadData) item;
            if (downloadData.id == id) {
                downloadData.ffmpegRunning = ffmpegRunning;
                // index advances in step with the loop, so it is the row's adapter position.
                notifyItemChanged(index);
                return;
            }
            index++;
        }
    }

}
