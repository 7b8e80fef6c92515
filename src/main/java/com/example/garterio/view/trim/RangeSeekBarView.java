package com.example.garterio.view.trim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The trim screens' range bar: two thumbs over the time line. Dragging a thumb reports its value
 * as a percentage of the bar (0 to 100) to the listeners; the area outside the range is shaded.
 */
public class RangeSeekBarView extends View {
    /**
     * Index 0 is the start thumb and index 1 the end thumb. closestThumb, moveThumb and onDraw
     * rely on each thumb's index matching its place in this list.
     */
    private final List<Thumb> thumbs = new ArrayList<>();
    private final List<OnRangeSeekBarListener> listeners = new ArrayList<>();
    private final Paint shadow = new Paint();
    private final Paint thumbPaint = new Paint();
    private float maxWidth;
    /**
     * -1 means no drag is under way, so MOVE, UP and CANCEL events are refused until a DOWN picks
     * a thumb.
     */
    private int currentThumb = -1;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in whole pixels, e.g. density 2.75 gives 33 px, since the cast drops the fraction.
        int width = (int) (12 * getResources().getDisplayMetrics().density);
        thumbs.add(new Thumb(0, width, 0));
        thumbs.add(new Thumb(1, width, 0));
        shadow.setColor(Color.argb(0xB1, 0, 0, 0));
        thumbPaint.setColor(Color.WHITE);
        // The end thumb starts at 100 percent, so the first initMaxWidth puts it at the right end.
        thumbs.get(1).val = 100;
    }

    public void addOnRangeSeekBarListener(OnRangeSeekBarListener listener) {
        listeners.add(listener);
    }

    public List<Thumb> getThumbs() {
        return thumbs;
    }

    /** The room the thumbs move in: the bar's width less one thumb. */
    public void initMaxWidth() {
        // Both thumbs have the same width, so thumb 0's width stands for both. E.g. a 300 px bar
        // with 24 px thumbs leaves 276 px.
        maxWidth = getWidth() - thumbs.get(0).mWidthBitmap;
        // A view narrower than a thumb gets no room, and setThumbValue then gives both thumbs the
        // value 0.
        if (maxWidth < 0) maxWidth = 0;
        for (Thumb thumb : thumbs) {
            // A resize keeps each thumb's percentage and moves its pixel position, e.g. 50 percent
            // of 276 px is 138 px.
            thumb.pos = maxWidth * thumb.val / 100f;
            // Listeners get onCreate for both thumbs on every size change, not only the first.
            for (OnRangeSeekBarListener l : listeners) l.onCreate(this, thumb.index, thumb.val);
        }
        invalidate();
    }

    /** Puts the thumbs back at both ends. */
    public void init() {
        setThumbValue(0, 0f);
        // Before the first layout maxWidth is 0, so both thumbs land at 0.
        setThumbValue(1, maxWidth);
    }

    /** Places a thumb at the given pixel position (clamped to the bar) and takes its value from there. */
    public void setThumbValue(int index, float value) {
        Thumb thumb = thumbs.get(index);
        // NaN would pass through Math.min and Math.max unchanged, so it is turned into 0 first.
        if (Float.isNaN(value)) value = 0f;
        thumb.pos = Math.max(0f, Math.min(value, maxWidth));
        // E.g. 138 px of 276 px gives 50. With no room the value is 0, because dividing 0 by 0
        // would give NaN.
        thumb.val = maxWidth > 0 ? thumb.pos * 100f / maxWidth : 0f;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initMaxWidth();
        // The thumbs always take the bar's full height.
        for (Thumb thumb : thumbs) thumb.mHeightBitmap = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the thumb whose centre is nearest. On a tie thumb 0 wins, because only a
                // strictly smaller distance replaces it.
                currentThumb = closestThumb(x);
                // Refusing the DOWN means this view gets no more events of the gesture.
                if (currentThumb < 0) return false;
                Thumb down = thumbs.get(currentThumb);
                for (OnRangeSeekBarListener l : listeners) l.onSeekStart(this, currentThumb, down.val);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentThumb < 0) return false;
                // Subtracts half a thumb so the thumb's centre stays under the finger.
                moveThumb(currentThumb, x - thumbs.get(currentThumb).mWidthBitmap / 2f);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentThumb < 0) return false;
                Thumb up = thumbs.get(currentThumb);
                for (OnRangeSeekBarListener l : listeners) l.onSeekStop(this, currentThumb, up.val);
                // Cleared so that stray events after the gesture ends move nothing.
                currentThumb = -1;
                return true;
            default:
                return false;
        }
    }

    private int closestThumb(float x) {
        int closest = -1;
        float best = Float.MAX_VALUE;
        for (Thumb thumb : thumbs) {
            float distance = Math.abs(x - (thumb.pos + thumb.mWidthBitmap / 2f));
            if (distance < best) {
                best = distance;
                closest = thumb.index;
            }
        }
        return closest;
    }

    /** The start thumb stays left of the end thumb and the end thumb right of the start one. */
    private void moveThumb(int index, float pos) {
        // The thumbs may meet but never cross. Thumb 0 stops at thumb 1 and thumb 1 stops at thumb
        // 0.
        float low = index == 0 ? 0f : thumbs.get(0).pos;
        float high = index == 0 ? thumbs.get(1).pos : maxWidth;
        setThumbValue(index, Math.max(low, Math.min(pos, high)));
        Thumb thumb = thumbs.get(index);
        // onSeek fires on every MOVE, even when the clamp left the thumb where it was.
        for (OnRangeSeekBarListener l : listeners) l.onSeek(this, index, thumb.val);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Thumb start = thumbs.get(0);
        Thumb end = thumbs.get(1);
        float h = getHeight();
        // Shades from the left edge through the start thumb. The thumb is painted over this
        // shading below.
        canvas.drawRect(0, 0, start.pos + start.mWidthBitmap, h, shadow);
        // Shades from the end thumb's right edge to the view's right edge.
        canvas.drawRect(end.pos + end.mWidthBitmap, 0, getWidth(), h, shadow);
        // The thumbs are drawn after the shading so they sit on top of it.
        canvas.drawRect(start.pos, 0, start.pos + start.mWidthBitmap, h, thumbPaint);
        canvas.drawRect(end.pos, 0, end.pos + end.mWidthBitmap, h, thumbPaint);
    }
}
