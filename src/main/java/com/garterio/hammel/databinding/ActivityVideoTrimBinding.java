package com.garterio.hammel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.example.garterio.view.trim.ProgressBarView;
import com.example.garterio.view.trim.RangeSeekBarView;
import com.example.garterio.view.trim.TimeLineView;

/**
 * The video trim layout's views (held before under FragmentExportBinding as its classId 2, with the
 * export screen's field names).
 */
public final class ActivityVideoTrimBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView compresslayout;

  @NonNull
  public final TextView cancelexport;

  @NonNull
  public final ImageView exportLayout;

  @NonNull
  public final SeekBar passwordlayout;

  @NonNull
  public final ImageView settingslayout;

  @NonNull
  public final RelativeLayout passtext;

  @NonNull
  public final RelativeLayout settingstext;

  @NonNull
  public final View textView;

  @NonNull
  public final TextView compresstext;

  @NonNull
  public final TextView export;

  @NonNull
  public final RangeSeekBarView cardView;

  @NonNull
  public final TimeLineView compressSwitch;

  @NonNull
  public final RelativeLayout customSwitch;

  @NonNull
  public final ProgressBarView exportProgress;

  @NonNull
  public final TextView pages;

  @NonNull
  public final VideoView password;

  public ActivityVideoTrimBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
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
}
