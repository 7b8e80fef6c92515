/*
 * Shows a reorderable list of files as rows. setFiles classifies the list with
 * MediaMergeKt.splitFilesToMerge, picks one mergeFileType for the whole list, stores the list and
 * rebinds every row. onBindViewHolder draws each row either greyed out with an icon chosen per
 * file when isIgnoredFileList is set, or with a Glide thumbnail whose placeholder and error icon
 * come from the shared mergeFileType. onItemMove is the ItemTouchHelperAdapter callback and swaps
 * entries in files, and onCreateViewHolder looks up the row views by id itself.
 */
package com.example.garterio.view.folders.adapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import com.example.garterio.helper.MediaMergeKt;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.garterio.helper.MergeFileType;
import com.example.garterio.view.pdf.Helper.ItemTouchHelperAdapter;
import kotlin.jvm.internal.Intrinsics;

import gyoom.hammel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import com.garterio.hammel.databinding.MergeBundleRowBinding;
import org.jsoup.SerializationException;

public final class MergeBundleAdapter extends RecyclerView.Adapter<MergeBundleAdapter$ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Set by setFiles for the whole list; in the enabled branch it chooses the placeholder and
     * error icon for every thumbnail.
     */
    @NonNull
    public MergeFileType mergeFileType = MergeFileType.UNKNOWN;

    /**
     * Backs every position; setFiles stores the caller's list object itself, and onItemMove swaps
     * entries inside it in place.
     */
    @NonNull
    public List<File> files = new ArrayList<>();

    /**
     * When true, rows are drawn disabled with the disable tint and an icon chosen per file, and no
     * Glide load is started.
     */
    public boolean isIgnoredFileList;

    /**
     * color is a color resource id; it is resolved against the view's own context and set as the
     * image tint list.
     */
    public static void setTintBackgroundColor(ImageView imageView, int color) {
        ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(imageView.getContext(), color));
        ImageViewCompat.setImageTintList(imageView, colorStateList);
    }

    @Override
    public long getItemId(int position) {
        // The id is a random double in [0, Long.MAX_VALUE) rounded to a long, so two calls for the
        // same position normally return different values.
        double randomId = Math.random() * Long.MAX_VALUE;
        if (Double.isNaN(randomId)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(randomId);
    }

    @Override
    public void onBindViewHolder(@NonNull MergeBundleAdapter$ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // get the current item
        File file = files.get(position);

        // show the file name in the row
        ((TextView) holder.binding.filename).setText(file.getName());

        // Ignored rows: both icons get the disable tint, and the root stops being enabled and
        // clickable.
        if (isIgnoredFileList) {
            ImageView dragIcon = (ImageView) holder.binding.dragIcon;
            Intrinsics.checkNotNullExpressionValue(dragIcon, "dragIcon");
            setTintBackgroundColor(dragIcon, R.color.disable);

            ImageView thumbnail = (ImageView) holder.binding.thumbnail;
            Intrinsics.checkNotNullExpressionValue(thumbnail, "thumbnail");
            setTintBackgroundColor(thumbnail, R.color.disable);
            ((ConstraintLayout) holder.binding.getRoot()).setEnabled(false);
            ((ConstraintLayout) holder.binding.getRoot()).setClickable(false);

            ImageView thumb = (ImageView) holder.binding.thumbnail;
            int id;
            // The icon comes from the first predicate that matches, checked in the order image,
            // video, audio, PDF, subtitle, with the generic file icon as the fallback.
            if (true == MediaMergeKt.isImage(file))
                id = R.drawable.ic_file_image;
            else if (true == MediaMergeKt.isVideo(file))
                id = R.drawable.ic_file_video;
            else if (true == MediaMergeKt.isAudio(file))
                id = R.drawable.ic_file_audio;
            else if (true == MediaMergeKt.isPdf(file))
                id = R.drawable.ic_pdf;
            else if (true == MediaMergeKt.isSubtitle(file))
                id = R.drawable.ic_file_srt;
            else {
                // Runs only for files that match none of the types; its return value is not used
                // and the generic icon is still set below.
                MediaMergeKt.invalidFileToMerge(file);
                id = R.drawable.file_144;
            }
            // The disable tint set above stays on this icon.
            thumb.setImageResource(id);

        } else {
            ImageView thumb = (ImageView) holder.binding.thumbnail;
            Intrinsics.checkNotNullExpressionValue(thumb, "thumbnail");
            // This accent tint is cleared again before the Glide request, and only the failure
            // listener puts it back.
            setTintBackgroundColor(thumb, R.color.colorAccent);

            ImageView thumbnail = (ImageView) holder.binding.thumbnail;
            Intrinsics.checkNotNullExpressionValue(thumbnail, "thumbnail");

            // Glide loads straight from the path string, so the thumbnail is whatever Glide can
            // decode at that path.
            String filePath = file.getPath();
            Intrinsics.checkNotNullExpressionValue(filePath, "getPath(...)");

            // The icon follows the list-wide type, not this file's own type; for example, in a
            // list classed VIDEO every row gets the video icon as its placeholder.
            MergeFileType mergeFileType = this.mergeFileType;
            Intrinsics.checkNotNullParameter(mergeFileType, "mergeFileType");
            int id;
            switch (mergeFileType) {
                case IMAGE:
                    id = R.drawable.ic_file_image;
                    break;
                case AUDIO:
                    id = R.drawable.ic_file_audio;
                    break;
                case VIDEO:
                    id = R.drawable.ic_file_video;
                    break;
                case PDF:
                    id = R.drawable.ic_pdf;
                    break;
                case SUBTITLE:
                    id = R.drawable.ic_file_srt;
                    break;
                case UNKNOWN:
                    id = R.drawable.file_144;
                    break;
                default:
                    // Reached only for a MergeFileType constant not handled by the cases above.
                    throw new SerializationException();
            }
            // The tint is cleared so a loaded thumbnail shows in its own colours, since a recycled
            // row may still carry a tint from an ignored or failed row.
            ImageViewCompat.setImageTintList(thumbnail, null);
            // The type icon serves as both placeholder and error image; DiskCacheStrategy.ALL
            // caches both the source data and the transformed result.
            RequestOptions priority = new RequestOptions()
                    .centerCrop()
                    .placeholder(id)
                    .error(id)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
            Intrinsics.checkNotNullExpressionValue(priority, "priority(...)");
            RequestOptions options = priority;
            Glide.with(thumbnail.getContext())
                    .load(filePath)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // the type icon is shown again, so it gets its tint back
                            setTintBackgroundColor(thumbnail, R.color.colorAccent);
                            // Returning false lets Glide go on to put the error drawable into the
                            // view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded image on the view as
                            // usual.
                            return false;
                        }
                    })
                    .apply(options)
                    .into(thumbnail);

        }
    }

    @NonNull
    @Override
    public MergeBundleAdapter$ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merge_bundle_row, parent, false);
        // id of the first child view that could not be found
        int missingId = R.id.drag_icon;
        // Each required child is looked up in turn, and missingId moves ahead before each lookup,
        // so whichever lookup returns null leaves missingId naming that view; for example, a
        // layout without filename throws with the filename id.
        ImageView dragIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.drag_icon);
        if (dragIcon != null) {
            missingId = R.id.filename;
            TextView filename = (TextView) ViewBindings.findChildViewById(view, R.id.filename);
            if (filename != null) {
                missingId = R.id.linearLayout4;
                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout4);
                if (linearLayout4 != null) {
                    missingId = R.id.thumbnail;
                    ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(view, R.id.thumbnail);
                    if (thumbnail != null) {
                        MergeBundleRowBinding inflate = new MergeBundleRowBinding((ConstraintLayout) view, dragIcon, filename,
                                linearLayout4, thumbnail);
                        return new MergeBundleAdapter$ViewHolder(inflate);
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form, which makes the exception message
        // name the missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {

        // The count reads files directly, so any change to that list needs a notify call before
        // the next layout.
        return files.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries in place in the list setFiles stored; an out-of-range position
        // makes Collections.swap throw IndexOutOfBoundsException.
        Collections.swap(files, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public final void setFiles(@NonNull List<File> files) {
        // The groups are checked in the order videos, audios, images, subtitles, pdfs, and the
        // first non-empty one sets the type; for example, one video plus ten images gives VIDEO,
        // and if every group is absent or empty the type is UNKNOWN.
        LinkedHashMap<String, List<File>> filesToMerge = MediaMergeKt.splitFilesToMerge(files);
        MergeFileType mergeFileType;
        List<File> list = filesToMerge.get("videos");
        if (list != null && list.size() > 0) {
            mergeFileType = MergeFileType.VIDEO;
        } else {
            List<File> list2 = filesToMerge.get("audios");
            if (list2 != null && list2.size() > 0) {
                mergeFileType = MergeFileType.AUDIO;
            } else {
                List<File> list3 = filesToMerge.get("images");
                if (list3 != null && list3.size() > 0) {
                    mergeFileType = MergeFileType.IMAGE;
                } else {
                    List<File> list4 = filesToMerge.get("subtitles");
                    if (list4 != null && list4.size() > 0) {
                        mergeFileType = MergeFileType.SUBTITLE;
                    } else {
                        List<File> list5 = filesToMerge.get("pdfs");
                        mergeFileType = list5 != null && list5.size() > 0 ? MergeFileType.PDF : MergeFileType.UNKNOWN;
                    }
                }
            }
        }
        // The type is stored before the list and the notify, so the rebind that follows already
        // uses it.
        this.mergeFileType = mergeFileType;

        this.files = files;

        // Rebinds every row, because both the list and the list-wide icon type can change here.
        notifyDataSetChanged();
    }
}
