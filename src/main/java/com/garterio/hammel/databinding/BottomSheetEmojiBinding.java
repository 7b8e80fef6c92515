package com.garterio.hammel.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the root and the list of bottom_sheet_emoji.
 */
public final class BottomSheetEmojiBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView emojiList;

  /**
   * This class does no lookup, so the caller passes both views.
   */
  public BottomSheetEmojiBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView emojiList) {
    this.rootView = rootView;
    this.emojiList = emojiList;
  }
}
