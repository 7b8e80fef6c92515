package com.garterio.hammel.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds one view per file action in the actions dialog. Most are LinearLayout rows; the two
 * cut-media labels are TextViews.
 */
public final class DialogActionsFileBinding {
  @NonNull
  public final LinearLayout actionBarcode;

  @NonNull
  public final LinearLayout actionChangeAudioSpeed;

  @NonNull
  public final LinearLayout actionChangeVideoSpeed;

  @NonNull
  public final LinearLayout actionCompressFile;

  @NonNull
  public final LinearLayout actionCompressJpg;

  @NonNull
  public final LinearLayout actionCompressPng;

  @NonNull
  public final LinearLayout actionCompressVideo;

  @NonNull
  public final LinearLayout actionConvertAudioToMp3;

  @NonNull
  public final LinearLayout actionConvertImageJpg;

  @NonNull
  public final LinearLayout actionConvertToPdf;

  @NonNull
  public final LinearLayout actionConvertVideoToAudio;

  @NonNull
  public final LinearLayout actionConvertVideoToGif;

  @NonNull
  public final LinearLayout actionConvertVideoToMp4;

  @NonNull
  public final LinearLayout actionCopy;

  @NonNull
  public final LinearLayout actionCropImage;

  @NonNull
  public final LinearLayout actionCutMedia;

  @NonNull
  public final LinearLayout actionDelete;

  @NonNull
  public final LinearLayout actionDeleteAudio;

  @NonNull
  public final LinearLayout actionDeleteAudioOfVideo;

  @NonNull
  public final LinearLayout actionDeleteMusic;

  @NonNull
  public final LinearLayout actionEditImage;

  @NonNull
  public final LinearLayout actionEditImageSize;

  @NonNull
  public final LinearLayout actionEmptyTrash;

  @NonNull
  public final LinearLayout actionInstallApk;

  @NonNull
  public final LinearLayout actionLabeling;

  @NonNull
  public final LinearLayout actionMove;

  @NonNull
  public final LinearLayout actionMultiSplitMedia;

  @NonNull
  public final LinearLayout actionRemoveBgImage;

  @NonNull
  public final LinearLayout actionRename;

  @NonNull
  public final LinearLayout actionRestore;

  @NonNull
  public final LinearLayout actionReverseVideo;

  @NonNull
  public final LinearLayout actionRotateVideo;

  @NonNull
  public final LinearLayout actionSaveToGellery;

  @NonNull
  public final LinearLayout actionShare;

  @NonNull
  public final LinearLayout actionShareSnap;

  @NonNull
  public final LinearLayout actionShareTiktok;

  @NonNull
  public final LinearLayout actionTextRecognation;

  @NonNull
  public final LinearLayout actionUncompressFile;

  @NonNull
  public final LinearLayout actionUploadImage;

  @NonNull
  public final LinearLayout actionUploadStickerBundle;

  @NonNull
  public final TextView cutMediaText;

  @NonNull
  public final TextView multiCutMediaText;

  @NonNull
  public final LinearLayout openAnotherPlayer;

