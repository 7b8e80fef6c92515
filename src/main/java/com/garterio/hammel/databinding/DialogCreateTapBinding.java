package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

/**
 * Binding for dialog_create_tap: a title, a name field and a done button.
 */
public final class DialogCreateTapBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final Button createBtn;

  private DialogCreateTapBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull EditText nameInput, @NonNull Button createBtn) {
    this.rootView = rootView;
    this.title = title;
    this.nameInput = nameInput;
    this.createBtn = createBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateTapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return bind(inflater.inflate(R.layout.dialog_create_tap, parent, attachToParent));
  }

  @NonNull
  public static DialogCreateTapBinding bind(@NonNull View rootView) {
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    EditText nameInput = ViewBindings.findChildViewById(rootView, R.id.name_input);
    Button createBtn = ViewBindings.findChildViewById(rootView, R.id.create_btn);
    if (title == null || nameInput == null || createBtn == null) {
      throw new NullPointerException("Missing required view in dialog_create_tap");
    }
    return new DialogCreateTapBinding((LinearLayout) rootView, title, nameInput, createBtn);
  }
}
