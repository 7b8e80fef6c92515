package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

/**
 * Holds the root, thumbnail and name of one filter row (effect_item).
 */
public final class EffectItemBinding {
  /**
   * The root is kept private and is reached only through getRoot; the two child views are public
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageEditor;

  @NonNull
  public final TextView effectText;

  private EffectItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageEditor,
      @NonNull TextView effectText) {
    this.rootView = rootView;
    this.imageEditor = imageEditor;
    this.effectText = effectText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EffectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is always the row root that bind casts; attaching
    // happens afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.effect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectItemBinding bind(@NonNull View rootView) {
    // id always holds the ID just searched, so the exception names the first missing view, checked
    // in the order imageEditor, effectText.
    int id = R.id.imageEditor;
    ImageView imageEditor = ViewBindings.findChildViewById(rootView, id);
    if (imageEditor != null) {
      id = R.id.effectText;
      TextView effectText = ViewBindings.findChildViewById(rootView, id);
      if (effectText != null) {
        // A root that is not a LinearLayout throws ClassCastException here.
        return new EffectItemBinding((LinearLayout) rootView, imageEditor, effectText);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
