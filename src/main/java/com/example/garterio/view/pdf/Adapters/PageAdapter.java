package com.example.garterio.view.pdf.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat$Api21Impl;
import androidx.recyclerview.widget.RecyclerView$Adapter;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.drarivel.lib.doc.widget.DocView$$ExternalSyntheticLambda1;
import com.example.garterio.view.pdf.Helper.ItemTouchHelperAdapter;
import com.example.garterio.view.pdf.Main.PDFActivity;
import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows page bitmaps as thumbnails and reflects swaps in the given list, which the caller shares.
 */
public final class PageAdapter extends RecyclerView$Adapter implements ItemTouchHelperAdapter {
    public final List bitmaps;
    public final PageAdapter$OnPageClickListener clickListener;
    public final PageAdapter$OnPageDeleteListener deleteListener;
    public final PageAdapter$OnPageReorderListener reorderListener;

    public int visiblePageIndex;

    public PageAdapter(ArrayList list, PageAdapter$OnPageClickListener clickListener, PageAdapter$OnPageDeleteListener deleteListener, PageAdapter$OnPageReorderListener reorderListener) {
        super();
        Hawk.checkNotNullParameter(list, "bitmaps");
        Hawk.checkNotNullParameter(clickListener, "clickListener");
        Hawk.checkNotNullParameter(deleteListener, "deleteListener");
        Hawk.checkNotNullParameter(reorderListener, "reorderListener");
        this.bitmaps = list;
        this.clickListener = clickListener;
        this.deleteListener = deleteListener;
        this.reorderListener = reorderListener;
        // -1 means no page is highlighted, since no position can equal it.
        this.visiblePageIndex = -1;
    }

    public RecyclerView$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Hawk.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page, parent, false);
        Hawk.checkNotNullExpressionValue(view, "inflate(...)");
        return new PageAdapter$PageViewHolder(view);
    }

    /**
     * Click handlers capture the position at bind time, so after a move or delete they act on the
     * old index until the row is rebound.
     */
    public void onBindViewHolder(RecyclerView$ViewHolder holder, int position) {
        Hawk.checkNotNullParameter(holder, "holder");
        PageAdapter$PageViewHolder pageHolder = (PageAdapter$PageViewHolder) holder;

        pageHolder.imageView.setImageBitmap((Bitmap) bitmaps.get(position));
        pageHolder.cardView.setOnClickListener(new PageAdapter$$ExternalSyntheticLambda0(this, position, 0));
        pageHolder.optionsButton.setOnClickListener(new DocView$$ExternalSyntheticLambda1(pageHolder, 13));
        pageHolder.deleteButton.setOnClickListener(new PageAdapter$$ExternalSyntheticLambda1(this, position, pageHolder));
        pageHolder.upButton.setOnClickListener(new PageAdapter$$ExternalSyntheticLambda1(position, this, pageHolder, 1));
        pageHolder.downButton.setOnClickListener(new PageAdapter$$ExternalSyntheticLambda1(position, this, pageHolder, 2));
        // Only the selected page gets the red border; the else branch clears it from recycled
        // views.
        if (position == visiblePageIndex) {
            View cardView = pageHolder.cardView;
            Context context = pageHolder.itemView.getContext();
            cardView.setForeground(ContextCompat$Api21Impl.getDrawable(context, R.drawable.red_border));
        } else {
            pageHolder.cardView.setForeground(null);
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swap the list first so the move notification matches the data the adapter reads.
        Collections.swap(this.bitmaps, fromPosition, toPosition);
        this.notifyItemMoved(fromPosition, toPosition);
        ((PDFActivity) this.reorderListener).onPageReorder(fromPosition, toPosition);
    }

    public int getItemCount() {
        return this.bitmaps.size();
    }
}
