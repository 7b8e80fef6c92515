/*
 * RecyclerView adapter that shows one thumbnail per page from a bitmap list it is handed. It keeps
 * that same list object, so every swap made here also reorders the caller's list. Each bound row
 * gets a thumbnail tap, an options toggle and delete, up and down buttons, all handled by the two
 * listener classes in this package. Each listener is cast to PDFActivity at its point of use.
 * visiblePageIndex picks the one row drawn with a red border. onItemMove, from
 * ItemTouchHelperAdapter, follows the same swap, notify, then report order as the move buttons.
 */
package com.example.garterio.view.pdf.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.garterio.view.pdf.Helper.ItemTouchHelperAdapter;
import com.example.garterio.view.pdf.Main.PDFActivity;
import kotlin.jvm.internal.Intrinsics;

import gyoom.hammel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageViewHolder> implements ItemTouchHelperAdapter {
    /**
     * Raw List of Bitmap; the caller's list, not a copy.
     */
    public final List bitmaps;
    public final OnPageClickListener clickListener;
    public final OnPageDeleteListener deleteListener;
    public final OnPageReorderListener reorderListener;

    /**
     * -1 means no row is highlighted, since no position equals -1.
     */
    public int visiblePageIndex;

    public PageAdapter(ArrayList list, OnPageClickListener clickListener, OnPageDeleteListener deleteListener, OnPageReorderListener reorderListener) {
        super();
        // A null argument throws at once, reporting the Kotlin parameter name given here.
        Intrinsics.checkNotNullParameter(list, "bitmaps");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        Intrinsics.checkNotNullParameter(deleteListener, "deleteListener");
        Intrinsics.checkNotNullParameter(reorderListener, "reorderListener");
        this.bitmaps = list;
        this.clickListener = clickListener;
        this.deleteListener = deleteListener;
        this.reorderListener = reorderListener;
        this.visiblePageIndex = -1;
    }

    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return new PageViewHolder(view);
    }

    /**
     * The thumbnail click and the delete and move handlers read the row's current position when
     * clicked.
     */
    public void onBindViewHolder(PageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        PageViewHolder pageHolder = holder;

        pageHolder.imageView.setImageBitmap((Bitmap) bitmaps.get(position));
        // Reads the position at click time and ignores NO_POSITION, for example while the row
        // animates out after a delete.
        pageHolder.cardView.setOnClickListener(view -> {
            int current = pageHolder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                new PageAdapter$$ExternalSyntheticLambda0(this, current, 0).onClick(view);
            }
        });
        // The options button shows or hides the row of page actions.
        pageHolder.optionsButton.setOnClickListener(view -> pageHolder.options.setVisibility(
                pageHolder.options.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // The bound position is passed along, but the handler reads the holder's current position
        // when clicked.
        pageHolder.deleteButton.setOnClickListener(new PageAdapter$$ExternalSyntheticLambda1(this, position, pageHolder));
        pageHolder.upButton.setOnClickListener(new PageAdapter$$ExternalSyntheticLambda1(position, this, pageHolder, 1));
        pageHolder.downButton.setOnClickListener(new PageAdapter$$ExternalSyntheticLambda1(position, this, pageHolder, 2));
        // Rows are recycled, so the else branch must clear the border or a reused view would keep
        // it.
        if (position == visiblePageIndex) {
            CardView cardView = pageHolder.cardView;
            Context context = pageHolder.itemView.getContext();
            cardView.setForeground(ContextCompat.getDrawable(context, R.drawable.red_border));
        } else {
            pageHolder.cardView.setForeground(null);
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swapping two entries matches a move only for neighbouring positions, for example 2 to 3.
        Collections.swap(this.bitmaps, fromPosition, toPosition);
        this.notifyItemMoved(fromPosition, toPosition);
        ((PDFActivity) this.reorderListener).onPageReorder(fromPosition, toPosition);
    }

    public int getItemCount() {
        // The count comes straight from the list, so every change to the list must be paired with
        // the matching notify call.
        return this.bitmaps.size();
    }

    /**
     * The listener interfaces declare no methods; each use casts to PDFActivity, so any other
     * implementation throws ClassCastException when its click arrives.
     */
    public interface OnPageClickListener {
    }

    public interface OnPageDeleteListener {
    }

    public interface OnPageReorderListener {
    }

    /**
     * Caches the row's seven views, looked up once per created holder.
     */
    public static final class PageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final CardView cardView;
        public final ImageButton optionsButton;
        public final LinearLayout options;
        public final LinearLayout upButton;
        public final LinearLayout downButton;
        public final ImageButton deleteButton;

        public PageViewHolder(View itemView) {
            super(itemView);

            // Each lookup throws if item_page lacks the id, so the layout must contain all seven.
            View child = itemView.findViewById(R.id.page_image);
            Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
            imageView = (ImageView) child;
            child = itemView.findViewById(R.id.card_view);
            Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
            cardView = (CardView) child;
            child = itemView.findViewById(R.id.open_options);
            Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
            optionsButton = (ImageButton) child;
            child = itemView.findViewById(R.id.options);
            Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
            options = (LinearLayout) child;
            child = itemView.findViewById(R.id.up);
            Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
            upButton = (LinearLayout) child;
            child = itemView.findViewById(R.id.down);
            Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
            downButton = (LinearLayout) child;
            child = itemView.findViewById(R.id.del);
            Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
            deleteButton = (ImageButton) child;
        }
    }
}
