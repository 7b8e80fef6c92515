/*
 * Stand-in for the page adapter of the third-party document library that no registry serves: only
 * what the app names (its page spacing and its page view holder, used by the page-loaded callback
 * that shares its class with the folders screen's callbacks). Nothing in the app creates one.
 */
package com.drarivel.lib.doc.pdf;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PdfViewAdapter {
    /** The space around each page. */
    public Object pageSpacing = new Rect();

    public static class PdfPageViewHolder extends RecyclerView.ViewHolder {
        public PdfPageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
