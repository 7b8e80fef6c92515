package com.garterio.hammel.databinding;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the root and the views of bottom_sheet_draw_shape.
 */
public final class BottomSheetDrawShapeBinding {
  /**
   * Public here, and this class has no getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView colorView;

  @NonNull
  public final AppCompatButton donButton;

  @NonNull
  public final SeekBar opacitySeekBar;

  @NonNull
  public final SeekBar sizeSeekBar;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView67;

  /**
   * This class finds no views itself. Whoever builds it passes views that were already found.
   */
  public BottomSheetDrawShapeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView colorView,
      @NonNull AppCompatButton donButton, @NonNull SeekBar opacitySeekBar,
      @NonNull SeekBar sizeSeekBar, @NonNull TextView textView6, @NonNull TextView textView67) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.donButton = donButton;
    this.opacitySeekBar = opacitySeekBar;
    this.sizeSeekBar = sizeSeekBar;
    this.textView6 = textView6;
    this.textView67 = textView67;
  }
}
