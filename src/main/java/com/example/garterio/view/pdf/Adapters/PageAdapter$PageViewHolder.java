package com.example.garterio.view.pdf.Adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

/**
 * Holds the views of one page row; every lookup is null-checked, so a layout missing any of these
 * ids fails when the holder is built.
 */
public final class PageAdapter$PageViewHolder extends RecyclerView$ViewHolder {
    public final ImageView imageView;
    public final CardView cardView;
    public final ImageButton optionsButton;
    /**
     * Options row that each action hides again after it runs.
     */
    public final LinearLayout options;
    public final LinearLayout upButton;
    public final LinearLayout downButton;
    public final ImageButton deleteButton;

    public PageAdapter$PageViewHolder(View itemView) {
        super(itemView);

        View child = itemView.findViewById(R.id.page_image);
        Hawk.checkNotNullExpressionValue(child, "findViewById(...)");
        imageView = (ImageView) child;
        child = itemView.findViewById(R.id.card_view);
        Hawk.checkNotNullExpressionValue(child, "findViewById(...)");
        cardView = (CardView) child;
        child = itemView.findViewById(R.id.open_options);
        Hawk.checkNotNullExpressionValue(child, "findViewById(...)");
        optionsButton = (ImageButton) child;
        child = itemView.findViewById(R.id.options);
        Hawk.checkNotNullExpressionValue(child, "findViewById(...)");
        options = (LinearLayout) child;
        child = itemView.findViewById(R.id.up);
        Hawk.checkNotNullExpressionValue(child, "findViewById(...)");
        upButton = (LinearLayout) child;
        child = itemView.findViewById(R.id.down);
        Hawk.checkNotNullExpressionValue(child, "findViewById(...)");
        downButton = (LinearLayout) child;
        child = itemView.findViewById(R.id.del);
        Hawk.checkNotNullExpressionValue(child, "findViewById(...)");
        deleteButton = (ImageButton) child;
    }
}
