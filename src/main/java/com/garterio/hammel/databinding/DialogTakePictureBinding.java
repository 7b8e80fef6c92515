package com.garterio.hammel.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the camera menu (dialog_take_picture): record a video, take a photo, cancel. (The
 * shrunk build held it in consent_sdk.zzaf.)
 */
public final class DialogTakePictureBinding {
  /**
   * Private, so callers reach the top view only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelcreate;

  @NonNull
  public final ConstraintLayout createDialog;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout recordVideo;

  @NonNull
  public final ImageView recordVideoImage;

  @NonNull
  public final TextView recordVideoText;

  @NonNull
  public final LinearLayout takePic;

  @NonNull
  public final ImageView takePicImage;

  @NonNull
  public final TextView takePicText;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * No lookup happens here. The caller must find and pass all eleven views, none of them null.
   */
  public DialogTakePictureBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelcreate,
      @NonNull ConstraintLayout createDialog, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout recordVideo, @NonNull ImageView recordVideoImage,
      @NonNull TextView recordVideoText, @NonNull LinearLayout takePic,
      @NonNull ImageView takePicImage, @NonNull TextView takePicText, @NonNull TextView textView7,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.cancelcreate = cancelcreate;
    this.createDialog = createDialog;
    this.rootLayout = rootLayout;
    this.recordVideo = recordVideo;
    this.recordVideoImage = recordVideoImage;
    this.recordVideoText = recordVideoText;
    this.takePic = takePic;
    this.takePicImage = takePicImage;
    this.takePicText = takePicText;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  /**
   * Returns rootView, not rootLayout or createDialog, though all three are ConstraintLayouts.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
