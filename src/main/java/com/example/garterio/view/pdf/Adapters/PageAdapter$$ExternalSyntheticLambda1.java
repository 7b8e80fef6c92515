/*
 * Handles the delete, move-up and move-down buttons of one page row, picked by classId 0, 1 and 2.
 * Each press reads the holder's current adapter position, changes either the activity's page views
 * and bitmaps or the adapter's list, and notifies the adapter. It then hides the row's options,
 * whether or not the action took place. Moves pass the old and new index on to
 * PDFActivity.onPageReorder. The three-argument constructor always sets classId 0.
 */
package com.example.garterio.view.pdf.Adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.garterio.view.pdf.Main.PDFActivity;

import java.util.Collections;
import java.util.List;

// Click listener shared by several adapters; classId selects which handler runs.
public final class PageAdapter$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final int classId;
    public final RecyclerView.Adapter<?> adapter;
    /**
     * Both constructors store the row's PageViewHolder here, and every branch casts it back.
     */
    public final Object item;
    public final int position;

    /**
     * Used for the up (1) and down (2) buttons.
     */
    public PageAdapter$$ExternalSyntheticLambda1(int position, PageAdapter adapter, PageAdapter.PageViewHolder holder, int classId) {
        this.classId = classId;
        this.position = position;
        this.adapter = adapter;
        this.item = holder;
    }

    /**
     * Used for the delete button, with classId fixed at 0.
     */
    public PageAdapter$$ExternalSyntheticLambda1(PageAdapter adapter, int position, PageAdapter.PageViewHolder holder) {
        this.classId = 0;
        this.adapter = adapter;
        this.position = position;
        this.item = holder;
    }

    @Override
    public final void onClick(View view) {
        // The row's current position: after a move or delete the position bound earlier is stale.
        int position = ((PageAdapter.PageViewHolder) item).getAdapterPosition();
        switch (classId) {
            case 0:
                {
                    // Delete the page from the activity and hide the options row.
                    PageAdapter pageAdapter = (PageAdapter) adapter;
                    PageAdapter.PageViewHolder holder = (PageAdapter.PageViewHolder) item;
                    PDFActivity deleteListener = (PDFActivity) pageAdapter.deleteListener;
                    if (position >= 0) {
                        // The upper bound is the activity container's child count, not the
                        // adapter's list size; with 3 children, position 3 is skipped.
                        if (position < deleteListener.getBinding().pageContainer.getChildCount()) {
                            deleteListener.getBinding().pageContainer.removeViewAt(position);
                            deleteListener.pageBitmaps.remove(position);
                            deleteListener.viewModel.updatePageThumbnails(deleteListener);
                            deleteListener.viewModel.updatePageCount(deleteListener);
                            // Thumbnails and page count are refreshed before the list is told
                            // about the removal.
                            deleteListener.getPageAdapter().notifyItemRemoved(position);
                        }
                    }
                    holder.options.setVisibility(View.GONE);
                    return;
                }
            case 1:
                {
                    // Move the page one place up.
                    PageAdapter pageAdapter = (PageAdapter) adapter;
                    PageAdapter.PageViewHolder holder = (PageAdapter.PageViewHolder) item;
                    // Position 0 cannot move up; position 2 swaps with 1.
                    if (position > 0) {
                        int newPosition = position - 1;
                        // The list is swapped before notifyItemMoved, so any rebinding reads the
                        // new order.
                        Collections.swap(pageAdapter.bitmaps, position, newPosition);
                        pageAdapter.notifyItemMoved(position, newPosition);
                        ((PDFActivity) pageAdapter.reorderListener).onPageReorder(position, newPosition);
                    }
                    holder.options.setVisibility(View.GONE);
                    return;
                }
            case 2:
                {
                    // Move the page one place down.
                    PageAdapter pageAdapter = (PageAdapter) adapter;
                    PageAdapter.PageViewHolder holder = (PageAdapter.PageViewHolder) item;
                    List bitmaps = pageAdapter.bitmaps;
                    // Stops the last row from moving down: with 5 pages, position 4 is ignored and
                    // 3 swaps with 4. An empty list gives a bound of -1 that no position passes.
                    if (position >= 0 && position < bitmaps.size() - 1) {
                        int newPosition = position + 1;
                        Collections.swap(bitmaps, position, newPosition);
                        pageAdapter.notifyItemMoved(position, newPosition);
                        ((PDFActivity) pageAdapter.reorderListener).onPageReorder(position, newPosition);
                    }
                    holder.options.setVisibility(View.GONE);
                    return;
                }
        }
    }
}
