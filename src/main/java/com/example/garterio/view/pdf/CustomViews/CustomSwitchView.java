/*
 * A two-state toggle drawn as a pill-shaped track with a round thumb at its left or right end.
 * isChecked is the only state, and onDraw derives all geometry from the view's current size.
 * toggle flips the state, redraws, then tells the listener.
 */
package com.example.garterio.view.pdf.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;


import gyoom.hammel.R;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomSwitchView extends View {
    public boolean isChecked;
    public int trackColorOff = Color.DKGRAY;
    public int trackColorOn = Color.LTGRAY;
    public int thumbColor = Color.GRAY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float thumbRadius;
    public float trackRadius;
    public float thumbX, thumbY;

    public OnCheckedChangeListener listener;

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomSwitchView, 0, 0);
        try {
            // Attributes are read by index from the CustomSwitchView styleable, falling back to
            // the field defaults.
            isChecked = a.getBoolean(0, false);
            trackColorOff = a.getColor(2, Color.DKGRAY);
            trackColorOn = a.getColor(3, Color.LTGRAY);
            thumbColor = a.getColor(1, Color.GRAY);
        } finally {
            a.recycle();
        }

        // Touches don't reach this listener, because onTouchEvent handles ACTION_UP without
        // calling super. It runs when performClick is called some other way, such as by
        // accessibility services.
        setOnClickListener(view -> toggle());
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    public final void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public final void setChecked(boolean z) {
        // Neither redraws nor notifies the listener; the new state shows on the next draw.
        isChecked = z;
    }

    public void onDraw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);

        float viewWidth = getWidth();
        float viewHeight = getHeight();
        // A radius of half the height makes both track ends full semicircles, and the thumb is 2
        // px smaller so a rim of track shows around it. Example: a 100x40 view gives trackRadius
        // 20 and thumbRadius 18, with thumbX 80 when checked and 20 when not.
        trackRadius = viewHeight / 2;
        thumbRadius = trackRadius - 2;

        thumbX = isChecked ? viewWidth - trackRadius : trackRadius;
        thumbY = trackRadius;

        // Draw track
        paint.setColor(isChecked ? trackColorOn : trackColorOff);
        canvas.drawRoundRect(0, 0, viewWidth, viewHeight, trackRadius, trackRadius, paint);

        // Draw thumb
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, thumbY, thumbRadius, paint);
    }


    public boolean onTouchEvent(@NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        switch (event.getAction()) {
            // 0 is ACTION_DOWN and must return true for the view to keep getting the gesture. 1 is
            // ACTION_UP, which toggles on every release wherever the finger ends.
            case 0:
                return true;
            case 1:
                toggle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public final void toggle() {
        isChecked = !isChecked;
        invalidate();
        // The state is flipped and the redraw requested first, so the listener already sees the
        // new value.
        if (listener != null) {
            listener.onCheckedChanged(isChecked);
        }
    }

    public final boolean performClick() {
        // super runs the click listener, which toggles; the click is always reported as handled.
        super.performClick();
        return true;
    }
}
