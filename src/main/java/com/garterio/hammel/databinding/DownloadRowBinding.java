package com.garterio.hammel.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Binding for download_row: one single or group download of the downloads tab. The adapter looks
 * its views up itself and hands them here.
 */
public final class DownloadRowBinding {
  /**
   * Private, so the adapter reaches the card only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView completedDownload;

  @NonNull
  public final TextView downloadName;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView downloadSize;

  @NonNull
  public final TextView downloadSpeed;

  @NonNull
  public final TextView downloadStatus;

  @NonNull
  public final ImageView fileNotReady;

  @NonNull
  public final ProgressBar mergingProgress;

  @NonNull
  public final ImageView pauseDownload;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageView resumeDownload;

  @NonNull
  public final ImageView retryDownload;

  @NonNull
  public final TextView timeRemaining;

  /**
   * Takes all fourteen child views plus the card from the caller. No lookup or null check happens
   * here, so passing null breaks the non-null promise on every field.
   */
  public DownloadRowBinding(@NonNull CardView rootView, @NonNull ImageView completedDownload,
      @NonNull TextView downloadName, @NonNull ProgressBar downloadProgress,
      @NonNull TextView downloadSize, @NonNull TextView downloadSpeed,
      @NonNull TextView downloadStatus, @NonNull ImageView fileNotReady,
      @NonNull ProgressBar mergingProgress, @NonNull ImageView pauseDownload,
      @NonNull LinearLayout progressContainer, @NonNull TextView progressText,
      @NonNull ImageView resumeDownload, @NonNull ImageView retryDownload,
      @NonNull TextView timeRemaining) {
    this.rootView = rootView;
    this.completedDownload = completedDownload;
    this.downloadName = downloadName;
    this.downloadProgress = downloadProgress;
    this.downloadSize = downloadSize;
    this.downloadSpeed = downloadSpeed;
    this.downloadStatus = downloadStatus;
    this.fileNotReady = fileNotReady;
    this.mergingProgress = mergingProgress;
    this.pauseDownload = pauseDownload;
    this.progressContainer = progressContainer;
    this.progressText = progressText;
    this.resumeDownload = resumeDownload;
    this.retryDownload = retryDownload;
    this.timeRemaining = timeRemaining;
  }

  /**
   * Returns the CardView that was passed first to the constructor. progressContainer is a child
   * and never the root.
   */
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
