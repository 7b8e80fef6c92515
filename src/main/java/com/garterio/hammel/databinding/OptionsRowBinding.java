package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

/**
 * Binding for options_row: one media option of a search result.
 */
public final class OptionsRowBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView resolution;

  @NonNull
  public final TextView size;

  private OptionsRowBinding(@NonNull CardView rootView, @NonNull ImageView thumbnail,
      @NonNull TextView name, @NonNull TextView resolution, @NonNull TextView size) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.name = name;
    this.resolution = resolution;
    this.size = size;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.options_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsRowBinding bind(@NonNull View rootView) {
    ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
    TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
    TextView resolution = ViewBindings.findChildViewById(rootView, R.id.resolution);
    TextView size = ViewBindings.findChildViewById(rootView, R.id.size);
    if (thumbnail == null || name == null || resolution == null || size == null) {
      throw new NullPointerException("Missing required view in options_row");
    }
    return new OptionsRowBinding((CardView) rootView, thumbnail, name, resolution, size);
  }
}
