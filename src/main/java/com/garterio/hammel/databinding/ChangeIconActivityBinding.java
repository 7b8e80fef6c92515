package com.garterio.hammel.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds references to the root and the seven icon image views of the change-icon layout.
 */
public final class ChangeIconActivityBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconBlack;

  @NonNull
  public final ImageView iconBlow;

  @NonNull
  public final ImageView iconGreen;

  @NonNull
  public final ImageView iconMov;

  @NonNull
  public final ImageView iconPink;

  @NonNull
  public final ImageView iconPlus;

  @NonNull
  public final ImageView iconRed;

  /**
   * The seven ImageView parameters share one type, so their order decides which view lands in
   * which field. Keep it matched to the caller.
   */
  public ChangeIconActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconBlack, @NonNull ImageView iconBlow, @NonNull ImageView iconGreen,
      @NonNull ImageView iconMov, @NonNull ImageView iconPink, @NonNull ImageView iconPlus,
      @NonNull ImageView iconRed) {
    this.rootView = rootView;
    this.iconBlack = iconBlack;
    this.iconBlow = iconBlow;
    this.iconGreen = iconGreen;
    this.iconMov = iconMov;
    this.iconPink = iconPink;
    this.iconPlus = iconPlus;
    this.iconRed = iconRed;
  }
}
