/*
 * Serves one of two roles, chosen by the constructor. Built with a StaggeredGridLayoutManager, it
 * keeps an ordered list of child views in address and caches the first view's decorated start in
 * id and the last view's decorated end in type, with Integer.MIN_VALUE meaning not yet computed.
 * Built with an IControl, it keeps lists of drawing paths per integer key in a HashMap held in
 * title. Each method casts the fields to the types of one role, so calling it on an object of the
 * other role throws ClassCastException.
 */
package com.drarivel.lib.doc.office.fc.hslf.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView$LayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager$LayoutParams;

import com.drarivel.lib.doc.office.common.PaintKit;
import com.drarivel.lib.doc.office.system.IControl;
import com.drarivel.lib.doc.office.system.beans.CalloutView.PathInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class Hyperlink {
    /**
     * Set to 1 by the layout-manager constructor and to 4 by the IControl constructor.
     */
    public final int classId;
    /**
     * The child view list in the layout role; the IControl in the path role.
     */
    public final Object address;
    public int endIndex;
    public int id;
    public int startIndex;
    /**
     * The layout manager in the layout role; the map from key to PathInfo list in the path role.
     */
    public final Object title;
    public int type;

    /**
     * Starts with no views and both cached lines invalid; i is stored in endIndex.
     */
    public Hyperlink(StaggeredGridLayoutManager staggeredGridLayoutManager, int i) {
        this.classId = 1;
        this.title = staggeredGridLayoutManager;
        this.address = new ArrayList();
        this.id = Integer.MIN_VALUE;
        this.type = Integer.MIN_VALUE;
        this.startIndex = 0;
        this.endIndex = i;
    }

    /**
     * Needs a non-empty view list; it measures the last view along the manager's primary
     * orientation.
     */
    public final void calculateCachedEnd() {
        Object obj = this.address;
        View view = (View) ((ArrayList) obj).get(((ArrayList) obj).size() - 1);
        StaggeredGridLayoutManager$LayoutParams staggeredGridLayoutManager$LayoutParams = (StaggeredGridLayoutManager$LayoutParams) view.getLayoutParams();
        this.type = ((StaggeredGridLayoutManager) this.title).mPrimaryOrientation.getDecoratedEnd(view);
        // getClass makes null layout params fail here with NullPointerException.
        staggeredGridLayoutManager$LayoutParams.getClass();
    }

    public final void calculateCachedStart() {
        View view = (View) ((ArrayList) this.address).get(0);
        StaggeredGridLayoutManager$LayoutParams staggeredGridLayoutManager$LayoutParams = (StaggeredGridLayoutManager$LayoutParams) view.getLayoutParams();
        this.id = ((StaggeredGridLayoutManager) this.title).mPrimaryOrientation.getDecoratedStart(view);
        staggeredGridLayoutManager$LayoutParams.getClass();
    }

    /**
     * Invalidating both caches makes the next getStartLine or getEndLine measure again; endIndex
     * is kept.
     */
    public final void clear() {
        ((ArrayList) this.address).clear();
        this.id = Integer.MIN_VALUE;
        this.type = Integer.MIN_VALUE;
        this.startIndex = 0;
    }

    /**
     * The scale stays on the canvas after this returns. The shared paint takes each path's width
     * and color in turn, and nothing is drawn when key i has no list.
     */
    public final void drawPath(Canvas canvas, int i, float f) {
        canvas.scale(f, f);
        List list = (List) ((HashMap) this.title).get(i);
        Paint paint = PaintKit.pk.getPaint();
        if (list != null) {
            for (int i2 = 0; i2 < list.size(); i2++) {
                PathInfo pathInfo = (PathInfo) list.get(i2);
                paint.setStrokeWidth(pathInfo.width);
                paint.setColor(pathInfo.color);
                canvas.drawPath(pathInfo.path, paint);
            }
        }
    }

    /**
     * Scans from the view nearest the layout start, which is the list end when mReverseLayout is
     * set; returns -1 if none qualifies.
     */
    public final int findFirstPartiallyVisibleItemPosition() {
        boolean z = ((StaggeredGridLayoutManager) this.title).mReverseLayout;
        Object obj = this.address;
        return z ? findOnePartiallyVisibleChild(((ArrayList) obj).size() - 1, -1) : findOnePartiallyVisibleChild(0, ((ArrayList) obj).size());
    }

    public final int findLastPartiallyVisibleItemPosition() {
        boolean z = ((StaggeredGridLayoutManager) this.title).mReverseLayout;
        Object obj = this.address;
        return z ? findOnePartiallyVisibleChild(0, ((ArrayList) obj).size()) : findOnePartiallyVisibleChild(((ArrayList) obj).size() - 1, -1);
    }

    /**
     * Walks from i toward i2, excluding i2, and returns the adapter position of the first view
     * that overlaps the padded area but sticks out at one end. For example, with bounds 0..100, a
     * view at -20..40 qualifies, 10..90 does not (fully inside) and 120..160 does not (outside).
     */
    public final int findOnePartiallyVisibleChild(int i, int i2) {
        int startAfterPadding = ((StaggeredGridLayoutManager) this.title).mPrimaryOrientation.getStartAfterPadding();
        int endAfterPadding = ((StaggeredGridLayoutManager) this.title).mPrimaryOrientation.getEndAfterPadding();
        int i3 = i2 > i ? 1 : -1;
        while (i != i2) {
            View view = (View) ((ArrayList) this.address).get(i);
            int decoratedStart = ((StaggeredGridLayoutManager) this.title).mPrimaryOrientation.getDecoratedStart(view);
            int decoratedEnd = ((StaggeredGridLayoutManager) this.title).mPrimaryOrientation.getDecoratedEnd(view);
            boolean z = decoratedStart <= endAfterPadding;
            boolean z2 = decoratedEnd >= startAfterPadding;
            if (z && z2 && (decoratedStart < startAfterPadding || decoratedEnd > endAfterPadding)) {
                ((StaggeredGridLayoutManager) this.title).getClass();
                return RecyclerView$LayoutManager.getPosition(view);
            }
            i += i3;
        }
        return -1;
    }

    /**
     * With no views, this returns the caller's default i without caching it.
     */
    public final int getEndLine(int i) {
        if (this.type != Integer.MIN_VALUE) {
            return this.type;
        }
        if (((ArrayList) this.address).size() == 0) {
            return i;
        }
        calculateCachedEnd();
        return this.type;
    }

    /**
     * With i2 == -1 it walks from the list start, otherwise from the end. It stops once a view's
     * adapter position reaches i (the test flips with mReverseLayout) or a view has nothing
     * focusable, and returns the last focusable view passed, or null. For example, in a forward
     * layout with focusable positions 3 to 6, i = 5 and i2 = 1: 6 is kept, then 5 <= 5 stops the
     * scan, so 6 is returned.
     */
    public final View getFocusableViewAfter(int i, int i2) {
        View view = null;
        if (i2 == -1) {
            int size = ((ArrayList) this.address).size();
            for (int i3 = 0; i3 < size; i3++) {
                View view2 = (View) ((ArrayList) this.address).get(i3);
                if (((StaggeredGridLayoutManager) this.title).mReverseLayout) {
                    ((StaggeredGridLayoutManager) this.title).getClass();
                    if (RecyclerView$LayoutManager.getPosition(view2) <= i) {
                        break;
                    }
                }
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) this.title;
                if (!staggeredGridLayoutManager.mReverseLayout) {
                    staggeredGridLayoutManager.getClass();
                    if (RecyclerView$LayoutManager.getPosition(view2) >= i) {
                        break;
                    }
                }
                if (view2.hasFocusable()) {
                    view = view2;
                } else {
                    return view;
                }
            }
            return view;
        }
        for (int size2 = ((ArrayList) this.address).size() - 1; size2 >= 0; size2--) {
            View view3 = (View) ((ArrayList) this.address).get(size2);
            StaggeredGridLayoutManager staggeredGridLayoutManager2 = (StaggeredGridLayoutManager) this.title;
            if (staggeredGridLayoutManager2.mReverseLayout) {
                staggeredGridLayoutManager2.getClass();
                if (RecyclerView$LayoutManager.getPosition(view3) >= i) {
                    break;
                }
            }
            StaggeredGridLayoutManager staggeredGridLayoutManager3 = (StaggeredGridLayoutManager) this.title;
            if (!staggeredGridLayoutManager3.mReverseLayout) {
                staggeredGridLayoutManager3.getClass();
                if (RecyclerView$LayoutManager.getPosition(view3) <= i) {
                    break;
                }
            }
            if (view3.hasFocusable()) {
                view = view3;
            } else {
                break;
            }
        }
        return view;
    }

    /**
     * With z true, an empty list is stored first, so the result is never null; with z false, a
     * missing key returns null.
     */
    public final List getPath(int i, boolean z) {
        if (z && ((HashMap) this.title).get(i) == null) {
            ((HashMap) this.title).put(i, new ArrayList());
        }
        return (List) ((HashMap) this.title).get(i);
    }

    /**
     * Mirrors getEndLine for the start line cached in id.
     */
    public final int getStartLine(int i) {
        if (this.id != Integer.MIN_VALUE) {
            return this.id;
        }
        if (((ArrayList) this.address).size() == 0) {
            return i;
        }
        calculateCachedStart();
        return this.id;
    }

    /**
     * The path role gets an empty path map, and its numeric fields start at fixed values instead
     * of the MIN_VALUE markers.
     */
    public Hyperlink(IControl iControl) {
        this.classId = 4;
        this.id = 255;
        this.type = -65536;
        this.startIndex = 10;
        this.endIndex = 0;
        this.address = iControl;
        this.title = new HashMap();
    }
}
