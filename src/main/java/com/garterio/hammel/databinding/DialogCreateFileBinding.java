package com.garterio.hammel.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the create menu (dialog_create_file): record audio, text file, folder, PDF and
 * cancel. (The shrunk build held it as FragmentExportBinding's classId 4 form.)
 */
public final class DialogCreateFileBinding {
  /**
   * Kept private, so callers reach the top view only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioImage;

  @NonNull
  public final TextView audioText;

  @NonNull
  public final Button cancelcreate;

  @NonNull
  public final ConstraintLayout createDialog;

  @NonNull
  public final LinearLayout createFolder;

  @NonNull
  public final ImageView createFolderImage;

  @NonNull
  public final TextView createFolderText;

  @NonNull
  public final LinearLayout createPdf;

  @NonNull
  public final ImageView createPdfImage;

  @NonNull
  public final TextView createPdfText;

  @NonNull
  public final ImageView createTexFileImage;

  @NonNull
  public final LinearLayout createTextFile;

  @NonNull
  public final TextView createTextFileText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout recordeAudio;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Takes every view ready-made. This class has no inflate or bind, so the caller does all the
   * lookups and must not pass null for any view.
   */
  public DialogCreateFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView audioImage,
      @NonNull TextView audioText, @NonNull Button cancelcreate,
      @NonNull ConstraintLayout createDialog, @NonNull LinearLayout createFolder,
      @NonNull ImageView createFolderImage, @NonNull TextView createFolderText,
      @NonNull LinearLayout createPdf, @NonNull ImageView createPdfImage,
      @NonNull TextView createPdfText, @NonNull ImageView createTexFileImage,
      @NonNull LinearLayout createTextFile, @NonNull TextView createTextFileText,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout recordeAudio,
      @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.audioImage = audioImage;
    this.audioText = audioText;
    this.cancelcreate = cancelcreate;
    this.createDialog = createDialog;
    this.createFolder = createFolder;
    this.createFolderImage = createFolderImage;
    this.createFolderText = createFolderText;
    this.createPdf = createPdf;
    this.createPdfImage = createPdfImage;
    this.createPdfText = createPdfText;
    this.createTexFileImage = createTexFileImage;
    this.createTextFile = createTextFile;
    this.createTextFileText = createTextFileText;
    this.rootLayout = rootLayout;
    this.recordeAudio = recordeAudio;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  /**
   * Returns rootView, the first constructor argument. rootLayout and createDialog are separate
   * fields and are never returned here, even if they point at the same view.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
