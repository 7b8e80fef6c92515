package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

/**
 * Holds the sleep timer dialog: the minute count, its minus and plus icons and the create button.
 */
public final class DialogTimerBinding {
  /**
   * Public, unlike most bindings here, so callers can use rootView directly as well as getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button createTimer;

  @NonNull
  public final ImageView mins;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final TextView textMints;

  public DialogTimerBinding(@NonNull LinearLayout rootView, @NonNull Button createTimer,
      @NonNull ImageView mins, @NonNull ImageView plus, @NonNull TextView textMints) {
    this.rootView = rootView;
    this.createTimer = createTimer;
    this.mins = mins;
    this.plus = plus;
    this.textMints = textMints;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than the parent. A true
    // attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimerBinding bind(@NonNull View rootView) {
    // Looks up create_timer, mins, plus and text_mints in that order. id names the first one
    // missing in the exception.
    int id = R.id.create_timer;
    Button createTimer = ViewBindings.findChildViewById(rootView, id);
    if (createTimer != null) {
      id = R.id.mins;
      ImageView mins = ViewBindings.findChildViewById(rootView, id);
      if (mins != null) {
        id = R.id.plus;
        ImageView plus = ViewBindings.findChildViewById(rootView, id);
        if (plus != null) {
          id = R.id.text_mints;
          TextView textMints = ViewBindings.findChildViewById(rootView, id);
          if (textMints != null) {
            // The cast throws ClassCastException unless the root is a LinearLayout.
            return new DialogTimerBinding((LinearLayout) rootView, createTimer, mins, plus, textMints);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
