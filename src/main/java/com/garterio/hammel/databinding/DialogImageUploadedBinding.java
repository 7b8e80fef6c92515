package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

/** The views of the uploaded-link dialog (dialog_image_uploaded): title, link and copy button. */
public final class DialogImageUploadedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyToClipboard;

  @NonNull
  public final TextView imageLinkText;

  @NonNull
  public final TextView title;

  public DialogImageUploadedBinding(@NonNull LinearLayout rootView, @NonNull TextView copyToClipboard,
      @NonNull TextView imageLinkText, @NonNull TextView title) {
    this.rootView = rootView;
    this.copyToClipboard = copyToClipboard;
    this.imageLinkText = imageLinkText;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageUploadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. A null parent with attachToParent set
    // throws when addView is called.
    View root = inflater.inflate(R.layout.dialog_image_uploaded, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DialogImageUploadedBinding bind(@NonNull View rootView) {
    // The exception names the first missing id in the order copyToClipboard, imageLinkText, title,
    // because id is reassigned just before each lookup.
    int id = R.id.copyToClipboard;
    TextView copyToClipboard = ViewBindings.findChildViewById(rootView, id);
    if (copyToClipboard != null) {
      id = R.id.imageLinkText;
      TextView imageLinkText = ViewBindings.findChildViewById(rootView, id);
      if (imageLinkText != null) {
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
          // The cast throws ClassCastException unless the root is a LinearLayout.
          return new DialogImageUploadedBinding((LinearLayout) rootView, copyToClipboard, imageLinkText, title);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
