/*
 * A horizontal slider whose thumb snaps to one of intervalCount evenly spaced stops, drawn as dots
 * on a track. onMeasure sets trackEndX and intervalWidth, and both onDraw and onTouchEvent use
 * them to turn a stop index into an x position. A touch can jump straight to a dot or drag the
 * thumb. The listener hears the new index when a dot is tapped or when a drag ends, not during the
 * drag.
 */
package com.example.garterio.view.pdf.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import gyoom.hammel.R;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomSlider extends View {
    public float thumbRadius = 40f;
    /**
     * How far the thumb's hit area reaches from its centre on each side; recomputed once
     * thumbRadius is read from attributes.
     */
    public float touchRadius = thumbRadius * 2;

    public final Paint thumbPaint;
    public final Paint trackPaint;
    public final Paint intervalPaint;

    /**
     * Starts at trackStartX, the x of interval 0, which matches currentInterval's default of 0.
     */
    public float thumbX = 40f;
    /**
     * Fixed left end of the track and x of interval 0, regardless of thumbRadius.
     */
    public final float trackStartX = 40f;
    public float trackEndX;
    public float trackY;
    public float intervalWidth;

    public int intervalCount = 10;
    public int currentInterval;

    public boolean isTouchingThumb;
    public OnChangeListener listener;

    public CustomSlider(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // The view has no size yet during construction, so getWidth and getHeight return 0 here.
        // onDraw sets trackY again and onMeasure sets trackEndX again.
        trackY = getHeight() / 2f;

        this.thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.thumbPaint.setColor(Color.WHITE);

        this.trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.trackPaint.setColor(Color.DKGRAY);
        this.trackPaint.setStrokeWidth(10f);

        this.intervalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.intervalPaint.setColor(Color.LTGRAY);
        this.intervalPaint.setStrokeWidth(5f);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomSlider, 0, 0);
        try {
            // Attributes are read by index from the CustomSlider styleable, defaulting to radius
            // 40, black colours and 10 intervals.
            thumbRadius = a.getDimension(3, 40f);
            touchRadius = thumbRadius * 2;
            thumbPaint.setColor(a.getColor(2, Color.BLACK));
            intervalPaint.setColor(a.getColor(0, Color.BLACK));
            intervalCount = a.getInt(1, 10);
        } finally {
            a.recycle();
        }

        trackEndX = getWidth() - thumbRadius;
        // Needs intervalCount of at least 2; with 1 the divisor is zero.
        intervalWidth = (trackEndX - trackStartX) / (intervalCount - 1);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size super measures is replaced below by the raw spec sizes, whatever the spec mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        trackEndX = width - thumbRadius;
        // Example: width 400 and thumbRadius 40 give trackEndX 360, and for 10 intervals
        // intervalWidth (360 - 40) / 9 ≈ 35.6.
        intervalWidth = (trackEndX - trackStartX) / (intervalCount - 1);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        trackY = getHeight() / 2f;

        canvas.drawLine(trackStartX, trackY, trackEndX, trackY, trackPaint);

        for (int i = 0; i < intervalCount; i++) {
            // This is the same formula onTouchEvent uses, so each dot sits exactly where the thumb
            // can stop.
            float circleX = trackStartX + i * intervalWidth;
            canvas.drawCircle(circleX, trackY, 5, intervalPaint);
        }

        RectF thumbRect = new RectF(
                thumbX - thumbRadius,
                trackY - thumbRadius,
                thumbX + thumbRadius,
                trackY + thumbRadius
        );
        // The thumb is a rounded square of side 2 * thumbRadius, centred on the track.
        canvas.drawRoundRect(thumbRect, 20f, 20f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float touchX = event.getX();
                float touchY = event.getY();
                int clickedCircleIndex = -1;

                for (int i = 0; i < intervalCount; i++) {
                    float intervalX = trackStartX + i * intervalWidth;
                    // Each dot accepts taps inside a 40 px square around it, and the lowest
                    // matching index wins.
                    RectF circleRect = new RectF(
                            intervalX - 20,
                            trackY - 20,
                            intervalX + 20,
                            trackY + 20
                    );

                    if (circleRect.contains(touchX, touchY)) {
                        clickedCircleIndex = i;
                        break;
                    }
                }

                // Tapping the dot the thumb already sits on is not handled here; it falls through
                // to the thumb hit test below.
                if (clickedCircleIndex != -1 && clickedCircleIndex != currentInterval) {
                    currentInterval = clickedCircleIndex;
                    thumbX = trackStartX + currentInterval * intervalWidth;
                    invalidate();
                    if (listener != null) {
                        listener.onPositionChanged(currentInterval);
                    }
                    return true;
                }
                float x = event.getX();
                float y = event.getY();

                RectF rect = new RectF(
                        thumbX - touchRadius,
                        trackY - touchRadius,
                        thumbX + touchRadius,
                        trackY + touchRadius
                );

                // When the touch misses the thumb this returns false, so this view gets no MOVE or
                // UP for that gesture.
                isTouchingThumb = rect.contains(x, y);
                return isTouchingThumb;

            case MotionEvent.ACTION_MOVE:
                if (isTouchingThumb) {
                    float newX = event.getX();
                    // Clamping to the track keeps the snapped index between 0 and intervalCount -
                    // 1.
                    newX = RangesKt.coerceIn(newX, trackStartX, trackEndX);

                    // Snap to the nearest interval
                    int closestInterval = (int) ((newX - trackStartX + intervalWidth / 2) / intervalWidth);

                    // The listener is not called during the drag; it hears the final index on
                    // ACTION_UP.
                    currentInterval = closestInterval;

                    thumbX = trackStartX + closestInterval * intervalWidth;
                    invalidate();
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (isTouchingThumb) {
                    isTouchingThumb = false;
                    if (listener != null) {
                        listener.onPositionChanged(currentInterval);
                    }
                    return true;
                }

                break;
        }
        // Unhandled cases, such as a move without the thumb held, go to View's default handling.
        return super.onTouchEvent(event);
    }


    public interface OnChangeListener {
        void onPositionChanged(int position);
    }

    public void setOnChangeListener(@NotNull OnChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public void setThumbColor(int color) {
        this.thumbPaint.setColor(color);
        // Redraws so the new colour shows at once; setCircleColor does the same for the dots.
        this.invalidate();
    }

    public void setCircleColor(int color) {
        this.intervalPaint.setColor(color);
        this.invalidate();
    }
}
