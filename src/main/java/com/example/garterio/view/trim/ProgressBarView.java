package com.example.garterio.view.trim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import life.knowledge4.videotrimmer.interfaces.OnProgressVideoListener;

/** A thin bar under the time line that fills up to the playing position. */
public class ProgressBarView extends View implements OnProgressVideoListener {
    private final Paint paint = new Paint();
    /**
     * This stays 0 until the first update, so nothing is drawn before that.
     */
    private float percent;

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void updateProgress(int time, float max) {
        // max is taken as the percentage played, from 0 to 100.
        percent = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With percent at 25 and a view 400 px wide, 100 px are filled. Values above 100 are
        // clipped at the right edge.
        canvas.drawRect(0, 0, getWidth() * percent / 100f, getHeight(), paint);
    }
}
