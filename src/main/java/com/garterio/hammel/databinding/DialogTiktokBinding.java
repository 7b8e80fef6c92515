package com.garterio.hammel.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the TikTok dialog (dialog_tiktok): its text, the duration row, OK and cancel. (The
 * shrunk build held it in work.impl.WorkerWrapper$Builder.)
 */
public final class DialogTiktokBinding {
  /**
   * Private, so callers reach the top view only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTiktok;

  @NonNull
  public final TextView changeDurationButton;

  @NonNull
  public final ConstraintLayout createDialog;

  @NonNull
  public final LinearLayout durationLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView tiktokOk;

  @NonNull
  public final TextView tiktokText;

  /**
   * Builds from views the caller has already found. Nothing here checks them, so each must be
   * non-null.
   */
  public DialogTiktokBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTiktok,
      @NonNull TextView changeDurationButton, @NonNull ConstraintLayout createDialog,
      @NonNull LinearLayout durationLayout, @NonNull TextView durationText,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout linearLayout6,
      @NonNull TextView tiktokOk, @NonNull TextView tiktokText) {
    this.rootView = rootView;
    this.cancelTiktok = cancelTiktok;
    this.changeDurationButton = changeDurationButton;
    this.createDialog = createDialog;
    this.durationLayout = durationLayout;
    this.durationText = durationText;
    this.rootLayout = rootLayout;
    this.linearLayout6 = linearLayout6;
    this.tiktokOk = tiktokOk;
    this.tiktokText = tiktokText;
  }

  /**
   * Returns rootView only. rootLayout and createDialog are held separately and never returned.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
