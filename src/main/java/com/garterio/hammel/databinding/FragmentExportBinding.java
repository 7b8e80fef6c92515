/*
 * Holds the views of the fragment_export layout behind View-typed fields, so four constructors can
 * fill the same field names with different widget classes. Each constructor writes a fixed classId
 * of 0, 1, 3 or 4 that records which arrangement it received. bind builds only the classId 0
 * arrangement and is reached through inflate or called directly. getRoot casts the stored root to
 * ConstraintLayout whatever the classId, and every constructor signature requires that type.
 */
package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.garterio.view.pdf.CustomViews.CustomSwitchView;

/**
 * Field types are View, so callers must cast to the widget class of the arrangement given by
 * classId. For example, compressSwitch is a CustomSwitchView for classId 0 and 3, a RecyclerView
 * for classId 1 and an ImageView for classId 4.
 */
public final class FragmentExportBinding {
  // Selects which of the merged layouts this instance represents.
  public final int classId;

  /**
   * Typed ViewGroup, but every constructor takes a ConstraintLayout, which is what lets getRoot's
   * cast succeed.
   */
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View imageView;

  @NonNull
  public final View compresslayout;

  @NonNull
  public final View cancelexport;

  /**
   * For classId 0 built by bind, this is the root itself, not a child found by id.
   */
  @NonNull
  public final View exportLayout;

  @NonNull
  public final View passwordlayout;

  @NonNull
  public final View settingslayout;

  @NonNull
  public final View passtext;

  @NonNull
  public final View settingstext;

  @NonNull
  public final View textView;

  @NonNull
  public final View compresstext;

  @NonNull
  public final View export;

  @NonNull
  public final View cardView;

  @NonNull
  public final View compressSwitch;

  @NonNull
  public final View customSwitch;

  @NonNull
  public final View exportProgress;

  @NonNull
  public final View pages;

  @NonNull
  public final View password;

