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

/**
 * Holds the root, the done and don't-show-again buttons and the divider of the share sticker bundle message dialog.
 */
public final class DialogShareStickerBundleMessageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView dontShowAgain;

  @NonNull
  public final View view;

  public DialogShareStickerBundleMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView done,
      @NonNull TextView dontShowAgain, @NonNull View view) {
    this.rootView = rootView;
    this.done = done;
    this.dontShowAgain = dontShowAgain;
    this.view = view;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareStickerBundleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the returned view is this layout's root. It is added to the parent
    // by hand only when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_share_sticker_bundle_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareStickerBundleMessageBinding bind(@NonNull View rootView) {
    // id follows each lookup, so the exception names the first missing view in the order done,
    // dontShowAgain, view.
    int id = R.id.done;
    TextView done = ViewBindings.findChildViewById(rootView, id);
    if (done != null) {
      id = R.id.dontShowAgain;
      TextView dontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (dontShowAgain != null) {
        id = R.id.view;
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view != null) {
          // Throws ClassCastException if the root is not a LinearLayout.
          return new DialogShareStickerBundleMessageBinding((LinearLayout) rootView, done, dontShowAgain, view);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
