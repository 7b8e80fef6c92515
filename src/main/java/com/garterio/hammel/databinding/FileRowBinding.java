package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

/**
 * The views of one row of the folders list (file_row).
 */
public final class FileRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fileActionIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final CheckBox fileSelect;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ImageView fileThumb;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView timeToDeleted;

  private FileRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView fileActionIcon,
      @NonNull TextView fileName, @NonNull CheckBox fileSelect, @NonNull TextView fileSize,
      @NonNull ImageView fileThumb, @NonNull ProgressBar progress, @NonNull TextView timeToDeleted) {
    this.rootView = rootView;
    this.fileActionIcon = fileActionIcon;
    this.fileName = fileName;
    this.fileSelect = fileSelect;
    this.fileSize = fileSize;
    this.fileThumb = fileThumb;
    this.progress = progress;
    this.timeToDeleted = timeToDeleted;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind always gets the file_row root; with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.file_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileRowBinding bind(@NonNull View view) {
    // All seven views are looked up before one combined check, so a missing view is never named in
    // the message; compare the IDs with file_row when this throws.
    ImageView fileActionIcon = ViewBindings.findChildViewById(view, R.id.file_action_icon);
    TextView fileName = ViewBindings.findChildViewById(view, R.id.file_name);
    CheckBox fileSelect = ViewBindings.findChildViewById(view, R.id.file_select);
    TextView fileSize = ViewBindings.findChildViewById(view, R.id.file_size);
    ImageView fileThumb = ViewBindings.findChildViewById(view, R.id.file_thumb);
    ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress);
    TextView timeToDeleted = ViewBindings.findChildViewById(view, R.id.time_to_deleted);
    if (fileActionIcon == null || fileName == null || fileSelect == null || fileSize == null
        || fileThumb == null || progress == null || timeToDeleted == null) {
      throw new NullPointerException("Missing required view in file_row");
    }
    // Reached only when all seven exist; the root must be file_row's LinearLayout, any other type
    // throws ClassCastException.
    return new FileRowBinding((LinearLayout) view, fileActionIcon, fileName, fileSelect, fileSize,
        fileThumb, progress, timeToDeleted);
  }
}
