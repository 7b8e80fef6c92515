/*
 * Shows a full-height bottom sheet that sorts the caller's files into video, audio, image,
 * subtitle and ignored lists, each in its own vertical RecyclerView with its own
 * MergeBundleAdapter and ItemTouchHelper. The constructor stores the category map and the ignored
 * list. onCreateView builds the view binding, onStart expands and stretches the sheet, and
 * onViewCreated fills or hides each list. Pressing merge reads the current adapter lists, joins
 * every category except the ignored one into one mutable list, passes it to onClickMerge if one is
 * set, and then closes the sheet; the close button only closes it.
 */
package com.example.garterio.view.folders.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.example.garterio.helper.RecyclersKt;

import com.example.garterio.view.folders.adapters.MergeBundleAdapter;
import com.example.garterio.view.pdf.Helper.ItemTouchHelperCallback;
import com.garterio.hammel.databinding.MergeBundleBottomSheetBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

import gyoom.hammel.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class MergeBundleBottomSheet extends BottomSheetDialogFragment {
    /**
     * Category lists keyed by plain strings; onViewCreated reads the "videos", "audios", "images"
     * and "subtitles" entries, and a missing entry is handled as an empty category.
     */
    public final Map filesMap;
    /**
     * Files shown in their own section; they are never added to the list passed to onClickMerge.
     */
    public final List ignoredFiles;
    /**
     * Each category adapter is created in onViewCreated whether or not its category has files, so
     * the merge handler can read the files of all four merged adapters without hitting the
     * uninitialized-property check.
     */
    public MergeBundleAdapter videosAdapter;
    public MergeBundleAdapter audiosAdapter;
    public MergeBundleAdapter imagesAdapter;
    public MergeBundleAdapter translatesAdapter;
    public MergeBundleAdapter ignoredAdapter;
    /**
     * Assigned only in onCreateView; read it through getBinding, which throws before then.
     */
    public MergeBundleBottomSheetBinding binding;

    /**
     * Receives the merged list when merge is pressed. If it is still null at that moment, the
     * merge button only dismisses the sheet.
     */
    public Function1 onClickMerge;

    /**
     * Both arguments are checked for null and stored as given; onViewCreated makes a mutable copy
     * of each list before handing it to an adapter.
     */
    public MergeBundleBottomSheet(List ignoredFiles, Map filesMap) {
        Intrinsics.checkNotNullParameter(filesMap, "filesMap");
        Intrinsics.checkNotNullParameter(ignoredFiles, "ignoredFiles");
        this.filesMap = filesMap;
        this.ignoredFiles = ignoredFiles;
    }

    /**
     * Used by the fragment framework when it re-creates the sheet. Every category starts empty.
     */
    public MergeBundleBottomSheet() {
        this(new ArrayList(), new HashMap());
    }

    /**
     * Throws Kotlin's uninitialized-property exception if onCreateView has not yet run, so any
     * call made before the view exists ends in an exception.
     */
    public final MergeBundleBottomSheetBinding getBinding() {
        MergeBundleBottomSheetBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflates through the fragment's own getLayoutInflater rather than the inflater argument,
        // with no parent and without attaching, so the fragment framework adds the returned root
        // itself.
        View view = layoutInflater.inflate(R.layout.merge_bundle_bottom_sheet, (ViewGroup) null, false);
        // Each child is looked up in turn and id is updated before every lookup, so the first
        // missing view leaves id naming that view; for example, if title_images is absent, the
        // exception below reports the title_images resource.
        int id = R.id.audios;
        RecyclerView audios = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (audios != null) {
            id = R.id.closeButton;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, id);
            if (closeButton != null) {
                id = R.id.disable_select_mode_text;
                TextView disableSelectModeText = (TextView) ViewBindings.findChildViewById(view, id);
                if (disableSelectModeText != null) {
                    id = R.id.ignored;
                    RecyclerView ignored = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (ignored != null) {
                        id = R.id.images;
                        RecyclerView images = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (images != null) {
                            id = R.id.mergeButton;
                            TextView mergeButton = (TextView) ViewBindings.findChildViewById(view, id);
                            if (mergeButton != null) {
                                id = R.id.title_audios;
                                TextView titleAudios = (TextView) ViewBindings.findChildViewById(view, id);
                                if (titleAudios != null) {
                                    id = R.id.title_ignored;
                                    TextView titleIgnored = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (titleIgnored != null) {
                                        id = R.id.title_images;
                                        TextView titleImages = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (titleImages != null) {
                                            id = R.id.title_translates;
                                            TextView titleTranslates = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (titleTranslates != null) {
                                                id = R.id.title_videos;
                                                TextView titleVideos = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (titleVideos != null) {
                                                    id = R.id.topBar;
                                                    LinearLayout topBar = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (topBar != null) {
                                                        id = R.id.translates;
                                                        RecyclerView translates = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                        if (translates != null) {
                                                            id = R.id.videos;
                                                            RecyclerView videos = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                            if (videos != null) {
                                                                // All fourteen child views were found, so the
                                                                // binding can be built; its root is the inflated
                                                                // LinearLayout itself.
                                                                this.binding = new MergeBundleBottomSheetBinding((LinearLayout) view, audios, closeButton, disableSelectModeText, ignored, images, mergeButton, titleAudios, titleIgnored, titleImages, titleTranslates, titleVideos, topBar, translates, videos);
                                                                LinearLayout root = (LinearLayout) getBinding().getRoot();
                                                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                return root;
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
        // Reached only when a lookup returned null; the message carries the full resource name of
        // the first missing ID.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs on every start of the fragment, after the dialog exists, so the sheet is expanded and
     * resized again each time.
     */
    @Override
    public final void onStart() {
        super.onStart();
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        // The sheet container inside the dialog is found by the Material library's
        // design_bottom_sheet ID; if the dialog or container is absent, the sheet is left
        // unchanged.
        View bottomSheet = bottomSheetDialog != null ? bottomSheetDialog.findViewById(R.id.design_bottom_sheet) : null;
        if (bottomSheet != null) {
            // State 3 is BottomSheetBehavior.STATE_EXPANDED, and skipCollapsed makes a downward
            // drag hide the sheet instead of stopping at a collapsed height.
            BottomSheetBehavior.from(bottomSheet).setState(3);
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
            // Height -1 is MATCH_PARENT, so the expanded sheet fills the available height; the
            // params are set back on the view so the new height is applied.
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = -1;
            bottomSheet.setLayoutParams(layoutParams);
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Flag 512 is WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, which lets the
                // dialog window extend outside the normal screen layout bounds.
                window.setFlags(512, 512);
            }
        }
    }

    /**
     * Runs after onCreateView, so the binding is ready. Sections are set up one after another in
     * this order: videos, audios, images, subtitles, then ignored.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A missing "videos" entry is treated the same as an empty list, which hides the section.
        List videoFiles = (List) this.filesMap.get("videos");
        if (videoFiles == null) {
            videoFiles = new ArrayList();
        }
        this.videosAdapter = new MergeBundleAdapter();
        // Visibility 8 is View.GONE, so an empty category takes no space and its title disappears
        // with it.
        if (videoFiles.isEmpty()) {
            RecyclerView videos = (RecyclerView) getBinding().videos;
            Intrinsics.checkNotNullExpressionValue(videos, "videos");
            videos.setVisibility(8);
            TextView titleVideos = (TextView) getBinding().titleVideos;
            Intrinsics.checkNotNullExpressionValue(titleVideos, "titleVideos");
            titleVideos.setVisibility(8);
        } else {
            MergeBundleAdapter videosAdapter = this.videosAdapter;
            if (videosAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                throw null;
            }
            List upperVideoFiles = (List) this.filesMap.get("VIDEO");
            if (upperVideoFiles == null) {
                upperVideoFiles = new ArrayList();
            }
            videosAdapter.setFiles(upperVideoFiles);
            RecyclerView videos2 = (RecyclerView) getBinding().videos;
            Intrinsics.checkNotNullExpressionValue(videos2, "videos");
            MergeBundleAdapter videosAdapter2 = this.videosAdapter;
            if (videosAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                throw null;
            }
            // The recycler gets its layout and the adapter here, and the touch helper is attached
            // to the same recycler next.
            RecyclersKt.initVerticalRecycler(videos2, videosAdapter2);
            MergeBundleAdapter videosAdapter3 = this.videosAdapter;
            if (videosAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                throw null;
            }
            // The touch helper's callback is given the same adapter that backs this list, so both
            // work on one adapter instance.
            new ItemTouchHelper(new ItemTouchHelperCallback(videosAdapter3)).attachToRecyclerView((RecyclerView) getBinding().videos);
            MergeBundleAdapter videosAdapter4 = this.videosAdapter;
            if (videosAdapter4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                throw null;
            }
            // The adapter ends up holding a new mutable copy of the "videos" entry, which replaces
            // the list set earlier from the "VIDEO" entry; the map's own list is not the one
            // handed to the adapter.
            videosAdapter4.setFiles(CollectionsKt.toMutableList((Collection) videoFiles));
        }
        // Audios, images and subtitles follow the same pattern as videos: read the entry and fall
        // back to an empty list, create the adapter, then either hide the section or set up the
        // recycler, the touch helper and a mutable copy of the files.
        List audioFiles = (List) this.filesMap.get("audios");
        if (audioFiles == null) {
            audioFiles = new ArrayList();
        }
        this.audiosAdapter = new MergeBundleAdapter();
        if (audioFiles.isEmpty()) {
            RecyclerView audios = (RecyclerView) getBinding().audios;
            Intrinsics.checkNotNullExpressionValue(audios, "audios");
            audios.setVisibility(8);
            TextView titleAudios = (TextView) getBinding().titleAudios;
            Intrinsics.checkNotNullExpressionValue(titleAudios, "titleAudios");
            titleAudios.setVisibility(8);
        } else {
            RecyclerView audios2 = (RecyclerView) getBinding().audios;
            Intrinsics.checkNotNullExpressionValue(audios2, "audios");
            MergeBundleAdapter audiosAdapter = this.audiosAdapter;
            if (audiosAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("audiosAdapter");
                throw null;
            }
            RecyclersKt.initVerticalRecycler(audios2, audiosAdapter);
            MergeBundleAdapter audiosAdapter2 = this.audiosAdapter;
            if (audiosAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("audiosAdapter");
                throw null;
            }
            new ItemTouchHelper(new ItemTouchHelperCallback(audiosAdapter2)).attachToRecyclerView((RecyclerView) getBinding().audios);
            MergeBundleAdapter audiosAdapter3 = this.audiosAdapter;
            if (audiosAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("audiosAdapter");
                throw null;
            }
            audiosAdapter3.setFiles(CollectionsKt.toMutableList((Collection) audioFiles));
        }
        List imageFiles = (List) this.filesMap.get("images");
        if (imageFiles == null) {
            imageFiles = new ArrayList();
        }
        this.imagesAdapter = new MergeBundleAdapter();
        if (imageFiles.isEmpty()) {
            RecyclerView images = (RecyclerView) getBinding().images;
            Intrinsics.checkNotNullExpressionValue(images, "images");
            images.setVisibility(8);
            TextView titleImages = (TextView) getBinding().titleImages;
            Intrinsics.checkNotNullExpressionValue(titleImages, "titleImages");
            titleImages.setVisibility(8);
        } else {
            RecyclerView images2 = (RecyclerView) getBinding().images;
            Intrinsics.checkNotNullExpressionValue(images2, "images");
            MergeBundleAdapter imagesAdapter = this.imagesAdapter;
            if (imagesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imagesAdapter");
                throw null;
            }
            RecyclersKt.initVerticalRecycler(images2, imagesAdapter);
            MergeBundleAdapter imagesAdapter2 = this.imagesAdapter;
            if (imagesAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imagesAdapter");
                throw null;
            }
            new ItemTouchHelper(new ItemTouchHelperCallback(imagesAdapter2)).attachToRecyclerView((RecyclerView) getBinding().images);
            MergeBundleAdapter imagesAdapter3 = this.imagesAdapter;
            if (imagesAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imagesAdapter");
                throw null;
            }
            imagesAdapter3.setFiles(CollectionsKt.toMutableList((Collection) imageFiles));
        }
        // Subtitles are shown in the translates views and collected by translatesAdapter; the map
        // key is "subtitles".
        List subtitleFiles = (List) this.filesMap.get("subtitles");
        if (subtitleFiles == null) {
            subtitleFiles = new ArrayList();
        }
        this.translatesAdapter = new MergeBundleAdapter();
        if (subtitleFiles.isEmpty()) {
            RecyclerView translates = (RecyclerView) getBinding().translates;
            Intrinsics.checkNotNullExpressionValue(translates, "translates");
            translates.setVisibility(8);
            TextView titleTranslates = (TextView) getBinding().titleTranslates;
            Intrinsics.checkNotNullExpressionValue(titleTranslates, "titleTranslates");
            titleTranslates.setVisibility(8);
        } else {
            RecyclerView translates2 = (RecyclerView) getBinding().translates;
            Intrinsics.checkNotNullExpressionValue(translates2, "translates");
            MergeBundleAdapter translatesAdapter = this.translatesAdapter;
            if (translatesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("translatesAdapter");
                throw null;
            }
            RecyclersKt.initVerticalRecycler(translates2, translatesAdapter);
            MergeBundleAdapter translatesAdapter2 = this.translatesAdapter;
            if (translatesAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("translatesAdapter");
                throw null;
            }
            new ItemTouchHelper(new ItemTouchHelperCallback(translatesAdapter2)).attachToRecyclerView((RecyclerView) getBinding().translates);
            MergeBundleAdapter translatesAdapter3 = this.translatesAdapter;
            if (translatesAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("translatesAdapter");
                throw null;
            }
            translatesAdapter3.setFiles(CollectionsKt.toMutableList((Collection) subtitleFiles));
        }
        // The ignored list comes from the constructor, not from the map, and its adapter is
        // created even when the section is hidden.
        this.ignoredAdapter = new MergeBundleAdapter();
        List ignoredFiles = this.ignoredFiles;
        if (ignoredFiles.isEmpty()) {
            RecyclerView ignored = (RecyclerView) getBinding().ignored;
            Intrinsics.checkNotNullExpressionValue(ignored, "ignored");
            ignored.setVisibility(8);
            TextView titleIgnored = (TextView) getBinding().titleIgnored;
            Intrinsics.checkNotNullExpressionValue(titleIgnored, "titleIgnored");
            titleIgnored.setVisibility(8);
        } else {
            MergeBundleAdapter ignoredAdapter = this.ignoredAdapter;
            if (ignoredAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ignoredAdapter");
                throw null;
            }
            // The flag is set before the adapter is attached to its recycler or given files, so
            // the adapter already carries it when the list is first shown.
            ignoredAdapter.isIgnoredFileList = true;
            RecyclerView ignored2 = (RecyclerView) getBinding().ignored;
            Intrinsics.checkNotNullExpressionValue(ignored2, "ignored");
            MergeBundleAdapter ignoredAdapter2 = this.ignoredAdapter;
            if (ignoredAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ignoredAdapter");
                throw null;
            }
            RecyclersKt.initVerticalRecycler(ignored2, ignoredAdapter2);
            MergeBundleAdapter ignoredAdapter3 = this.ignoredAdapter;
            if (ignoredAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ignoredAdapter");
                throw null;
            }
            new ItemTouchHelper(new ItemTouchHelperCallback(ignoredAdapter3)).attachToRecyclerView((RecyclerView) getBinding().ignored);
            MergeBundleAdapter ignoredAdapter4 = this.ignoredAdapter;
            if (ignoredAdapter4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ignoredAdapter");
                throw null;
            }
            ignoredAdapter4.setFiles(CollectionsKt.toMutableList((Collection) ignoredFiles));
        }
        ((TextView) getBinding().mergeButton).setOnClickListener(v -> {
            // Read when the button is pressed, so a callback assigned after the sheet opened is
            // still used.
            Function1 onClickMerge = this.onClickMerge;
            if (onClickMerge != null) {
                MergeBundleAdapter videosAdapter = this.videosAdapter;
                if (videosAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                    throw null;
                }
                // Each adapter's files are read at click time, so the merged result reflects what
                // the adapters hold when merge is pressed, not the map's original lists.
                Collection videos = (Collection) videosAdapter.files;
                MergeBundleAdapter imagesAdapter = this.imagesAdapter;
                if (imagesAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imagesAdapter");
                    throw null;
                }
                // Resulting order: subtitles, audios, images, videos
                List withImages = CollectionsKt.plus((Iterable) imagesAdapter.files, videos);
                MergeBundleAdapter audiosAdapter = this.audiosAdapter;
                if (audiosAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audiosAdapter");
                    throw null;
                }
                // plus returns a new list with the receiver's items first; for example, audios
                // [a1, a2], images [] and videos [v1] give [a1, a2, v1] at this point.
                List withAudios = CollectionsKt.plus((Iterable) audiosAdapter.files, withImages);
                MergeBundleAdapter translatesAdapter = this.translatesAdapter;
                if (translatesAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("translatesAdapter");
                    throw null;
                }
                // With subtitles [s1] placed in front, the example becomes [s1, a1, a2, v1].
                // Ignored files are never included, and the callback receives a fresh mutable list
                // rather than any adapter's own list.
                onClickMerge.invoke(CollectionsKt.toMutableList(CollectionsKt.plus((Iterable) translatesAdapter.files, withAudios)));
            }
            // Runs whether or not a callback was set, so pressing merge closes the sheet in every
            // case where no earlier step threw.
            dismiss();
        });
        ((ImageView) getBinding().closeButton).setOnClickListener(v -> dismiss());
    }

    @Override
    public final int getTheme() {
        // Applies the custom bottom-sheet style to the dialog this fragment creates.
        return R.style.bottom_sheet_style;
    }
}
