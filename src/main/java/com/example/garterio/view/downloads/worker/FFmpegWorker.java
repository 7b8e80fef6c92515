/*
 * Runs one queued FFmpeg merge as a WorkManager job in the foreground. doWork shows an ongoing
 * notification, promotes the work to foreground, picks a FFmpegWorkerModel from the shared map in
 * DownloadUtilsKt by the "group_id" input or else takes the first entry, and posts status 1. It
 * then starts the command through FFmpegKit and blocks on a latch until the completion callback
 * has run onMergeFinished, which moves the output, records its path in Hawk under the group id,
 * deletes the parts and persists the shrunken map. The result goes out as a sticky MessageEvent.
 */
package com.example.garterio.view.downloads.worker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.example.garterio.helper.RenameIfExistsKt;
import com.example.garterio.util.DownloadUtilsKt;
import com.example.garterio.view.downloads.model.FFmpegWorkerModel;
import com.example.garterio.view.downloads.model.MessageEvent;
import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class FFmpegWorker extends Worker {
    public final String TAG = "FFmpegWorker";

    public FFmpegWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParams, "workerParams");
    }


    @Override
    public Result doWork() {
        // NotificationChannel exists only from API 26; creating a channel whose id already exists
        // does not add a second one, so repeating this each run is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("download_channel", "Download", NotificationManager.IMPORTANCE_LOW);
            Object systemService = this.getApplicationContext().getSystemService(NotificationManager.class);
            NotificationManager notificationManager = (NotificationManager) systemService;
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this.getApplicationContext(), "download_channel");
        CharSequence contentText = "Sync File";
        notification.setContentTitle(contentText);
        contentText = "Sync file in progress";
        notification.setContentText(contentText);
        notification.setSmallIcon(R.drawable.download);
        notification.setOngoing(true);
        Notification notificationToBeDisplayed = notification.build();
        Intrinsics.checkNotNullExpressionValue(notificationToBeDisplayed, "build(...)");
        // The service type is passed only from API 29; below that the constructor gets 0, and
        // notification id 2 is used in both cases.
        if (Build.VERSION.SDK_INT >= 29) {
            setForegroundAsync(new ForegroundInfo(2, notificationToBeDisplayed, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC));
        } else {
            setForegroundAsync(new ForegroundInfo(2, notificationToBeDisplayed, 0));
        }
        // String.valueOf makes a missing input print as "null" in the log; the lookup below reads
        // the key again and maps null to an empty string.
        String text = String.valueOf(this.getInputData().getString("group_id"));
        String msg = "doWork: " + text;
        this.printMessage(msg);
        String groupIdInput = this.getInputData().getString("group_id");
        String group_id = groupIdInput != null ? groupIdInput : "";
        FFmpegWorkerModel ffmpegWorkerModel = null;
        // With no group id the first value in the map's iteration order is used, which for a
        // HashMap is not a defined order.
        if (group_id.length() == 0) {
            Collection models = DownloadUtilsKt.getFFmpegWorkerModelMap().values();
            Intrinsics.checkNotNullExpressionValue(models, "<get-values>(...)");
            ffmpegWorkerModel = (FFmpegWorkerModel) CollectionsKt.firstOrNull((Iterable) models);
        } else {
            ffmpegWorkerModel = (FFmpegWorkerModel) DownloadUtilsKt.getFFmpegWorkerModelMap().get(group_id);
        }
        text = String.valueOf(ffmpegWorkerModel);
        String queueMsg = "processQueueAsync: " + text;
        this.printMessage(queueMsg);
        // A missing model only logs, and the method still returns success, so WorkManager will not
        // retry it.
        if (ffmpegWorkerModel == null) {
            this.printMessage("FFmpeg model is null, stopping the service.");
        } else {
            // Logs every queued model, not only the one about to run.
            Iterator iterator = DownloadUtilsKt.getFFmpegWorkerModelMap().values().iterator();
            while (iterator.hasNext()) {
                FFmpegWorkerModel fFmpegWorkerModel = (FFmpegWorkerModel) iterator.next();
                this.printMessage("executeFFmpeg: " + fFmpegWorkerModel.command + " : " + fFmpegWorkerModel.output + " : " + fFmpegWorkerModel.downloadsPaths);
            }

            // Status 1 goes out before FFmpeg starts and uses post, so only subscribers already
            // registered see it.
            MessageEvent event = new MessageEvent();
            event.groupId = ffmpegWorkerModel.group_id;
            event.status = 1;
            EventBus.getDefault().post(event);
            FFmpegWorkerModel model = ffmpegWorkerModel;
            // The work ends when ffmpeg does, not when it starts.
            CountDownLatch finished = new CountDownLatch(1);
            // The callback runs on FFmpegKit's thread; counting down after onMergeFinished means
            // doWork returns only once the file move and map update are done.
            FFmpegSessionCompleteCallback completeCallback = session -> {
                this.onMergeFinished(model, session);
                finished.countDown();
            };
            FFmpegKit.executeAsync(ffmpegWorkerModel.command, completeCallback);
            try {
                finished.await();
            } catch (InterruptedException e) {
                // An interrupt while waiting ends the work as failure; the FFmpeg session is not
                // touched here.
                return Result.failure();
            }
        }
        // Success is returned whatever FFmpeg's return code was; a failed merge shows up only in
        // the posted event.
        return Result.success();
    }

    public final void printMessage(String msg) {
        Log.d(this.TAG, msg);
    }

    /**
     * On success the output goes to the final folder (its path stored under the group id), the
     * parts and the merge job are dropped and status 2 is posted; on failure status 0, and the
     * job stays for another try.
     */
    private void onMergeFinished(FFmpegWorkerModel model, FFmpegSession session) {
        this.printMessage("FFmpeg finished: " + session.getReturnCode().getValue() + "\n" + session.getOutput());
        MessageEvent event = new MessageEvent();
        event.groupId = model.group_id;
        if (ReturnCode.isSuccess(session.getReturnCode())) {
            File output = new File(model.output);
            // The target keeps the output's file name inside DownloadUtilsKt.getFinalDir(), passed
            // through renameIfExists first.
            File target = RenameIfExistsKt.renameIfExists(new File(DownloadUtilsKt.getFinalDir(), output.getName()));
            // If renameTo returns false, the stored path is the unmoved output.
            Hawk.put(String.valueOf(model.group_id), output.renameTo(target) ? target.getAbsolutePath() : model.output);
            for (String part : model.downloadsPaths) {
                // The result of delete is not checked, so a part that cannot be removed is left
                // behind silently.
                new File(part).delete();
            }
            HashMap<String, FFmpegWorkerModel> models = DownloadUtilsKt.getFFmpegWorkerModelMap();
            // The map is keyed by the group id as a string, the same form doWork reads from its
            // input, and it is written back to Hawk under FFMPEG_WORKER_MODEL right after.
            models.remove(String.valueOf(model.group_id));
            Hawk.put("FFMPEG_WORKER_MODEL", models);
            event.status = 2;
        }
        // postSticky keeps this last event, so a subscriber that registers after the merge still
        // receives the outcome.
        EventBus.getDefault().postSticky(event);
    }

}
