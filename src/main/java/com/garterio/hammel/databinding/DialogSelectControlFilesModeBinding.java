package com.garterio.hammel.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Holds the root and the two choices of the control-files-mode dialog.
 */
public final class DialogSelectControlFilesModeBinding {
  /**
   * Public, unlike most bindings here, so callers can read rootView directly as well as through
   * getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dialogControlAllFiles;

  @NonNull
  public final ImageView dialogControlAppFiles;

  /**
   * There is no bind here. The caller supplies both choice views.
   */
  public DialogSelectControlFilesModeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogControlAllFiles, @NonNull ImageView dialogControlAppFiles) {
    this.rootView = rootView;
    this.dialogControlAllFiles = dialogControlAllFiles;
    this.dialogControlAppFiles = dialogControlAppFiles;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
