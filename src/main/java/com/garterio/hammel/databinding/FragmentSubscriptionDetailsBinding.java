package com.garterio.hammel.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the root, back button, start date and top bar of the subscription details screen.
 */
public final class FragmentSubscriptionDetailsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView subscriptionStartDate;

  @NonNull
  public final LinearLayout topBar;

  /**
   * No inflate or bind exists here: the caller finds all four views itself and must pass each one
   * non-null. The root is also a public field.
   */
  public FragmentSubscriptionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView subscriptionStartDate,
      @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.subscriptionStartDate = subscriptionStartDate;
    this.topBar = topBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
