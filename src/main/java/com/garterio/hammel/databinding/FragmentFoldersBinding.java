package com.garterio.hammel.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

/**
 * Holds one reference per view of the folders screen so callers reach views through fields instead
 * of repeated lookups. Every field is final and set once in the constructor, so a binding never
 * points at a different view after it is built.
 */
public final class FragmentFoldersBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView cancelMove;

  @NonNull
  public final ImageView clearTextLink;

  @NonNull
  public final LinearLayout compress;

  @NonNull
  public final ImageView compressImage;

  @NonNull
  public final TextView compressText;

  @NonNull
  public final LinearLayout create;

  @NonNull
  public final ImageView createImage;

  @NonNull
  public final LinearLayout createStickers;

  @NonNull
  public final LinearLayout createStickersBundle;

  @NonNull
  public final ImageView createStickersBundleImage;

  @NonNull
  public final TextView createStickersBundleText;

  @NonNull
  public final ImageView createStickersImage;

  @NonNull
  public final TextView createStickersText;

  @NonNull
  public final TextView createText;

  @NonNull
  public final TextView currentPath;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView disableSelectModeText;

  @NonNull
  public final TextView filesCountText;

  @NonNull
  public final RadioButton filterAllBtn;

  @NonNull
  public final LinearLayout foldersManagementSection;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final LinearLayout merge;

  @NonNull
  public final LinearLayout move;

  /**
   * A second ConstraintLayout type inside the screen, distinct from the root passed to the
   * constructor.
   */
  @NonNull
  public final ConstraintLayout moveFilesLayout;

  @NonNull
  public final TextView moveHerText;

  @NonNull
  public final ImageView moveImage;

  @NonNull
  public final TextView moveText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout selectAll;

  @NonNull
  public final TextView selectFiles;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final LinearLayout takeMediaFromGellary;

  @NonNull
  public final ImageView takeMediaFromGellaryImage;

  @NonNull
  public final TextView takeMediaFromGellaryText;

  @NonNull
  public final LinearLayout takePicture;

  @NonNull
  public final ImageView takePictureImage;

  @NonNull
  public final TextView takePictureText;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View toolsLine2;

  /**
   * Media3 player surface; the binding only holds the reference and does not attach or release a
   * player.
   */
  @NonNull
  public final PlayerView videoPlayerView;

  /**
   * Takes the root layout and every view in a fixed positional order that mirrors the field order.
   * Many parameters share a type, so swapping two arguments of the same type still compiles and
   * silently wires the wrong view. The rootView argument is accepted but not kept in any field of
   * this class.
   */
  public FragmentFoldersBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull TextView cancelMove, @NonNull ImageView clearTextLink,
      @NonNull LinearLayout compress, @NonNull ImageView compressImage,
      @NonNull TextView compressText, @NonNull LinearLayout create,
      @NonNull ImageView createImage, @NonNull LinearLayout createStickers,
      @NonNull LinearLayout createStickersBundle, @NonNull ImageView createStickersBundleImage,
      @NonNull TextView createStickersBundleText, @NonNull ImageView createStickersImage,
      @NonNull TextView createStickersText, @NonNull TextView createText,
      @NonNull TextView currentPath, @NonNull LinearLayout delete, @NonNull ImageView deleteImage,
      @NonNull TextView deleteText, @NonNull TextView disableSelectModeText,
      @NonNull TextView filesCountText, @NonNull RadioButton filterAllBtn,
      @NonNull LinearLayout foldersManagementSection, @NonNull ProgressBar loadingProgress,
      @NonNull LinearLayout merge, @NonNull LinearLayout move,
      @NonNull ConstraintLayout moveFilesLayout, @NonNull TextView moveHerText,
      @NonNull ImageView moveImage, @NonNull TextView moveText, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchInput,
      @NonNull LinearLayout selectAll, @NonNull TextView selectFiles,
      @NonNull ImageView selectImage, @NonNull LinearLayout share, @NonNull ImageView shareImage,
      @NonNull TextView shareText, @NonNull LinearLayout takeMediaFromGellary,
      @NonNull ImageView takeMediaFromGellaryImage, @NonNull TextView takeMediaFromGellaryText,
      @NonNull LinearLayout takePicture, @NonNull ImageView takePictureImage,
      @NonNull TextView takePictureText, @NonNull View toolsLine2,
      @NonNull PlayerView videoPlayerView) {
    // Plain assignments with no checks; the @NonNull marks are annotations only, so a null passed
    // here is stored as is and fails later at first use.
    this.adView = adView;
    this.cancelMove = cancelMove;
    this.clearTextLink = clearTextLink;
    this.compress = compress;
    this.compressImage = compressImage;
    this.compressText = compressText;
    this.create = create;
    this.createImage = createImage;
    this.createStickers = createStickers;
    this.createStickersBundle = createStickersBundle;
    this.createStickersBundleImage = createStickersBundleImage;
    this.createStickersBundleText = createStickersBundleText;
    this.createStickersImage = createStickersImage;
    this.createStickersText = createStickersText;
    this.createText = createText;
    this.currentPath = currentPath;
    this.delete = delete;
    this.deleteImage = deleteImage;
    this.deleteText = deleteText;
    this.disableSelectModeText = disableSelectModeText;
    this.filesCountText = filesCountText;
    this.filterAllBtn = filterAllBtn;
    this.foldersManagementSection = foldersManagementSection;
    this.loadingProgress = loadingProgress;
    this.merge = merge;
    this.move = move;
    this.moveFilesLayout = moveFilesLayout;
    this.moveHerText = moveHerText;
    this.moveImage = moveImage;
    this.moveText = moveText;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.selectAll = selectAll;
    this.selectFiles = selectFiles;
    this.selectImage = selectImage;
    this.share = share;
    this.shareImage = shareImage;
    this.shareText = shareText;
    this.takeMediaFromGellary = takeMediaFromGellary;
    this.takeMediaFromGellaryImage = takeMediaFromGellaryImage;
    this.takeMediaFromGellaryText = takeMediaFromGellaryText;
    this.takePicture = takePicture;
    this.takePictureImage = takePictureImage;
    this.takePictureText = takePictureText;
    this.toolsLine2 = toolsLine2;
    this.videoPlayerView = videoPlayerView;
  }

}
