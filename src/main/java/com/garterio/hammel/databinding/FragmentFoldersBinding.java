/*
 * Holds direct references to the views of the fragment_folders layout, so callers can reach them
 * without repeated id lookups. A caller either calls inflate, which inflates the layout and hands
 * its root to bind, or calls bind on a root that is already inflated. bind looks up every id below
 * that root and fails as a whole if any is absent. It then passes the results to the constructor
 * in field order. The object shares those same view instances with the view tree and only exposes
 * them, and getRoot returns the top ConstraintLayout.
 */
package com.garterio.hammel.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

public final class FragmentFoldersBinding {
  /**
   * Private, so the top layout is reached only through getRoot. bind receives it as a plain View
   * and casts it before any lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the ads library's AdView, so bind requires the view under R.id.ad_view to be that
   * class or a subclass.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView cancelMove;

  /**
   * Bound from R.id.clear_text_link, the same id constant FragmentSearchBinding reads as an
   * ImageView in its own layout.
   */
  @NonNull
  public final ImageView clearTextLink;

  /**
   * Rows such as compress, create, delete, move and share are bound separately from the similarly
   * named ImageView and TextView fields. Each field is its own id lookup, so none is derived from
   * another.
   */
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

  /**
   * filterAllBtn and radioGroup are looked up independently from the root, so the binding itself
   * does not tie the button to the group.
   */
  @NonNull
  public final RadioButton filterAllBtn;

  @NonNull
  public final LinearLayout foldersManagementSection;

  /**
   * Declared as the concrete ProgressBar, so callers get its methods without a cast.
   */
  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final LinearLayout merge;

  @NonNull
  public final LinearLayout move;

  /**
   * A second ConstraintLayout, distinct from rootView, found below the root by
   * R.id.move_files_layout.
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

  /**
   * The binding holds only the view and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind rejects the layout if R.id.search_input is absent or, through its typed assignment, not
   * an EditText.
   */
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
   * Declared as plain View, so any widget class under R.id.tools_line_2 satisfies bind. Callers
   * that need a subclass method must cast.
   */
  @NonNull
  public final View toolsLine2;

  /**
   * The mini-player's surface (a Media3 PlayerView in the mini-player, which is not in the build;
   * held as a plain view).
   */
  @NonNull
  public final View videoPlayerView;