  /**
   * The root view is accepted here but no field keeps it, so this class offers no way to reach the
   * root.
   */
  public DialogActionsFileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionBarcode, @NonNull LinearLayout actionChangeAudioSpeed,
      @NonNull LinearLayout actionChangeVideoSpeed, @NonNull LinearLayout actionCompressFile,
      @NonNull LinearLayout actionCompressJpg, @NonNull LinearLayout actionCompressPng,
      @NonNull LinearLayout actionCompressVideo, @NonNull LinearLayout actionConvertAudioToMp3,
      @NonNull LinearLayout actionConvertImageJpg, @NonNull LinearLayout actionConvertToPdf,
      @NonNull LinearLayout actionConvertVideoToAudio,
      @NonNull LinearLayout actionConvertVideoToGif, @NonNull LinearLayout actionConvertVideoToMp4,
      @NonNull LinearLayout actionCopy, @NonNull LinearLayout actionCropImage,
      @NonNull LinearLayout actionCutMedia, @NonNull LinearLayout actionDelete,
      @NonNull LinearLayout actionDeleteAudio, @NonNull LinearLayout actionDeleteAudioOfVideo,
      @NonNull LinearLayout actionDeleteMusic, @NonNull LinearLayout actionEditImage,
      @NonNull LinearLayout actionEditImageSize, @NonNull LinearLayout actionEmptyTrash,
      @NonNull LinearLayout actionInstallApk, @NonNull LinearLayout actionLabeling,
      @NonNull LinearLayout actionMove, @NonNull LinearLayout actionMultiSplitMedia,
      @NonNull LinearLayout actionRemoveBgImage, @NonNull LinearLayout actionRename,
      @NonNull LinearLayout actionRestore, @NonNull LinearLayout actionReverseVideo,
      @NonNull LinearLayout actionRotateVideo, @NonNull LinearLayout actionSaveToGellery,
      @NonNull LinearLayout actionShare, @NonNull LinearLayout actionShareSnap,
      @NonNull LinearLayout actionShareTiktok, @NonNull LinearLayout actionTextRecognation,
      @NonNull LinearLayout actionUncompressFile, @NonNull LinearLayout actionUploadImage,
      @NonNull LinearLayout actionUploadStickerBundle, @NonNull TextView cutMediaText,
      @NonNull TextView multiCutMediaText, @NonNull LinearLayout openAnotherPlayer) {
    this.actionBarcode = actionBarcode;
    this.actionChangeAudioSpeed = actionChangeAudioSpeed;
    this.actionChangeVideoSpeed = actionChangeVideoSpeed;
    this.actionCompressFile = actionCompressFile;
    this.actionCompressJpg = actionCompressJpg;
    this.actionCompressPng = actionCompressPng;
    this.actionCompressVideo = actionCompressVideo;
    this.actionConvertAudioToMp3 = actionConvertAudioToMp3;
    this.actionConvertImageJpg = actionConvertImageJpg;
    this.actionConvertToPdf = actionConvertToPdf;
    this.actionConvertVideoToAudio = actionConvertVideoToAudio;
    this.actionConvertVideoToGif = actionConvertVideoToGif;
    this.actionConvertVideoToMp4 = actionConvertVideoToMp4;
    this.actionCopy = actionCopy;
    this.actionCropImage = actionCropImage;
    this.actionCutMedia = actionCutMedia;
    this.actionDelete = actionDelete;
    this.actionDeleteAudio = actionDeleteAudio;
    this.actionDeleteAudioOfVideo = actionDeleteAudioOfVideo;
    this.actionDeleteMusic = actionDeleteMusic;
    this.actionEditImage = actionEditImage;
    this.actionEditImageSize = actionEditImageSize;
    this.actionEmptyTrash = actionEmptyTrash;
    this.actionInstallApk = actionInstallApk;
    this.actionLabeling = actionLabeling;
    this.actionMove = actionMove;
    this.actionMultiSplitMedia = actionMultiSplitMedia;
    this.actionRemoveBgImage = actionRemoveBgImage;
    this.actionRename = actionRename;
    this.actionRestore = actionRestore;
    this.actionReverseVideo = actionReverseVideo;
    this.actionRotateVideo = actionRotateVideo;
    this.actionSaveToGellery = actionSaveToGellery;
    this.actionShare = actionShare;
    this.actionShareSnap = actionShareSnap;
    this.actionShareTiktok = actionShareTiktok;
    this.actionTextRecognation = actionTextRecognation;
    this.actionUncompressFile = actionUncompressFile;
    this.actionUploadImage = actionUploadImage;
    this.actionUploadStickerBundle = actionUploadStickerBundle;
    this.cutMediaText = cutMediaText;
    this.multiCutMediaText = multiCutMediaText;
    this.openAnotherPlayer = openAnotherPlayer;
  }
}
