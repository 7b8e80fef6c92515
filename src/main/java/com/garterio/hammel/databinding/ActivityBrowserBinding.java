package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

/**
 * Binding for activity_browser: the in-app browser (customSwitch is the WebView, password the URL
 * field, cardView the pull-to-refresh, compressSwitch the taps list, compresslayout the bottom
 * bar).
 */
public final class ActivityBrowserBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout exportLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView passwordlayout;

  @NonNull
  public final ConstraintLayout compresslayout;

  @NonNull
  public final ImageView settingslayout;

  @NonNull
  public final ImageView cancelexport;

  @NonNull
  public final LinearLayout compresstext;

  @NonNull
  public final EditText password;

  @NonNull
  public final ProgressBar exportProgress;

  @NonNull
  public final ImageView export;

  @NonNull
  public final LinearLayout pages;

  @NonNull
  public final ImageView passtext;

  @NonNull
  public final ImageView settingstext;

  @NonNull
  public final LinearLayout textView;

  @NonNull
  public final SwipeRefreshLayout cardView;

  @NonNull
  public final RecyclerView compressSwitch;

  @NonNull
  public final WebView customSwitch;

  private ActivityBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout exportLayout,
      @NonNull ImageView imageView,
      @NonNull ImageView passwordlayout,
      @NonNull ConstraintLayout compresslayout,
      @NonNull ImageView settingslayout,
      @NonNull ImageView cancelexport,
      @NonNull LinearLayout compresstext,
      @NonNull EditText password,
      @NonNull ProgressBar exportProgress,
      @NonNull ImageView export,
      @NonNull LinearLayout pages,
      @NonNull ImageView passtext,
      @NonNull ImageView settingstext,
      @NonNull LinearLayout textView,
      @NonNull SwipeRefreshLayout cardView,
      @NonNull RecyclerView compressSwitch,
      @NonNull WebView customSwitch) {
    this.rootView = rootView;
    this.exportLayout = exportLayout;
    this.imageView = imageView;
    this.passwordlayout = passwordlayout;
    this.compresslayout = compresslayout;
    this.settingslayout = settingslayout;
    this.cancelexport = cancelexport;
    this.compresstext = compresstext;
    this.password = password;
    this.exportProgress = exportProgress;
    this.export = export;
    this.pages = pages;
    this.passtext = passtext;
    this.settingstext = settingstext;
    this.textView = textView;
    this.cardView = cardView;
    this.compressSwitch = compressSwitch;
    this.customSwitch = customSwitch;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    LinearLayout exportLayout = ViewBindings.findChildViewById(rootView, R.id.exportLayout);
    ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
    ImageView passwordlayout = ViewBindings.findChildViewById(rootView, R.id.passwordlayout);
    ConstraintLayout compresslayout = ViewBindings.findChildViewById(rootView, R.id.compresslayout);
    ImageView settingslayout = ViewBindings.findChildViewById(rootView, R.id.settingslayout);
    ImageView cancelexport = ViewBindings.findChildViewById(rootView, R.id.cancelexport);
    LinearLayout compresstext = ViewBindings.findChildViewById(rootView, R.id.compresstext);
    EditText password = ViewBindings.findChildViewById(rootView, R.id.password);
    ProgressBar exportProgress = ViewBindings.findChildViewById(rootView, R.id.exportProgress);
    ImageView export = ViewBindings.findChildViewById(rootView, R.id.export);
    LinearLayout pages = ViewBindings.findChildViewById(rootView, R.id.pages);
    ImageView passtext = ViewBindings.findChildViewById(rootView, R.id.passtext);
    ImageView settingstext = ViewBindings.findChildViewById(rootView, R.id.settingstext);
    LinearLayout textView = ViewBindings.findChildViewById(rootView, R.id.textView);
    SwipeRefreshLayout cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
    RecyclerView compressSwitch = ViewBindings.findChildViewById(rootView, R.id.compressSwitch);
    WebView customSwitch = ViewBindings.findChildViewById(rootView, R.id.customSwitch);
    if (exportLayout == null || imageView == null || passwordlayout == null || compresslayout ==
        null || settingslayout == null || cancelexport == null || compresstext == null ||
        password == null || exportProgress == null || export == null || pages == null ||
        passtext == null || settingstext == null || textView == null || cardView == null ||
        compressSwitch == null || customSwitch == null) {
      throw new NullPointerException("Missing required view in activity_browser");
    }
    return new ActivityBrowserBinding((ConstraintLayout) rootView, exportLayout, imageView,
        passwordlayout, compresslayout, settingslayout, cancelexport, compresstext, password,
        exportProgress, export, pages, passtext, settingstext, textView, cardView, compressSwitch,
        customSwitch);
  }
}
