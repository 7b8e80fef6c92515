package com.garterio.hammel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import gyoom.hammel.R;

/** The views of the merge bundle sheet (merge_bundle_bottom_sheet): its top bar and a list with a title per kind. */
public final class MergeBundleBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each list has a matching title: audios, ignored, images, translates and videos go with
   * titleAudios, titleIgnored, titleImages, titleTranslates and titleVideos.
   */
  @NonNull
  public final RecyclerView audios;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView disableSelectModeText;

  @NonNull
  public final RecyclerView ignored;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final TextView mergeButton;

  @NonNull
  public final TextView titleAudios;

  @NonNull
  public final TextView titleIgnored;

  @NonNull
  public final TextView titleImages;

  @NonNull
  public final TextView titleTranslates;

  @NonNull
  public final TextView titleVideos;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final RecyclerView translates;

  @NonNull
  public final RecyclerView videos;

  /**
   * Public, so a caller may build the binding from views it found itself; bind is the path that
   * checks all fourteen children exist.
   */
  public MergeBundleBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView audios,
      @NonNull ImageView closeButton,
      @NonNull TextView disableSelectModeText,
      @NonNull RecyclerView ignored,
      @NonNull RecyclerView images,
      @NonNull TextView mergeButton,
      @NonNull TextView titleAudios,
      @NonNull TextView titleIgnored,
      @NonNull TextView titleImages,
      @NonNull TextView titleTranslates,
      @NonNull TextView titleVideos,
      @NonNull LinearLayout topBar,
      @NonNull RecyclerView translates,
      @NonNull RecyclerView videos) {
    this.rootView = rootView;
    this.audios = audios;
    this.closeButton = closeButton;
    this.disableSelectModeText = disableSelectModeText;
    this.ignored = ignored;
    this.images = images;
    this.mergeButton = mergeButton;
    this.titleAudios = titleAudios;
    this.titleIgnored = titleIgnored;
    this.titleImages = titleImages;
    this.titleTranslates = titleTranslates;
    this.titleVideos = titleVideos;
    this.topBar = topBar;
    this.translates = translates;
    this.videos = videos;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeBundleBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always gets the sheet's own LinearLayout; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.merge_bundle_bottom_sheet, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static MergeBundleBottomSheetBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so when the chain stops it holds the ID of the first
    // absent view. Views are checked in the order below, and only that first one is reported even
    // if several are missing.
    int id;
    id = R.id.audios;
    RecyclerView audios = ViewBindings.findChildViewById(rootView, id);
    if (audios != null) {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton != null) {
        id = R.id.disable_select_mode_text;
        TextView disableSelectModeText = ViewBindings.findChildViewById(rootView, id);
        if (disableSelectModeText != null) {
          id = R.id.ignored;
          RecyclerView ignored = ViewBindings.findChildViewById(rootView, id);
          if (ignored != null) {
            id = R.id.images;
            RecyclerView images = ViewBindings.findChildViewById(rootView, id);
            if (images != null) {
              id = R.id.mergeButton;
              TextView mergeButton = ViewBindings.findChildViewById(rootView, id);
              if (mergeButton != null) {
                id = R.id.title_audios;
                TextView titleAudios = ViewBindings.findChildViewById(rootView, id);
                if (titleAudios != null) {
                  id = R.id.title_ignored;
                  TextView titleIgnored = ViewBindings.findChildViewById(rootView, id);
                  if (titleIgnored != null) {
                    id = R.id.title_images;
                    TextView titleImages = ViewBindings.findChildViewById(rootView, id);
                    if (titleImages != null) {
                      id = R.id.title_translates;
                      TextView titleTranslates = ViewBindings.findChildViewById(rootView, id);
                      if (titleTranslates != null) {
                        id = R.id.title_videos;
                        TextView titleVideos = ViewBindings.findChildViewById(rootView, id);
                        if (titleVideos != null) {
                          id = R.id.topBar;
                          LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
                          if (topBar != null) {
                            id = R.id.translates;
                            RecyclerView translates = ViewBindings.findChildViewById(rootView, id);
                            if (translates != null) {
                              id = R.id.videos;
                              RecyclerView videos = ViewBindings.findChildViewById(rootView, id);
                              if (videos != null) {
                                // Reached only when all fourteen children exist; a root that is
                                // not a LinearLayout throws ClassCastException.
                                return new MergeBundleBottomSheetBinding((LinearLayout) rootView, audios, closeButton, disableSelectModeText, ignored, images, mergeButton, titleAudios, titleIgnored, titleImages, titleTranslates, titleVideos, topBar, translates, videos);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a failed lookup, so id is the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
