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
 * Holds the root, the done and don't-show-again buttons and the divider of the sticker bundle description dialog.
 */
public final class DialogCreateStickerBundleDiscriptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView dontShowAgain;

  @NonNull
  public final View view;

  public DialogCreateStickerBundleDiscriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView done,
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
  public static DialogCreateStickerBundleDiscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params and the result
    // is always this layout's own root. The root is then added by hand. A true attachToParent with
    // a null parent throws a NullPointerException here.
    View root = inflater.inflate(R.layout.dialog_create_sticker_bundle_discription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateStickerBundleDiscriptionBinding bind(@NonNull View rootView) {
    // id always holds the id being checked. The exception therefore names the first missing view,
    // in the order done, dontShowAgain, view.
    int id = R.id.done;
    TextView done = ViewBindings.findChildViewById(rootView, id);
    if (done != null) {
      id = R.id.dontShowAgain;
      TextView dontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (dontShowAgain != null) {
        id = R.id.view;
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view != null) {
          // The cast throws ClassCastException if the root is not a LinearLayout.
          return new DialogCreateStickerBundleDiscriptionBinding((LinearLayout) rootView, done, dontShowAgain, view);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