  /**
   * Takes the root layout and every view in a fixed positional order that mirrors the field order.
   * Many parameters share a type, so swapping two arguments of the same type still compiles and
   * silently wires the wrong view. The root is kept for getRoot.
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
      @NonNull View videoPlayerView) {
    // No null checks are made here, since @NonNull is only an annotation. A direct caller passing
    // null leaves that field null; bind guarantees every argument is non-null before calling.
    this.rootView = rootView;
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


  /**
   * Returns the same view that was passed to bind, an ancestor of every bound field and, after
   * inflate, the view just inflated. Each call returns that one instance.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoldersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false still lets the inflater use parent for the root's layout parameters when
    // parent is non-null. Attachment is deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_folders, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. With false, parent may be null and the root comes back unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as the NullPointerException from bind, after the root has already
    // been added to parent if attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentFoldersBinding bind(@NonNull View view) {
    // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException and no view is searched.
    ConstraintLayout rootView = (ConstraintLayout) view;
    // findChildViewById searches below the given root, not the root itself, and returns null when
    // the id is absent. Its generic result is cast on assignment, so an id that exists but belongs
    // to a different widget class throws ClassCastException here instead of yielding null.
    AdView adView = ViewBindings.findChildViewById(rootView, R.id.ad_view);
    TextView cancelMove = ViewBindings.findChildViewById(rootView, R.id.cancel_move);
    ImageView clearTextLink = ViewBindings.findChildViewById(rootView, R.id.clear_text_link);
    LinearLayout compress = ViewBindings.findChildViewById(rootView, R.id.compress);
    ImageView compressImage = ViewBindings.findChildViewById(rootView, R.id.compress_image);
    TextView compressText = ViewBindings.findChildViewById(rootView, R.id.compress_text);
    LinearLayout create = ViewBindings.findChildViewById(rootView, R.id.create);
    ImageView createImage = ViewBindings.findChildViewById(rootView, R.id.create_image);
    LinearLayout createStickers = ViewBindings.findChildViewById(rootView, R.id.create_stickers);
    LinearLayout createStickersBundle = ViewBindings.findChildViewById(rootView, R.id.create_stickers_bundle);
    ImageView createStickersBundleImage = ViewBindings.findChildViewById(rootView, R.id.create_stickers_bundle_image);
    TextView createStickersBundleText = ViewBindings.findChildViewById(rootView, R.id.create_stickers_bundle_text);
    ImageView createStickersImage = ViewBindings.findChildViewById(rootView, R.id.create_stickers_image);
    TextView createStickersText = ViewBindings.findChildViewById(rootView, R.id.create_stickers_text);
    TextView createText = ViewBindings.findChildViewById(rootView, R.id.create_text);
    TextView currentPath = ViewBindings.findChildViewById(rootView, R.id.current_path);
    LinearLayout delete = ViewBindings.findChildViewById(rootView, R.id.delete);
    ImageView deleteImage = ViewBindings.findChildViewById(rootView, R.id.delete_image);
    TextView deleteText = ViewBindings.findChildViewById(rootView, R.id.delete_text);
    TextView disableSelectModeText = ViewBindings.findChildViewById(rootView, R.id.disable_select_mode_text);
    TextView filesCountText = ViewBindings.findChildViewById(rootView, R.id.files_count_text);
    RadioButton filterAllBtn = ViewBindings.findChildViewById(rootView, R.id.filter_all_btn);
    LinearLayout foldersManagementSection = ViewBindings.findChildViewById(rootView, R.id.folders_management_section);
    ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, R.id.loading_progress);
    LinearLayout merge = ViewBindings.findChildViewById(rootView, R.id.merge);
    LinearLayout move = ViewBindings.findChildViewById(rootView, R.id.move);
    ConstraintLayout moveFilesLayout = ViewBindings.findChildViewById(rootView, R.id.move_files_layout);
    TextView moveHerText = ViewBindings.findChildViewById(rootView, R.id.move_her_text);
    ImageView moveImage = ViewBindings.findChildViewById(rootView, R.id.move_image);
    TextView moveText = ViewBindings.findChildViewById(rootView, R.id.move_text);
    RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radio_group);
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    EditText searchInput = ViewBindings.findChildViewById(rootView, R.id.search_input);
    LinearLayout selectAll = ViewBindings.findChildViewById(rootView, R.id.select_all);
    TextView selectFiles = ViewBindings.findChildViewById(rootView, R.id.select_files);
    ImageView selectImage = ViewBindings.findChildViewById(rootView, R.id.select_image);
    LinearLayout share = ViewBindings.findChildViewById(rootView, R.id.share);
    ImageView shareImage = ViewBindings.findChildViewById(rootView, R.id.share_image);
    TextView shareText = ViewBindings.findChildViewById(rootView, R.id.share_text);
    LinearLayout takeMediaFromGellary = ViewBindings.findChildViewById(rootView, R.id.take_media_from_gellary);
    ImageView takeMediaFromGellaryImage = ViewBindings.findChildViewById(rootView, R.id.take_media_from_gellary_image);
    TextView takeMediaFromGellaryText = ViewBindings.findChildViewById(rootView, R.id.take_media_from_gellary_text);
    LinearLayout takePicture = ViewBindings.findChildViewById(rootView, R.id.take_picture);
    ImageView takePictureImage = ViewBindings.findChildViewById(rootView, R.id.take_picture_image);
    TextView takePictureText = ViewBindings.findChildViewById(rootView, R.id.take_picture_text);
    // Both View-typed locals accept any widget class under their ids, so for these only presence
    // is checked.
    View toolsLine2 = ViewBindings.findChildViewById(rootView, R.id.tools_line_2);
    View videoPlayerView = ViewBindings.findChildViewById(rootView, R.id.video_player_view);
    // All lookups run first, then one combined test. The exception message names only the layout,
    // not which id was missing: a layout lacking only share_text fails with the same message as
    // one lacking ad_view. No partly bound object is ever returned.
    if (adView == null || cancelMove == null || clearTextLink == null || compress == null || compressImage == null || compressText == null || create == null || createImage == null || createStickers == null || createStickersBundle == null || createStickersBundleImage == null || createStickersBundleText == null || createStickersImage == null || createStickersText == null || createText == null || currentPath == null || delete == null || deleteImage == null || deleteText == null || disableSelectModeText == null || filesCountText == null || filterAllBtn == null || foldersManagementSection == null || loadingProgress == null || merge == null || move == null || moveFilesLayout == null || moveHerText == null || moveImage == null || moveText == null || radioGroup == null || recyclerView == null || searchInput == null || selectAll == null || selectFiles == null || selectImage == null || share == null || shareImage == null || shareText == null || takeMediaFromGellary == null || takeMediaFromGellaryImage == null || takeMediaFromGellaryText == null || takePicture == null || takePictureImage == null || takePictureText == null || toolsLine2 == null || videoPlayerView == null) {
      throw new NullPointerException("Missing required view in fragment_folders");
    }
    // Arguments must stay in the constructor's parameter order. Many neighbours share a type, so
    // the compiler cannot catch a swap such as shareImage with takePictureImage.
    return new FragmentFoldersBinding(rootView, adView, cancelMove, clearTextLink, compress, compressImage, compressText, create, createImage, createStickers, createStickersBundle, createStickersBundleImage, createStickersBundleText, createStickersImage, createStickersText, createText, currentPath, delete, deleteImage, deleteText, disableSelectModeText, filesCountText, filterAllBtn, foldersManagementSection, loadingProgress, merge, move, moveFilesLayout, moveHerText, moveImage, moveText, radioGroup, recyclerView, searchInput, selectAll, selectFiles, selectImage, share, shareImage, shareText, takeMediaFromGellary, takeMediaFromGellaryImage, takeMediaFromGellaryText, takePicture, takePictureImage, takePictureText, toolsLine2, videoPlayerView);
  }
}
