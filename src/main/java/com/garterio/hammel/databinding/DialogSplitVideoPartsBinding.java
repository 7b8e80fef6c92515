/*
 * Holds the splitValueEditText EditText and the cut TextView. Its two constructors differ only in
 * parameter order and store the same pair.
 */
package com.garterio.hammel.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DialogSplitVideoPartsBinding {
  @NonNull
  public final EditText splitValueEditText;

  @NonNull
  public final TextView cut;

  public DialogSplitVideoPartsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText splitValueEditText, @NonNull TextView cut) {
    this.splitValueEditText = splitValueEditText;
    this.cut = cut;
  }

  public DialogSplitVideoPartsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cut, @NonNull EditText splitValueEditText) {
    this.cut = cut;
    this.splitValueEditText = splitValueEditText;
  }
}
