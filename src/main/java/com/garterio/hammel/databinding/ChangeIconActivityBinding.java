/*
 * Binds the seven icon ImageViews of the change_icon_activity layout under a ConstraintLayout
 * root. inflate inflates the layout without a parent and calls bind. bind looks up each icon by
 * id, throws at the first one missing, and builds the holder.
 */
package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

public final class ChangeIconActivityBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconBlack;

  @NonNull
  public final ImageView iconBlow;

  @NonNull
  public final ImageView iconGreen;

  @NonNull
  public final ImageView iconMov;

  @NonNull
  public final ImageView iconPink;

  @NonNull
  public final ImageView iconPlus;

  @NonNull
  public final ImageView iconRed;

  public ChangeIconActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconBlack, @NonNull ImageView iconBlow, @NonNull ImageView iconGreen,
      @NonNull ImageView iconMov, @NonNull ImageView iconPink, @NonNull ImageView iconPlus,
      @NonNull ImageView iconRed) {
    this.rootView = rootView;
    this.iconBlack = iconBlack;
    this.iconBlow = iconBlow;
    this.iconGreen = iconGreen;
    this.iconMov = iconMov;
    this.iconPink = iconPink;
    this.iconPlus = iconPlus;
    this.iconRed = iconRed;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeIconActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout_ attributes are ignored until
    // the caller adds it to a parent.
    return bind(inflater.inflate(R.layout.change_icon_activity, null, false));
  }

  /**
   * Every icon must be an ImageView or a subclass, because the unchecked generic result throws
   * ClassCastException otherwise. A root that is not a ViewGroup makes the first lookup null, so
   * the error names iconBlack.
   */
  @NonNull
  public static ChangeIconActivityBinding bind(@NonNull View rootView) {
    ImageView iconBlack = ViewBindings.findChildViewById(rootView, R.id.iconBlack);
    if (iconBlack == null) {
      throw missing(rootView, R.id.iconBlack);
    }
    ImageView iconBlow = ViewBindings.findChildViewById(rootView, R.id.iconBlow);
    if (iconBlow == null) {
      throw missing(rootView, R.id.iconBlow);
    }
    ImageView iconGreen = ViewBindings.findChildViewById(rootView, R.id.iconGreen);
    if (iconGreen == null) {
      throw missing(rootView, R.id.iconGreen);
    }
    ImageView iconMov = ViewBindings.findChildViewById(rootView, R.id.iconMov);
    if (iconMov == null) {
      throw missing(rootView, R.id.iconMov);
    }
    ImageView iconPink = ViewBindings.findChildViewById(rootView, R.id.iconPink);
    if (iconPink == null) {
      throw missing(rootView, R.id.iconPink);
    }
    ImageView iconPlus = ViewBindings.findChildViewById(rootView, R.id.iconPlus);
    if (iconPlus == null) {
      throw missing(rootView, R.id.iconPlus);
    }
    ImageView iconRed = ViewBindings.findChildViewById(rootView, R.id.iconRed);
    if (iconRed == null) {
      throw missing(rootView, R.id.iconRed);
    }
    // The root cast runs only after all seven lookups succeed, and it throws ClassCastException
    // unless the root is a ConstraintLayout.
    return new ChangeIconActivityBinding((ConstraintLayout) rootView, iconBlack, iconBlow, iconGreen, iconMov, iconPink, iconPlus, iconRed);
  }

  /**
   * Produces the same message form as the other bindings' helper, built here with String.concat.
   * The exception is returned so callers write throw missing(...).
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
