/*
 * Holds the child views of a search-style layout as public fields, with a public root. inflate
 * inflates fragment_search and passes the root to bind. bind looks up sixteen ids, fails with one
 * exception if any is missing, and calls the constructor whose parameter types match its typed
 * locals.
 */
package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.internal.BaselineLayout;

import gyoom.hammel.R;

/**
 * Shared binding for several layouts; the fields are typed loosely so that each
 * constructor can fill them with its own layout's views.
 */
public final class FragmentSearchBinding {
  /**
   * Unlike the other bindings here, the root field is public as well as returned by getRoot, so
   * callers can read it directly.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * View-typed fields hold whatever class their constructor received. After bind, baselineLayout
   * is a BaselineLayout, linkText an EditText, searchBtn a Button and progressBar a ProgressBar. A
   * caller must cast to those classes before using their specific methods.
   */
  @NonNull
  public final View baselineLayout;

  @NonNull
  public final View closeBtn;

  /**
   * The concretely typed fields frameLayout, messageTxt, earthImage, pastNextLink, titleContainer,
   * clearTextLink and messageContainer receive a compatible type from all three constructors, so
   * reading them never needs a cast.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TextView messageTxt;

  @NonNull
  public final ImageView earthImage;

  @NonNull
  public final View linearLayout;

  @NonNull
  public final View imageView3;

  @NonNull
  public final View linkText;

  @NonNull
  public final TextView pastNextLink;

  @NonNull
  public final View messageBtn;

  @NonNull
  public final View searchBtn;

  @NonNull
  public final TextView titleContainer;

  @NonNull
  public final ImageView clearTextLink;

  @NonNull
  public final View optionsRecyclerview;

  @NonNull
  public final View progressBar;

  @NonNull
  public final LinearLayout messageContainer;

  /**
   * Views arrive in a different order from the field declarations and from the other constructors.
   * Each assignment below matches by parameter name, so every field still gets its namesake
   * argument.
   */
  public FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearTextLink, @NonNull AppCompatButton linearLayout,
      @NonNull TextView messageTxt, @NonNull TextView pastNextLink,
      @NonNull ImageView closeBtn, @NonNull ImageView earthImage,
      @NonNull AppCompatButton baselineLayout, @NonNull TextView titleContainer,
      @NonNull AppCompatButton imageView3, @NonNull AppCompatButton linkText,
      @NonNull ConstraintLayout frameLayout, @NonNull TextView searchBtn,
      @NonNull TextView optionsRecyclerview, @NonNull TextView progressBar,
      @NonNull LinearLayout messageContainer, @NonNull Button messageBtn) {
    this.rootView = rootView;
    this.clearTextLink = clearTextLink;
    this.linearLayout = linearLayout;
    this.messageTxt = messageTxt;
    this.pastNextLink = pastNextLink;
    this.closeBtn = closeBtn;
    this.earthImage = earthImage;
    this.baselineLayout = baselineLayout;
    this.titleContainer = titleContainer;
    this.imageView3 = imageView3;
    this.linkText = linkText;
    this.frameLayout = frameLayout;
    this.searchBtn = searchBtn;
    this.optionsRecyclerview = optionsRecyclerview;
    this.progressBar = progressBar;
    this.messageContainer = messageContainer;
    this.messageBtn = messageBtn;
  }

  /**
   * Here messageBtn arrives as an AppCompatSeekBar and searchBtn as an ImageButton. The same
   * fields therefore hold different widget classes depending on which constructor built the
   * object.
   */
  public FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier baselineLayout,
      @NonNull Barrier closeBtn, @NonNull ConstraintLayout frameLayout,
      @NonNull TextView messageTxt, @NonNull ImageButton earthImage,
      @NonNull ConstraintLayout linearLayout, @NonNull ImageButton imageView3,
      @NonNull ImageButton linkText, @NonNull TextView pastNextLink,
      @NonNull AppCompatSeekBar messageBtn, @NonNull ImageButton searchBtn,
      @NonNull TextView titleContainer, @NonNull ImageView clearTextLink,
      @NonNull VideoView optionsRecyclerview, @NonNull PlayerView progressBar,
      @NonNull LinearLayout messageContainer) {
    this.rootView = rootView;
    this.baselineLayout = baselineLayout;
    this.closeBtn = closeBtn;
    this.frameLayout = frameLayout;
    this.messageTxt = messageTxt;
    this.earthImage = earthImage;
    this.linearLayout = linearLayout;
    this.imageView3 = imageView3;
    this.linkText = linkText;
    this.pastNextLink = pastNextLink;
    this.messageBtn = messageBtn;
    this.searchBtn = searchBtn;
    this.titleContainer = titleContainer;
    this.clearTextLink = clearTextLink;
    this.optionsRecyclerview = optionsRecyclerview;
    this.progressBar = progressBar;
    this.messageContainer = messageContainer;
  }

  /**
   * After the root, parameters are in alphabetical order, matching the order bind passes them.
   * bind's call resolves to this overload by the static types of its locals. For example, its
   * second argument is a BaselineLayout, which neither the first constructor (wanting an
   * ImageView) nor the second (wanting a Barrier) accepts. Changing a local's declared type can
   * change which overload is chosen or break the call.
   */
  public FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaselineLayout baselineLayout, @NonNull ImageView clearTextLink,
      @NonNull ImageView closeBtn, @NonNull ImageView earthImage,
      @NonNull ConstraintLayout frameLayout, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout linearLayout, @NonNull EditText linkText,
      @NonNull Button messageBtn, @NonNull LinearLayout messageContainer,
      @NonNull TextView messageTxt, @NonNull RecyclerView optionsRecyclerview,
      @NonNull TextView pastNextLink, @NonNull ProgressBar progressBar,
      @NonNull Button searchBtn, @NonNull TextView titleContainer) {
    this.rootView = rootView;
    this.baselineLayout = baselineLayout;
    this.clearTextLink = clearTextLink;
    this.closeBtn = closeBtn;
    this.earthImage = earthImage;
    this.frameLayout = frameLayout;
    this.imageView3 = imageView3;
    this.linearLayout = linearLayout;
    this.linkText = linkText;
    this.messageBtn = messageBtn;
    this.messageContainer = messageContainer;
    this.messageTxt = messageTxt;
    this.optionsRecyclerview = optionsRecyclerview;
    this.pastNextLink = pastNextLink;
    this.progressBar = progressBar;
    this.searchBtn = searchBtn;
    this.titleContainer = titleContainer;
  }

  /**
   * Returns the same object as the public rootView field.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates fragment_search, the search-style layout of the third constructor. */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it. With
    // false, a null parent just yields an unattached root.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // bind takes the root as a plain View and searches below it. The cast to ConstraintLayout is
    // left until the constructor call, after every id has been found.
    BaselineLayout baselineLayout = ViewBindings.findChildViewById(rootView, R.id.baseline_layout);
    ImageView clearTextLink = ViewBindings.findChildViewById(rootView, R.id.clear_text_link);
    ImageView closeBtn = ViewBindings.findChildViewById(rootView, R.id.close_btn);
    ImageView earthImage = ViewBindings.findChildViewById(rootView, R.id.earth_image);
    ConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frame_layout);
    ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.imageView3);
    ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linear_layout);
    EditText linkText = ViewBindings.findChildViewById(rootView, R.id.link_text);
    Button messageBtn = ViewBindings.findChildViewById(rootView, R.id.message_btn);
    LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, R.id.message_container);
    TextView messageTxt = ViewBindings.findChildViewById(rootView, R.id.message_txt);
    RecyclerView optionsRecyclerview = ViewBindings.findChildViewById(rootView, R.id.options_recyclerview);
    TextView pastNextLink = ViewBindings.findChildViewById(rootView, R.id.past_next_link);
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
    Button searchBtn = ViewBindings.findChildViewById(rootView, R.id.search_btn);
    TextView titleContainer = ViewBindings.findChildViewById(rootView, R.id.title_container);
    // One combined test, so the message does not say which of the sixteen ids was absent.
    if (baselineLayout == null || clearTextLink == null || closeBtn == null || earthImage == null
        || frameLayout == null || imageView3 == null || linearLayout == null || linkText == null
        || messageBtn == null || messageContainer == null || messageTxt == null
        || optionsRecyclerview == null || pastNextLink == null || progressBar == null
        || searchBtn == null || titleContainer == null) {
      throw new NullPointerException("Missing required view in fragment_search");
    }
    // A root that is not a ConstraintLayout throws ClassCastException here, and only after every
    // lookup has succeeded.
    return new FragmentSearchBinding((ConstraintLayout) rootView, baselineLayout, clearTextLink,
        closeBtn, earthImage, frameLayout, imageView3, linearLayout, linkText, messageBtn,
        messageContainer, messageTxt, optionsRecyclerview, pastNextLink, progressBar, searchBtn,
        titleContainer);
  }

}
