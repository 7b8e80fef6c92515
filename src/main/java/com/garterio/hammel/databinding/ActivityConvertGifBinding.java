package com.garterio.hammel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import gyoom.hammel.R;

import com.example.garterio.view.trim.ProgressBarView;
import com.example.garterio.view.trim.RangeSeekBarView;
import com.example.garterio.view.trim.TimeLineView;

/**
 * The GIF screen's views (activity_convert_gif; held before under FragmentExportBinding as its
 * classId 2, so its fields keep the export screen's names).
 */
public final class ActivityConvertGifBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to R.id.audioImagePlaceholder.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Bound to R.id.btCancel.
   */
  @NonNull
  public final ImageView compresslayout;

  /**
   * Bound to R.id.btSave.
   */
  @NonNull
  public final TextView cancelexport;

  /**
   * Bound to R.id.gifOptions.
   */
  @NonNull
  public final ImageView exportLayout;

  /**
   * Bound to R.id.handlerTop.
   */
  @NonNull
  public final SeekBar passwordlayout;

  /**
   * Bound to R.id.iconVideoPlay. PinchGestureListener clicks it on a tap.
   */
  @NonNull
  public final ImageView settingslayout;

  /**
   * Bound to R.id.topBar.
   */
  @NonNull
  public final RelativeLayout passtext;

  /**
   * Bound to R.id.layoutSurfaceView.
   */
  @NonNull
  public final RelativeLayout settingstext;

  /**
   * Bound to R.id.divider.
   */
  @NonNull
  public final View textView;

  /**
   * Bound to R.id.textTimeSelectionEnd.
   */
  @NonNull
  public final TextView compresstext;

  /**
   * Bound to R.id.textTimeSelectionStart.
   */
  @NonNull
  public final TextView export;

  /**
   * Bound to R.id.timeLineBar. Its thumb values run from 0 to 100.
   */
  @NonNull
  public final RangeSeekBarView cardView;

  /**
   * Bound to R.id.timeLineView.
   */
  @NonNull
  public final TimeLineView compressSwitch;

  /**
   * Bound to R.id.timeLineLayout.
   */
  @NonNull
  public final RelativeLayout customSwitch;

  /**
   * Bound to R.id.timeVideoView.
   */
  @NonNull
  public final ProgressBarView exportProgress;

  /**
   * Bound to R.id.title.
   */
  @NonNull
  public final TextView pages;

  /**
   * Bound to R.id.videoLoader.
   */
  @NonNull
  public final VideoView password;

  public ActivityConvertGifBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView compresslayout, @NonNull TextView cancelexport,
      @NonNull ImageView exportLayout, @NonNull SeekBar passwordlayout,
      @NonNull ImageView settingslayout, @NonNull RelativeLayout passtext,
      @NonNull RelativeLayout settingstext, @NonNull View textView, @NonNull TextView compresstext,
      @NonNull TextView export, @NonNull RangeSeekBarView cardView,
      @NonNull TimeLineView compressSwitch, @NonNull RelativeLayout customSwitch,
      @NonNull ProgressBarView exportProgress, @NonNull TextView pages,
      @NonNull VideoView password) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.compresslayout = compresslayout;
    this.cancelexport = cancelexport;
    this.exportLayout = exportLayout;
    this.passwordlayout = passwordlayout;
    this.settingslayout = settingslayout;
    this.passtext = passtext;
    this.settingstext = settingstext;
    this.textView = textView;
    this.compresstext = compresstext;
    this.export = export;
    this.cardView = cardView;
    this.compressSwitch = compressSwitch;
    this.customSwitch = customSwitch;
    this.exportProgress = exportProgress;
    this.pages = pages;
    this.password = password;
  }


  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvertGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvertGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and the root is added by hand, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_convert_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConvertGifBinding bind(@NonNull View rootView) {
    // The arguments follow the constructor's order. The cast assumes the layout's root is a
    // LinearLayout.
    return new ActivityConvertGifBinding((LinearLayout) rootView,
        (ImageView) ViewBindings.findChildViewById(rootView, R.id.audioImagePlaceholder),
        (ImageView) ViewBindings.findChildViewById(rootView, R.id.btCancel),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.btSave),
        (ImageView) ViewBindings.findChildViewById(rootView, R.id.gifOptions),
        (SeekBar) ViewBindings.findChildViewById(rootView, R.id.handlerTop),
        (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconVideoPlay),
        (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.topBar),
        (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layoutSurfaceView),
        ViewBindings.findChildViewById(rootView, R.id.divider),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.textTimeSelectionEnd),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.textTimeSelectionStart),
        (RangeSeekBarView) ViewBindings.findChildViewById(rootView, R.id.timeLineBar),
        (TimeLineView) ViewBindings.findChildViewById(rootView, R.id.timeLineView),
        (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.timeLineLayout),
        (ProgressBarView) ViewBindings.findChildViewById(rootView, R.id.timeVideoView),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.title),
        (VideoView) ViewBindings.findChildViewById(rootView, R.id.videoLoader));
  }
}
