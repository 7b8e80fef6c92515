package com.garterio.hammel.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the root, create button, name input and title of the rename dialog.
 */
public final class DialogReNameBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button createBtn;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView title;

  /**
   * The two constructors take the same views in different orders. This one also takes a trailing
   * int, which it does not store.
   */
  public DialogReNameBinding(@NonNull ConstraintLayout rootView, @NonNull Button createBtn,
      @NonNull EditText nameInput, @NonNull TextView title, int variant) {
    this.rootView = rootView;
    this.createBtn = createBtn;
    this.nameInput = nameInput;
    this.title = title;
  }

  /**
   * This overload takes the input before the title and the button last. It assigns the same four
   * fields as the other constructor.
   */
  public DialogReNameBinding(@NonNull ConstraintLayout rootView, @NonNull EditText nameInput,
      @NonNull TextView title, @NonNull Button createBtn) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.title = title;
    this.createBtn = createBtn;
  }
}
