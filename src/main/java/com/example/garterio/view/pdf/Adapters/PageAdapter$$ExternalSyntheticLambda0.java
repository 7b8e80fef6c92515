/*
 * One click handler with two branches picked by classId. Value 0 handles a tap on a page thumbnail
 * from PageAdapter, and any other value treats the adapter as a SignatureAdapter and reports the
 * click to its onItemClick. The page branch casts the adapter's clickListener to PDFActivity, so
 * it works only when that activity is the listener.
 */
package com.example.garterio.view.pdf.Adapters;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garterio.hammel.databinding.ActivityPdfactivityBinding;
import com.example.garterio.view.pdf.Main.PDFActivity;
import com.example.garterio.view.pdf.Main.PDFActivityRunnable;

// Click listener shared by several adapters; classId selects which handler runs.
public final class PageAdapter$$ExternalSyntheticLambda0 implements View.OnClickListener {
    /**
     * 0 is the page-thumbnail branch; every other value takes the signature branch.
     */
    public final int classId;
    public final RecyclerView.Adapter<?> adapter;
    /**
     * PageAdapter passes the holder's adapter position read at click time, not the one from
     * binding.
     */
    public final int position;

    public PageAdapter$$ExternalSyntheticLambda0(RecyclerView.Adapter<?> adapter, int position, int classId) {
        this.classId = classId;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                {
                    // Page tapped: mark it as the visible page in the activity.
                    PDFActivity clickListener = (PDFActivity) ((PageAdapter) adapter).clickListener;
                    PageAdapter pageAdapter = clickListener.getPageAdapter();
                    pageAdapter.visiblePageIndex = position;
                    // Rebinding every row lets onBindViewHolder draw the red border on the new
                    // index and clear it from the old one.
                    pageAdapter.notifyDataSetChanged();
                    ActivityPdfactivityBinding binding = clickListener.getBinding();
                    // post queues the runnable on the scroll view's message queue, so it runs
                    // after this click returns and after any pending layout.
                    binding.scrollView.post(new PDFActivityRunnable(clickListener, position));
                    return;
                }
            default:
                {
                    SignatureAdapter signatureAdapter = (SignatureAdapter) adapter;
                    // The signature callback receives the position, a new 1×1 ARGB_8888 bitmap and
                    // 0.
                    Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                    signatureAdapter.onItemClick.invoke(position, bitmap, 0);
                    return;
                }
        }
    }
}
