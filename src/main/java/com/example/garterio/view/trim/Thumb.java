package com.example.garterio.view.trim;

/** One of RangeSeekBarView's two handles: its place in pixels and its value in percent. */
public class Thumb {
    /**
     * Same as the thumb's place in RangeSeekBarView's list: 0 is the start, 1 the end.
     */
    public int index;
    public float val;
    public float pos;
    /**
     * Sizes in pixels. RangeSeekBarView sets the height to its own.
     */
    public int mWidthBitmap;
    public int mHeightBitmap;

    public Thumb(int index, int widthBitmap, int heightBitmap) {
        this.index = index;
        this.mWidthBitmap = widthBitmap;
        this.mHeightBitmap = heightBitmap;
    }

    public int getWidthBitmap() {
        return mWidthBitmap;
    }
}
