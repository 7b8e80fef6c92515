package com.garterio.hammel.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the root and the list of bottom_sheet_sticker.
 */
public final class BottomSheetStickerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView stickerList;

  /**
   * This class does no lookup, so the caller passes both views.
   */
  public BottomSheetStickerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView stickerList) {
    this.rootView = rootView;
    this.stickerList = stickerList;
  }
}
