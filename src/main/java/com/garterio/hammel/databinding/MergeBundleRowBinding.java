package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

/** The views of a merge bundle row (merge_bundle_row): drag icon, file name and thumbnail. */
public final class MergeBundleRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dragIcon;

  @NonNull
  public final TextView filename;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Public, so views found elsewhere can be passed in; only bind checks that the four children
   * exist.
   */
  public MergeBundleRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dragIcon,
      @NonNull TextView filename, @NonNull LinearLayout linearLayout4, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.dragIcon = dragIcon;
    this.filename = filename;
    this.linearLayout4 = linearLayout4;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeBundleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always receives the row's ConstraintLayout; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.merge_bundle_row, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static MergeBundleRowBinding bind(@NonNull View rootView) {
    // Checked in the order dragIcon, filename, linearLayout4, thumbnail; id ends on the first one
    // missing, which the exception names.
    int id = R.id.drag_icon;
    ImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
    if (dragIcon != null) {
      id = R.id.filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename != null) {
        id = R.id.linearLayout4;
        LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout4 != null) {
          id = R.id.thumbnail;
          ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
          if (thumbnail != null) {
            // A root of any type other than ConstraintLayout throws ClassCastException.
            return new MergeBundleRowBinding((ConstraintLayout) rootView, dragIcon, filename, linearLayout4, thumbnail);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
