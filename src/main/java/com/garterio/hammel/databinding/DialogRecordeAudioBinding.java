package com.garterio.hammel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.example.garterio.view.folders.audio.WaveformView;

import gyoom.hammel.R;

/**
 * The views of the record-audio dialog (dialog_recorde_audio).
 */
public final class DialogRecordeAudioBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btndelete;

  @NonNull
  public final ImageView btndone;

  @NonNull
  public final ImageView btnrecord;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final WaveformView waveformview;

  /**
   * Private, so bind is the only way to build one.
   */
  private DialogRecordeAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView btndelete,
      @NonNull ImageView btndone, @NonNull ImageView btnrecord, @NonNull ImageView closeButton,
      @NonNull TextView tvTimer, @NonNull WaveformView waveformview) {
    this.rootView = rootView;
    this.btndelete = btndelete;
    this.btndone = btndone;
    this.btnrecord = btnrecord;
    this.closeButton = closeButton;
    this.tvTimer = tvTimer;
    this.waveformview = waveformview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Expects an already inflated view, since this class has no inflate method.
   */
  @NonNull
  public static DialogRecordeAudioBinding bind(@NonNull View view) {
    // All six lookups run before the single check. The message therefore names the layout but not
    // which view was missing.
    ImageView btndelete = ViewBindings.findChildViewById(view, R.id.btndelete);
    ImageView btndone = ViewBindings.findChildViewById(view, R.id.btndone);
    ImageView btnrecord = ViewBindings.findChildViewById(view, R.id.btnrecord);
    ImageView closeButton = ViewBindings.findChildViewById(view, R.id.close_button);
    TextView tvTimer = ViewBindings.findChildViewById(view, R.id.tv_timer);
    WaveformView waveformview = ViewBindings.findChildViewById(view, R.id.waveformview);
    if (btndelete == null || btndone == null || btnrecord == null || closeButton == null
        || tvTimer == null || waveformview == null) {
      throw new NullPointerException("Missing required view in dialog_recorde_audio");
    }
    // The cast throws ClassCastException if view is not a LinearLayout.
    return new DialogRecordeAudioBinding((LinearLayout) view, btndelete, btndone, btnrecord,
        closeButton, tvTimer, waveformview);
  }
}
