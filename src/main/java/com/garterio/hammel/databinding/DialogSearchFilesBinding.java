package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

/**
 * Binding for dialog_search_files: the title of a search result and its download options.
 */
public final class DialogSearchFilesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleContainer;

  @NonNull
  public final RecyclerView optionsRecyclerview;

  private DialogSearchFilesBinding(@NonNull LinearLayout rootView, @NonNull TextView titleContainer,
      @NonNull RecyclerView optionsRecyclerview) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.optionsRecyclerview = optionsRecyclerview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchFilesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_search_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchFilesBinding bind(@NonNull View rootView) {
    TextView titleContainer = ViewBindings.findChildViewById(rootView, R.id.titleContainer);
    RecyclerView optionsRecyclerview = ViewBindings.findChildViewById(rootView, R.id.optionsRecyclerview);
    if (titleContainer == null || optionsRecyclerview == null) {
      throw new NullPointerException("Missing required view in dialog_search_files");
    }
    return new DialogSearchFilesBinding((LinearLayout) rootView, titleContainer, optionsRecyclerview);
  }
}
