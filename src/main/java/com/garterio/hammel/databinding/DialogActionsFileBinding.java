/*
 * Holds typed references to the action rows and two text labels of the dialog_actions_file layout,
 * each of them required. inflate inflates against the optional parent, attaches only on request,
 * and passes the root to bind. bind looks up each id below the root in a fixed order and throws a
 * NullPointerException carrying the literal id name at the first miss. Otherwise it hands
 * everything to the constructor. The root field is private and reached only through getRoot.
 */
package com.garterio.hammel.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

public final class DialogActionsFileBinding {
  /**
   * Each action field is a LinearLayout row; its inner views are not bound, so reaching them needs
   * findViewById on the row.
   */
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

  /**
   * One of the two TextViews bound directly, so its text can be set without searching inside a
   * row; multiCutMediaText is the other.
   */
  @NonNull
  public final TextView cutMediaText;

  @NonNull
  public final TextView multiCutMediaText;

  /**
   * Bound from open_another_player, the one row id here without the action_ prefix; it is also the
   * last lookup in bind.
   */
  @NonNull
  public final LinearLayout openAnotherPlayer;

  /**
   * Private, unlike the view fields, so getRoot is the only access; bind fills it with the root
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Takes rootView first, then the views in field order. All but two parameters are LinearLayout,
   * so a swapped argument still compiles and silently binds the wrong row.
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
    // Assignments only; no view is inspected or changed, so building the holder has no effect on
    // the UI.
    this.rootView = rootView;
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

  /**
   * Returns the view that was passed to bind, or the one inflate created.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent lets the inflater build LayoutParams from the root's layout_ attributes, while
   * attachToParent false delays the attach. parent must be non-null when attachToParent is true,
   * since addView is then called on it directly.
   */
  @NonNull
  public static DialogActionsFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_actions_file, parent, false);
    // addView appends the root as parent's last child; when the flag is false, attaching and
    // placing the view is left to the caller.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with every listed id somewhere below it. A root that is not a
   * ViewGroup makes the first lookup return null, so the message names action_barcode.
   */
  @NonNull
  public static DialogActionsFileBinding bind(@NonNull View rootView) {
    // Lookups run from action_barcode through open_another_player and stop at the first null. A
    // view of the wrong class at an id throws ClassCastException from the unchecked generic
    // assignment instead.
    LinearLayout actionBarcode = ViewBindings.findChildViewById(rootView, R.id.action_barcode);
    // The message carries the literal id name, so no Resources call is needed to build it. If an
    // id is renamed in the layout, both the R.id reference and this text have to change.
    if (actionBarcode == null) throw new NullPointerException("Missing required view with ID: action_barcode");
    LinearLayout actionChangeAudioSpeed = ViewBindings.findChildViewById(rootView, R.id.action_change_audio_speed);
    if (actionChangeAudioSpeed == null) throw new NullPointerException("Missing required view with ID: action_change_audio_speed");
    LinearLayout actionChangeVideoSpeed = ViewBindings.findChildViewById(rootView, R.id.action_change_video_speed);
    if (actionChangeVideoSpeed == null) throw new NullPointerException("Missing required view with ID: action_change_video_speed");
    LinearLayout actionCompressFile = ViewBindings.findChildViewById(rootView, R.id.action_compress_file);
    if (actionCompressFile == null) throw new NullPointerException("Missing required view with ID: action_compress_file");
    LinearLayout actionCompressJpg = ViewBindings.findChildViewById(rootView, R.id.action_compress_jpg);
    if (actionCompressJpg == null) throw new NullPointerException("Missing required view with ID: action_compress_jpg");
    LinearLayout actionCompressPng = ViewBindings.findChildViewById(rootView, R.id.action_compress_png);
    if (actionCompressPng == null) throw new NullPointerException("Missing required view with ID: action_compress_png");
    LinearLayout actionCompressVideo = ViewBindings.findChildViewById(rootView, R.id.action_compress_video);
    if (actionCompressVideo == null) throw new NullPointerException("Missing required view with ID: action_compress_video");
    LinearLayout actionConvertAudioToMp3 = ViewBindings.findChildViewById(rootView, R.id.action_convert_audio_to_mp3);
    if (actionConvertAudioToMp3 == null) throw new NullPointerException("Missing required view with ID: action_convert_audio_to_mp3");
    LinearLayout actionConvertImageJpg = ViewBindings.findChildViewById(rootView, R.id.action_convert_image_jpg);
    if (actionConvertImageJpg == null) throw new NullPointerException("Missing required view with ID: action_convert_image_jpg");
    LinearLayout actionConvertToPdf = ViewBindings.findChildViewById(rootView, R.id.action_convert_to_pdf);
    if (actionConvertToPdf == null) throw new NullPointerException("Missing required view with ID: action_convert_to_pdf");
    LinearLayout actionConvertVideoToAudio = ViewBindings.findChildViewById(rootView, R.id.action_convert_video_to_audio);
    if (actionConvertVideoToAudio == null) throw new NullPointerException("Missing required view with ID: action_convert_video_to_audio");
    LinearLayout actionConvertVideoToGif = ViewBindings.findChildViewById(rootView, R.id.action_convert_video_to_gif);
    if (actionConvertVideoToGif == null) throw new NullPointerException("Missing required view with ID: action_convert_video_to_gif");
    LinearLayout actionConvertVideoToMp4 = ViewBindings.findChildViewById(rootView, R.id.action_convert_video_to_mp4);
    if (actionConvertVideoToMp4 == null) throw new NullPointerException("Missing required view with ID: action_convert_video_to_mp4");
    LinearLayout actionCopy = ViewBindings.findChildViewById(rootView, R.id.action_copy);
    if (actionCopy == null) throw new NullPointerException("Missing required view with ID: action_copy");
    LinearLayout actionCropImage = ViewBindings.findChildViewById(rootView, R.id.action_crop_image);
    if (actionCropImage == null) throw new NullPointerException("Missing required view with ID: action_crop_image");
    // For example, if action_cut_media were absent, the message would read "Missing required view
    // with ID: action_cut_media", and no later row would be looked up.
    LinearLayout actionCutMedia = ViewBindings.findChildViewById(rootView, R.id.action_cut_media);
    if (actionCutMedia == null) throw new NullPointerException("Missing required view with ID: action_cut_media");
    LinearLayout actionDelete = ViewBindings.findChildViewById(rootView, R.id.action_delete);
    if (actionDelete == null) throw new NullPointerException("Missing required view with ID: action_delete");
    LinearLayout actionDeleteAudio = ViewBindings.findChildViewById(rootView, R.id.action_delete_audio);
    if (actionDeleteAudio == null) throw new NullPointerException("Missing required view with ID: action_delete_audio");
    LinearLayout actionDeleteAudioOfVideo = ViewBindings.findChildViewById(rootView, R.id.action_delete_audio_of_video);
    if (actionDeleteAudioOfVideo == null) throw new NullPointerException("Missing required view with ID: action_delete_audio_of_video");
    LinearLayout actionDeleteMusic = ViewBindings.findChildViewById(rootView, R.id.action_delete_music);
    if (actionDeleteMusic == null) throw new NullPointerException("Missing required view with ID: action_delete_music");
    LinearLayout actionEditImage = ViewBindings.findChildViewById(rootView, R.id.action_edit_image);
    if (actionEditImage == null) throw new NullPointerException("Missing required view with ID: action_edit_image");
    LinearLayout actionEditImageSize = ViewBindings.findChildViewById(rootView, R.id.action_edit_image_size);
    if (actionEditImageSize == null) throw new NullPointerException("Missing required view with ID: action_edit_image_size");
    LinearLayout actionEmptyTrash = ViewBindings.findChildViewById(rootView, R.id.action_empty_trash);
    if (actionEmptyTrash == null) throw new NullPointerException("Missing required view with ID: action_empty_trash");
    LinearLayout actionInstallApk = ViewBindings.findChildViewById(rootView, R.id.action_install_apk);
    if (actionInstallApk == null) throw new NullPointerException("Missing required view with ID: action_install_apk");
    LinearLayout actionLabeling = ViewBindings.findChildViewById(rootView, R.id.action_labeling);
    if (actionLabeling == null) throw new NullPointerException("Missing required view with ID: action_labeling");
    LinearLayout actionMove = ViewBindings.findChildViewById(rootView, R.id.action_move);
    if (actionMove == null) throw new NullPointerException("Missing required view with ID: action_move");
    LinearLayout actionMultiSplitMedia = ViewBindings.findChildViewById(rootView, R.id.action_multi_split_media);
    if (actionMultiSplitMedia == null) throw new NullPointerException("Missing required view with ID: action_multi_split_media");
    LinearLayout actionRemoveBgImage = ViewBindings.findChildViewById(rootView, R.id.action_remove_bg_image);
    if (actionRemoveBgImage == null) throw new NullPointerException("Missing required view with ID: action_remove_bg_image");
    LinearLayout actionRename = ViewBindings.findChildViewById(rootView, R.id.action_rename);
    if (actionRename == null) throw new NullPointerException("Missing required view with ID: action_rename");
    LinearLayout actionRestore = ViewBindings.findChildViewById(rootView, R.id.action_restore);
    if (actionRestore == null) throw new NullPointerException("Missing required view with ID: action_restore");
    LinearLayout actionReverseVideo = ViewBindings.findChildViewById(rootView, R.id.action_reverse_video);
    if (actionReverseVideo == null) throw new NullPointerException("Missing required view with ID: action_reverse_video");
    LinearLayout actionRotateVideo = ViewBindings.findChildViewById(rootView, R.id.action_rotate_video);
    if (actionRotateVideo == null) throw new NullPointerException("Missing required view with ID: action_rotate_video");
    LinearLayout actionSaveToGellery = ViewBindings.findChildViewById(rootView, R.id.action_save_to_gellery);
    if (actionSaveToGellery == null) throw new NullPointerException("Missing required view with ID: action_save_to_gellery");
    LinearLayout actionShare = ViewBindings.findChildViewById(rootView, R.id.action_share);
    if (actionShare == null) throw new NullPointerException("Missing required view with ID: action_share");
    LinearLayout actionShareSnap = ViewBindings.findChildViewById(rootView, R.id.action_share_snap);
    if (actionShareSnap == null) throw new NullPointerException("Missing required view with ID: action_share_snap");
    LinearLayout actionShareTiktok = ViewBindings.findChildViewById(rootView, R.id.action_share_tiktok);
    if (actionShareTiktok == null) throw new NullPointerException("Missing required view with ID: action_share_tiktok");
    LinearLayout actionTextRecognation = ViewBindings.findChildViewById(rootView, R.id.action_text_recognation);
    if (actionTextRecognation == null) throw new NullPointerException("Missing required view with ID: action_text_recognation");
    LinearLayout actionUncompressFile = ViewBindings.findChildViewById(rootView, R.id.action_uncompress_file);
    if (actionUncompressFile == null) throw new NullPointerException("Missing required view with ID: action_uncompress_file");
    LinearLayout actionUploadImage = ViewBindings.findChildViewById(rootView, R.id.action_upload_image);
    if (actionUploadImage == null) throw new NullPointerException("Missing required view with ID: action_upload_image");
    LinearLayout actionUploadStickerBundle = ViewBindings.findChildViewById(rootView, R.id.action_upload_sticker_bundle);
    if (actionUploadStickerBundle == null) throw new NullPointerException("Missing required view with ID: action_upload_sticker_bundle");
    // The two TextViews are looked up after all the action rows; a view that is not a TextView at
    // cut_media_text fails with ClassCastException.
    TextView cutMediaText = ViewBindings.findChildViewById(rootView, R.id.cut_media_text);
    if (cutMediaText == null) throw new NullPointerException("Missing required view with ID: cut_media_text");
    TextView multiCutMediaText = ViewBindings.findChildViewById(rootView, R.id.multi_cut_media_text);
    if (multiCutMediaText == null) throw new NullPointerException("Missing required view with ID: multi_cut_media_text");
    // open_another_player is checked last, so its absence is reported only when every earlier view
    // was found.
    LinearLayout openAnotherPlayer = ViewBindings.findChildViewById(rootView, R.id.open_another_player);
    if (openAnotherPlayer == null) throw new NullPointerException("Missing required view with ID: open_another_player");
    // The root cast runs only after all lookups succeed, and a root that is not a LinearLayout
    // throws ClassCastException here. The argument order mirrors the constructor's parameter list.
    return new DialogActionsFileBinding((LinearLayout) rootView, actionBarcode, actionChangeAudioSpeed, actionChangeVideoSpeed, actionCompressFile, actionCompressJpg, actionCompressPng, actionCompressVideo, actionConvertAudioToMp3, actionConvertImageJpg, actionConvertToPdf, actionConvertVideoToAudio, actionConvertVideoToGif, actionConvertVideoToMp4, actionCopy, actionCropImage, actionCutMedia, actionDelete, actionDeleteAudio, actionDeleteAudioOfVideo, actionDeleteMusic, actionEditImage, actionEditImageSize, actionEmptyTrash, actionInstallApk, actionLabeling, actionMove, actionMultiSplitMedia, actionRemoveBgImage, actionRename, actionRestore, actionReverseVideo, actionRotateVideo, actionSaveToGellery, actionShare, actionShareSnap, actionShareTiktok, actionTextRecognation, actionUncompressFile, actionUploadImage, actionUploadStickerBundle, cutMediaText, multiCutMediaText, openAnotherPlayer);
  }
}
