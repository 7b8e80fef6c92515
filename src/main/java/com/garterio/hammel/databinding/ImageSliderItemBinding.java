package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

/**
 * Binding for image_slider_item: one image of the image slider.
 */
public final class ImageSliderItemBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  private ImageSliderItemBinding(@NonNull View rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSliderItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return bind(inflater.inflate(R.layout.image_slider_item, parent, attachToParent));
  }

  @NonNull
  public static ImageSliderItemBinding bind(@NonNull View rootView) {
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view in image_slider_item");
    }
    return new ImageSliderItemBinding(rootView, image);
  }
}
