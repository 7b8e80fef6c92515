package com.garterio.hammel.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the root and the list of bottom_sheet_set_effect.
 */
public final class BottomSheetSetEffectBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView effectList;

  /**
   * This class does no lookup, so the caller passes both views.
   */
  public BottomSheetSetEffectBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView effectList) {
    this.rootView = rootView;
    this.effectList = effectList;
  }
}
