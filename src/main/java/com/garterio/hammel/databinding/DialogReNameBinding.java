/*
 * Binds the name input, title and button of the dialog_re_name layout under a ConstraintLayout
 * root, failing with one combined NullPointerException if any of the three is absent.
 */
package com.garterio.hammel.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

public final class DialogReNameBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button createBtn;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView title;

  public DialogReNameBinding(@NonNull ConstraintLayout rootView, @NonNull Button createBtn,
      @NonNull EditText nameInput, @NonNull TextView title, int variant) {
    this.rootView = rootView;
    this.createBtn = createBtn;
    this.nameInput = nameInput;
    this.title = title;
  }

  /**
   * bind uses this constructor, which takes nameInput before title and createBtn.
   */
  public DialogReNameBinding(@NonNull ConstraintLayout rootView, @NonNull EditText nameInput,
      @NonNull TextView title, @NonNull Button createBtn) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.title = title;
    this.createBtn = createBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static DialogReNameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_re_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All three lookups run before the single check, and the message names the layout rather than an
   * id, so it does not say which of the three views was absent.
   */
  @NonNull
  public static DialogReNameBinding bind(@NonNull View rootView) {
    EditText nameInput = ViewBindings.findChildViewById(rootView, R.id.name_input);
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    Button createBtn = ViewBindings.findChildViewById(rootView, R.id.create_btn);
    if (nameInput == null || title == null || createBtn == null) {
      throw new NullPointerException("Missing required view in dialog_re_name");
    }
    // The root is cast only after all three views are found; a root that is not a ConstraintLayout
    // throws ClassCastException.
    return new DialogReNameBinding((ConstraintLayout) rootView, nameInput, title, createBtn);
  }
}
