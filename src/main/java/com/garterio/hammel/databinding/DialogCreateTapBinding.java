package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

/**
 * Holds the root, title, text input and done button of the one-line input dialog.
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

  public DialogCreateTapBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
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
  public static DialogCreateTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The root is attached afterwards,
    // only when asked, and a null parent with attachToParent set throws.
    View root = inflater.inflate(R.layout.dialog_create_tap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateTapBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the exception reports the first absent view among
    // title, nameInput and createBtn.
    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title != null) {
      id = R.id.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput != null) {
        id = R.id.createBtn;
        Button createBtn = ViewBindings.findChildViewById(rootView, id);
        if (createBtn != null) {
          // The cast fails with ClassCastException unless the layout root is a LinearLayout.
          return new DialogCreateTapBinding((LinearLayout) rootView, title, nameInput, createBtn);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
