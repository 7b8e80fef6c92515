/*
 * Receives reorder requests as two adapter positions: the dragged item's position and its
 * target's.
 */
package com.example.garterio.view.pdf.Helper;

public interface ItemTouchHelperAdapter {
    public abstract void onItemMove(int fromPosition, int toPosition);
}
