package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

/**
 * Binding for tap_item: one browser tap (favicon and name).
 */
public final class TapItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tapIcon;

  @NonNull
  public final TextView tapName;

  private TapItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView tapIcon,
      @NonNull TextView tapName) {
    this.rootView = rootView;
    this.tapIcon = tapIcon;
    this.tapName = tapName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TapItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tap_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TapItemBinding bind(@NonNull View rootView) {
    ImageView tapIcon = ViewBindings.findChildViewById(rootView, R.id.tapIcon);
    TextView tapName = ViewBindings.findChildViewById(rootView, R.id.tapName);
    if (tapIcon == null || tapName == null) {
      throw new NullPointerException("Missing required view in tap_item");
    }
    return new TapItemBinding((LinearLayout) rootView, tapIcon, tapName);
  }
}