  /**
   * Arrangement 4: passwordlayout arrives as a Button and password as a LinearLayout, so code
   * written for classId 0, where password is an EditText, would fail its cast here.
   */
  public FragmentExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView cancelexport, @NonNull Button passwordlayout,
      @NonNull ConstraintLayout compresslayout, @NonNull LinearLayout settingslayout,
      @NonNull ImageView textView, @NonNull TextView compresstext,
      @NonNull LinearLayout cardView, @NonNull ImageView compressSwitch, @NonNull TextView export,
      @NonNull ImageView customSwitch, @NonNull LinearLayout exportProgress,
      @NonNull TextView pages, @NonNull ConstraintLayout exportLayout,
      @NonNull LinearLayout password, @NonNull TextView passtext,
      @NonNull TextView settingstext) {
    classId = 4;
    this.rootView = rootView;
    this.imageView = imageView;
    this.cancelexport = cancelexport;
    this.passwordlayout = passwordlayout;
    this.compresslayout = compresslayout;
    this.settingslayout = settingslayout;
    this.textView = textView;
    this.compresstext = compresstext;
    this.cardView = cardView;
    this.compressSwitch = compressSwitch;
    this.export = export;
    this.customSwitch = customSwitch;
    this.exportProgress = exportProgress;
    this.pages = pages;
    this.exportLayout = exportLayout;
    this.password = password;
    this.passtext = passtext;
    this.settingstext = settingstext;
  }

  /**
   * Arrangement 1 takes a WebView as customSwitch and a SwipeRefreshLayout as cardView. Its
   * parameter order differs from the others, and arguments are matched by position, not by name.
   */
  public FragmentExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout exportLayout, @NonNull ImageView imageView,
      @NonNull ImageView passwordlayout, @NonNull ConstraintLayout compresslayout,
      @NonNull ImageView settingslayout, @NonNull ImageView cancelexport,
      @NonNull LinearLayout compresstext, @NonNull EditText password,
      @NonNull ProgressBar exportProgress, @NonNull ImageView export,
      @NonNull LinearLayout pages, @NonNull ImageView passtext,
      @NonNull ImageView settingstext, @NonNull LinearLayout textView,
      @NonNull SwipeRefreshLayout cardView, @NonNull RecyclerView compressSwitch,
      @NonNull WebView customSwitch) {
    classId = 1;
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

  /**
   * Arrangement 3 passes mostly TextViews; passwordlayout is a SeekBar, and compressSwitch is the
   * only CustomSwitchView.
   */
  public FragmentExportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelexport,
      @NonNull TextView compresstext, @NonNull ConstraintLayout compresslayout,
      @NonNull TextView export, @NonNull ConstraintLayout exportLayout,
      @NonNull SeekBar passwordlayout, @NonNull LinearLayout settingslayout,
      @NonNull TextView pages, @NonNull TextView passtext, @NonNull TextView settingstext,
      @NonNull TextView textView, @NonNull TextView cardView,
      @NonNull CustomSwitchView compressSwitch, @NonNull TextView customSwitch,
      @NonNull TextView exportProgress, @NonNull TextView imageView,
      @NonNull TextView password) {
    classId = 3;
    this.rootView = rootView;
    this.cancelexport = cancelexport;
    this.compresstext = compresstext;
    this.compresslayout = compresslayout;
    this.export = export;
    this.exportLayout = exportLayout;
    this.passwordlayout = passwordlayout;
    this.settingslayout = settingslayout;
    this.pages = pages;
    this.passtext = passtext;
    this.settingstext = settingstext;
    this.textView = textView;
    this.cardView = cardView;
    this.compressSwitch = compressSwitch;
    this.customSwitch = customSwitch;
    this.exportProgress = exportProgress;
    this.imageView = imageView;
    this.password = password;
  }

  /**
   * The arrangement bind builds: compressSwitch and customSwitch are both CustomSwitchView, and
   * cardView is a CardView.
   */
  public FragmentExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelexport, @NonNull CardView cardView,
      @NonNull CustomSwitchView compressSwitch, @NonNull ConstraintLayout compresslayout,
      @NonNull TextView compresstext, @NonNull CustomSwitchView customSwitch,
      @NonNull TextView export, @NonNull ConstraintLayout exportLayout,
      @NonNull ProgressBar exportProgress, @NonNull ImageView imageView,
      @NonNull TextView pages, @NonNull TextView passtext, @NonNull EditText password,
      @NonNull ConstraintLayout passwordlayout, @NonNull ConstraintLayout settingslayout,
      @NonNull TextView settingstext, @NonNull TextView textView) {
    classId = 0;
    this.rootView = rootView;
    this.cancelexport = cancelexport;
    this.cardView = cardView;
    this.compressSwitch = compressSwitch;
    this.compresslayout = compresslayout;
    this.compresstext = compresstext;
    this.customSwitch = customSwitch;
    this.export = export;
    this.exportLayout = exportLayout;
    this.exportProgress = exportProgress;
    this.imageView = imageView;
    this.pages = pages;
    this.passtext = passtext;
    this.password = password;
    this.passwordlayout = passwordlayout;
    this.settingslayout = settingslayout;
    this.settingstext = settingstext;
    this.textView = textView;
  }

  /**
   * Every branch performs the same cast, so the result does not depend on classId.
   */
  @NonNull
  public final ConstraintLayout getRoot() {
    switch (classId) {
      case 0:
      return (ConstraintLayout) rootView;
      case 1:
      return (ConstraintLayout) rootView;
      case 3:
      return (ConstraintLayout) rootView;
      default:
      return (ConstraintLayout) rootView;
    }
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. Either way
   * the view is inflated unattached and then bound through the classId 0 path.
   */
  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the export screen (fragment_export), the layout of classId 0. */
  @NonNull
  public static FragmentExportBinding bind(@NonNull View rootView) {
    // This cast fails with ClassCastException unless the layout root is a ConstraintLayout.
    ConstraintLayout root = (ConstraintLayout) rootView;
    // Each child comes from ViewBindings.findChildViewById, which searches below the root, and is
    // cast to the type this constructor expects, so a view of another class at an id throws
    // ClassCastException. The arguments follow the classId 0 parameter order, with the root passed
    // again as exportLayout.
    return new FragmentExportBinding(root,
        (TextView) ViewBindings.findChildViewById(rootView, R.id.cancelexport),
        (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView),
        (CustomSwitchView) ViewBindings.findChildViewById(rootView, R.id.compressSwitch),
        (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.compresslayout),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.compresstext),
        (CustomSwitchView) ViewBindings.findChildViewById(rootView, R.id.customSwitch),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.export),
        root,
        (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.exportProgress),
        (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.pages),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.passtext),
        (EditText) ViewBindings.findChildViewById(rootView, R.id.password),
        (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.passwordlayout),
        (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.settingslayout),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.settingstext),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.textView));
  }
}
