package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.example.garterio.view.trim.ProgressBarView;
import com.example.garterio.view.trim.RangeSeekBarView;
import com.example.garterio.view.trim.TimeLineView;

import gyoom.hammel.R;

/**
 * Views of activity_video_trim: the video, play icon, range bar over the frame strip and the
 * selection times. Each field has its view's id name.
 */
public final class ActivityVideoTrimBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * May be null, unlike most fields, so check before use.
   */
  @Nullable
  public final ImageView audioImagePlaceholder;

  @NonNull
  public final ImageView btCancel;

  @NonNull
  public final TextView btSave;

  @NonNull
  public final SeekBar handlerTop;

  /**
   * GestureListener clicks this on a single tap over the video.
   */
  @NonNull
  public final ImageView iconVideoPlay;

  @NonNull
  public final RelativeLayout layoutSurfaceView;

  @NonNull
  public final TextView textTimeSelectionEnd;

  @NonNull
  public final TextView textTimeSelectionStart;

  /**
   * Its thumb values run from 0 to 100, start then end.
   */
  @NonNull
  public final RangeSeekBarView timeLineBar;

  @NonNull
  public final TimeLineView timeLineView;

  @NonNull
  public final ProgressBarView timeVideoView;

  /**
   * May be null, so check before use.
   */
  @Nullable
  public final TextView title;

  @NonNull
  public final VideoView videoLoader;

  public ActivityVideoTrimBinding(@NonNull LinearLayout rootView,
      @Nullable ImageView audioImagePlaceholder, @NonNull ImageView btCancel,
      @NonNull TextView btSave, @NonNull SeekBar handlerTop, @NonNull ImageView iconVideoPlay,
      @NonNull RelativeLayout layoutSurfaceView, @NonNull TextView textTimeSelectionEnd,
      @NonNull TextView textTimeSelectionStart, @NonNull RangeSeekBarView timeLineBar,
      @NonNull TimeLineView timeLineView, @NonNull ProgressBarView timeVideoView,
      @Nullable TextView title, @NonNull VideoView videoLoader) {
    this.rootView = rootView;
    this.audioImagePlaceholder = audioImagePlaceholder;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.handlerTop = handlerTop;
    this.iconVideoPlay = iconVideoPlay;
    this.layoutSurfaceView = layoutSurfaceView;
    this.textTimeSelectionEnd = textTimeSelectionEnd;
    this.textTimeSelectionStart = textTimeSelectionStart;
    this.timeLineBar = timeLineBar;
    this.timeLineView = timeLineView;
    this.timeVideoView = timeVideoView;
    this.title = title;
    this.videoLoader = videoLoader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and the root is added by hand, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_trim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTrimBinding bind(@NonNull View rootView) {
    // The arguments follow the constructor's order. The cast assumes activity_video_trim's root is
    // a LinearLayout.
    return new ActivityVideoTrimBinding((LinearLayout) rootView,
        (ImageView) ViewBindings.findChildViewById(rootView, R.id.audioImagePlaceholder),
        (ImageView) ViewBindings.findChildViewById(rootView, R.id.btCancel),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.btSave),
        (SeekBar) ViewBindings.findChildViewById(rootView, R.id.handlerTop),
        (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconVideoPlay),
        (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layoutSurfaceView),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.textTimeSelectionEnd),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.textTimeSelectionStart),
        (RangeSeekBarView) ViewBindings.findChildViewById(rootView, R.id.timeLineBar),
        (TimeLineView) ViewBindings.findChildViewById(rootView, R.id.timeLineView),
        (ProgressBarView) ViewBindings.findChildViewById(rootView, R.id.timeVideoView),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.title),
        (VideoView) ViewBindings.findChildViewById(rootView, R.id.videoLoader));
  }
}
