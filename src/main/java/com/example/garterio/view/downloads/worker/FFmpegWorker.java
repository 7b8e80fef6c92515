package com.example.garterio.view.downloads.worker;

import ai.onnxruntime.OnnxRuntime$$ExternalSyntheticApiModelOutline0;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.math.MathUtils;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import coil.decode.Options$$ExternalSyntheticApiModelOutline0;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.example.garterio.view.downloads.model.FFmpegWorkerModel;
import com.example.garterio.view.downloads.model.MessageEvent;
import com.google.firebase.components.OptionalProvider$$ExternalSyntheticLambda0;
import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs an FFmpeg command as foreground work, looking up its job in the shared model map by group
 * id.
 */
public final class FFmpegWorker extends Worker {
    public final String TAG = "FFmpegWorker";

    public FFmpegWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Hawk.checkNotNullParameter(context, "context");
        Hawk.checkNotNullParameter(workerParams, "workerParams");
    }


    @Override
    public Result doWork() {
        // Notification channels exist only from API 26, so the channel is created there before it
        // is referenced.
        if (Build.VERSION.SDK_INT >= 26) {
            OnnxRuntime$$ExternalSyntheticApiModelOutline0.m();
            NotificationChannel channel = Options$$ExternalSyntheticApiModelOutline0.m$2();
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
        Notification notificationInfo = notification.mNotification;
        notificationInfo.icon = R.drawable.download;
        // Flag 2 marks the notification ongoing so it cannot be swiped away while the work runs.
        notification.setFlag(2, true);
        Notification notificationToBeDisplayed = notification.build();
        Hawk.checkNotNullExpressionValue(notificationToBeDisplayed, "build(...)");
        // The foreground service type argument is applied only from API 29; older releases get 0.
        if (Build.VERSION.SDK_INT >= 29) {
            setForegroundAsync(new ForegroundInfo(2, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, notificationToBeDisplayed));
        } else {
            setForegroundAsync(new ForegroundInfo(2, 0, notificationToBeDisplayed));
        }
        String text = String.valueOf(this.getInputData().getString("group_id"));
        String msg = "doWork: " + text;
        this.printMessage(msg);
        String groupIdInput = this.getInputData().getString("group_id");
        // A missing group_id becomes an empty string, which selects the first model in the map
        // instead.
        String group_id = groupIdInput != null ? groupIdInput : "";
        FFmpegWorkerModel ffmpegWorkerModel = null;
        if (group_id.length() == 0) {
            Collection models = MathUtils.getFFmpegWorkerModelMap().values();
            Hawk.checkNotNullExpressionValue(models, "<get-values>(...)");
            // Map order decides which model runs when no group id is given; null if the map is
            // empty.
            ffmpegWorkerModel = (FFmpegWorkerModel) CollectionsKt.firstOrNull((Iterable) models);
        } else {
            ffmpegWorkerModel = (FFmpegWorkerModel) MathUtils.getFFmpegWorkerModelMap().get(group_id);
        }
        text = String.valueOf(ffmpegWorkerModel);
        String queueMsg = "processQueueAsync: " + text;
        this.printMessage(queueMsg);
        // With no model nothing is executed, but the work still reports success.
        if (ffmpegWorkerModel == null) {
            this.printMessage("FFmpeg model is null, stopping the service.");
        } else {
            // Logs every queued model, not only the one about to run.
            Iterator iterator = MathUtils.getFFmpegWorkerModelMap().values().iterator();
            while (iterator.hasNext()) {
                FFmpegWorkerModel fFmpegWorkerModel = (FFmpegWorkerModel) iterator.next();
                this.printMessage("executeFFmpeg: " + fFmpegWorkerModel.command + " : " + fFmpegWorkerModel.output + " : " + fFmpegWorkerModel.downloadsPaths);
            }

            // Listeners are told this group has started before the command is launched.
            MessageEvent event = new MessageEvent();
            event.groupId = ffmpegWorkerModel.group_id;
            event.status = 1;
            EventBus.getDefault().post(event);
            FFmpegSessionCompleteCallback completeCallback = new OptionalProvider$$ExternalSyntheticLambda0(this, 1, ffmpegWorkerModel);
            // executeAsync returns at once; completion is handled in the callback, so doWork
            // returns success before FFmpeg finishes.
            FFmpegKit.executeAsync(ffmpegWorkerModel.command, completeCallback);
        }
        return Result.success();
    }

    public final void printMessage(String msg) {
        Log.d(this.TAG, msg);
    }

}
