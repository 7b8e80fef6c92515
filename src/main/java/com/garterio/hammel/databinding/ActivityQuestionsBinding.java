package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

/**
 * Holds the root, back button and web view of the questions screen.
 */
public final class ActivityQuestionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final WebView webview;

  public ActivityQuestionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.webview = webview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not applied.
    return bind(inflater.inflate(R.layout.activity_questions, null, false));
  }

  @NonNull
  public static ActivityQuestionsBinding bind(@NonNull View rootView) {
    // id holds the lookup last tried, so the exception names the first missing view.
    int id = R.id.backBtn;
    ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
    if (backBtn != null) {
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview != null) {
        // This cast assumes activity_questions' root is a ConstraintLayout.
        return new ActivityQuestionsBinding((ConstraintLayout) rootView, backBtn, webview);
      }
    }
    // getResourceName gives the full "package:type/name" form.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
