/*
 * Shows saved signature bitmaps in a RecyclerView, each tinted with its paired colour, and reports
 * taps through a three-argument callback. The row count comes from the itemCount passed in, not
 * from the signature list. Positions past the last saved signature are bound as an add cell with a
 * listener of its own. Each bound cell gets a fresh click listener that carries that cell's
 * position, bitmap and tint.
 */
package com.example.garterio.view.pdf.Adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import gyoom.hammel.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SignatureAdapter extends RecyclerView.Adapter {
    /**
     * Each pair holds a signature bitmap and the colour that is applied to it as a colour filter
     * when the cell is bound.
     */
    public final List<Pair<Bitmap, Integer>> savedSignatures;
    /**
     * Fixed at construction. Only positions 0 to itemCount - 1 are ever bound, whatever the size
     * of savedSignatures.
     */
    public final int itemCount;
    /**
     * Receives the position, bitmap and tint of a tapped saved signature.
     */
    public final Function3<Integer, Bitmap, Integer, Unit> onItemClick;

    public SignatureAdapter(List<Pair<Bitmap, Integer>> savedSignatures, int itemCount,
                            Function3<Integer, Bitmap, Integer, Unit> onItemClick) {
        this.savedSignatures = savedSignatures;
        this.itemCount = itemCount;
        this.onItemClick = onItemClick;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.signature_item, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new ImageViewHolder(inflate);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        View.OnClickListener listener;

        // Example: with two saved signatures and itemCount 3, positions 0 and 1 show bitmaps and
        // position 2 shows the add icon.
        if (position < savedSignatures.size()) {
            Pair<Bitmap, Integer> bitmapIntegerPair = savedSignatures.get(position);
            Bitmap first = bitmapIntegerPair.getFirst();
            int tint = bitmapIntegerPair.getSecond();
            viewHolder.imageView.setImageBitmap(first);
            viewHolder.imageView.setColorFilter(tint);
            listener = view -> {
                Intrinsics.checkNotNullParameter(SignatureAdapter.this, "this$0");
                Intrinsics.checkNotNullParameter(first, "$bitmap");
                SignatureAdapter.this.onItemClick.invoke(position, first, tint);
            };
        } else {
            // The extra cell past the saved signatures acts as the "add" button
            viewHolder.imageView.setImageResource(R.drawable.ic_add2);
            // Holders are reused, so without this a holder last bound to a tinted signature would
            // tint the add icon too.
            viewHolder.imageView.clearColorFilter();
            // The add cell's listener is built from this adapter, the position and the constant 2.
            listener = new PageAdapter$$ExternalSyntheticLambda0(this, position, 2);
        }

        (viewHolder.itemView).setOnClickListener(listener);
    }

    public int getItemCount() {
        return itemCount;
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            // The Kotlin null check throws if the signature_item layout has no view with this id.
            View findViewById = view.findViewById(R.id.signatureimageview);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.imageView = (ImageView) findViewById;
        }
    }
}
