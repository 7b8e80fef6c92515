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

/** The views of the speed dialog (dialog_change_video_speed): four preset speeds and "custom". */
public final class DialogChangeVideoSpeedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customizedSpeed;

  @NonNull
  public final TextView slow6;

  @NonNull
  public final TextView slow8;

  @NonNull
  public final TextView speed125;

  @NonNull
  public final TextView speed15;

  public DialogChangeVideoSpeedBinding(@NonNull LinearLayout rootView, @NonNull TextView customizedSpeed,
      @NonNull TextView slow6, @NonNull TextView slow8, @NonNull TextView speed125, @NonNull TextView speed15) {
    this.rootView = rootView;
    this.customizedSpeed = customizedSpeed;
    this.slow6 = slow6;
    this.slow8 = slow8;
    this.speed125 = speed125;
    this.speed15 = speed15;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_change_video_speed, parent, false);
    // The parent is passed only for layout params and the root is added by hand, so parent must be
    // non-null when attachToParent is true.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DialogChangeVideoSpeedBinding bind(@NonNull View rootView) {
    // Lookups run in field order and id tracks the one last tried, so the exception names the
    // first view missing.
    int id = R.id.customizedSpeed;
    TextView customizedSpeed = ViewBindings.findChildViewById(rootView, id);
    if (customizedSpeed != null) {
      id = R.id.slow6;
      TextView slow6 = ViewBindings.findChildViewById(rootView, id);
      if (slow6 != null) {
        id = R.id.slow8;
        TextView slow8 = ViewBindings.findChildViewById(rootView, id);
        if (slow8 != null) {
          id = R.id.speed125;
          TextView speed125 = ViewBindings.findChildViewById(rootView, id);
          if (speed125 != null) {
            id = R.id.speed15;
            TextView speed15 = ViewBindings.findChildViewById(rootView, id);
            if (speed15 != null) {
              // This cast assumes dialog_change_video_speed's root is a LinearLayout.
              return new DialogChangeVideoSpeedBinding((LinearLayout) rootView, customizedSpeed, slow6,
                  slow8, speed125, speed15);
            }
          }
        }
      }
    }
    // getResourceName gives the full "package:type/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
