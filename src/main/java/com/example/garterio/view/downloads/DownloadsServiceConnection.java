/*
 * Routes the result of binding to a local service into a DownloadsViewModel. The classId given at
 * construction picks the target: with 0 the binder is treated as an FFmpegService.LocalBinder and
 * posted to FFmpegServiceBinder, and with any other value it is treated as a
 * DownloadService.LocalBinder and posted to downloadServiceBinder. On disconnect the same field
 * receives null, so observers can tell the binder is gone. One instance serves one service kind
 * for its whole life, since classId is final.
 */
package com.example.garterio.view.downloads;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public final class DownloadsServiceConnection
        implements ServiceConnection {
    private final DownloadsViewModel viewModel;
    // 0 = FFmpeg service, any other value = download service
    private final int classId;

    public DownloadsServiceConnection(DownloadsViewModel viewModel, int classId) {
        this.viewModel = viewModel;
        this.classId = classId;
    }

    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder service) {
        // The cast assumes the bound service matches classId; binding this connection to the other
        // service would throw ClassCastException here.
        switch (classId) {
            case 0:
                Log.d(viewModel.TAG, "ServiceConnection: connected to service.");
                FFmpegService.LocalBinder binder = (FFmpegService.LocalBinder) service;

                // postValue is used instead of a direct set, so delivery to observers does not
                // depend on which thread Android calls this from.
                viewModel.FFmpegServiceBinder.postValue(binder);
                break;
            default:
                Log.d(viewModel.TAG, "ServiceConnection: connected to service.");
                DownloadService.LocalBinder binder1 = (DownloadService.LocalBinder) service;

                viewModel.downloadServiceBinder.postValue(binder1);
                break;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Android calls this when the service's process goes away unexpectedly, not on a normal
        // unbind.
        switch (classId) {
            case 0:
                Log.d(viewModel.TAG, "ServiceConnection: disconnected from service.");
                viewModel.FFmpegServiceBinder.postValue(null);
                break;
            default:
                Log.d(viewModel.TAG, "ServiceConnection: disconnected from service.");
                viewModel.downloadServiceBinder.postValue(null);
                break;
        }
    }
}
