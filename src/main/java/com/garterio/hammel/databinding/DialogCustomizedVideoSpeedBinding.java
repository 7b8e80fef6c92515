package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

/** The views of the custom speed dialog (dialog_customized_video_speed): the value and "execute". */
public final class DialogCustomizedVideoSpeedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText customValueEditText;

  @NonNull
  public final TextView execute;

  public DialogCustomizedVideoSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull EditText customValueEditText, @NonNull TextView execute) {
    this.rootView = rootView;
    this.customValueEditText = customValueEditText;
    this.execute = execute;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomizedVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. A null parent with attachToParent set
    // throws when addView is called.
    View root = inflater.inflate(R.layout.dialog_customized_video_speed, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DialogCustomizedVideoSpeedBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so a missing customValueEditText is reported before execute is
    // ever checked.
    int id = R.id.customValueEditText;
    EditText customValueEditText = ViewBindings.findChildViewById(rootView, id);
    if (customValueEditText != null) {
      id = R.id.execute;
      TextView execute = ViewBindings.findChildViewById(rootView, id);
      if (execute != null) {
        // Fails with ClassCastException if the root is not a LinearLayout.
        return new DialogCustomizedVideoSpeedBinding((LinearLayout) rootView, customValueEditText, execute);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
