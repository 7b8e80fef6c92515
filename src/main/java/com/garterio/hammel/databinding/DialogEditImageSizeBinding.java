package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

/** The views of the image size dialog (dialog_edit_image_size): width, height, edit and cancel. */
public final class DialogEditImageSizeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelEditSize;

  @NonNull
  public final TextView editSize;

  @NonNull
  public final EditText pixel1;

  @NonNull
  public final EditText pixel2;

  public DialogEditImageSizeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelEditSize,
      @NonNull TextView editSize, @NonNull EditText pixel1, @NonNull EditText pixel2) {
    this.rootView = rootView;
    this.cancelEditSize = cancelEditSize;
    this.editSize = editSize;
    this.pixel1 = pixel1;
    this.pixel2 = pixel2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditImageSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always gets this layout's root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_image_size, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DialogEditImageSizeBinding bind(@NonNull View rootView) {
    // Looks up cancel_edit_size, edit_size, pixel1 and pixel2 in that order. The snake_case ids
    // map to camelCase fields, and id names the first one not found.
    int id = R.id.cancel_edit_size;
    TextView cancelEditSize = ViewBindings.findChildViewById(rootView, id);
    if (cancelEditSize != null) {
      id = R.id.edit_size;
      TextView editSize = ViewBindings.findChildViewById(rootView, id);
      if (editSize != null) {
        id = R.id.pixel1;
        EditText pixel1 = ViewBindings.findChildViewById(rootView, id);
        if (pixel1 != null) {
          id = R.id.pixel2;
          EditText pixel2 = ViewBindings.findChildViewById(rootView, id);
          if (pixel2 != null) {
            // The root must be a ConstraintLayout here, not a LinearLayout like most dialogs in
            // this package.
            return new DialogEditImageSizeBinding((ConstraintLayout) rootView, cancelEditSize, editSize, pixel1, pixel2);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
