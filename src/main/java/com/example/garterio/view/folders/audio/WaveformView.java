/*
 * Custom view that draws recent amplitude samples as a row of rounded bars in a fixed colour.
 * addAmplitude stores each sample, rebuilds spikes from the newest samples that fit across the
 * screen width and invalidates the view; draw only paints those rectangles, and clear empties both
 * lists.
 */
package com.example.garterio.view.folders.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class WaveformView extends View {
    public final Paint paint;
    public final float radius;
    public final float w;
    /**
     * Height of the band the bars are centred in; each scaled amplitude is capped at this value.
     */
    public final float sh;
    public final float d;
    /**
     * Every sample added so far, already scaled and capped; only clear makes it smaller.
     */
    public final ArrayList<Float> amplitudes;
    public final ArrayList<RectF> spikes;
    public final int maxspikes;
    public final float sw;

    public WaveformView(@NonNull Context context,@Nullable AttributeSet attr) {
        super(context, attr);
        this.paint = new Paint();
        this.amplitudes = new ArrayList();
        this.spikes = new ArrayList();
        this.radius = 6.0F;
        this.w = 9.0F;
        this.sh = 200.0F;
        this.d = 6.0F;
        this.paint.setColor(Color.rgb(244, 81, 30));
        this.sw = (float) this.getResources().getDisplayMetrics().widthPixels;
        // This is the number of bars that fit across the display rather than the view: with w 9
        // and d 6 each bar takes 15 px, so a 1080 px wide screen fits 72.
        this.maxspikes = (int) (this.sw / (this.w + this.d));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.draw(canvas);
        Iterator<RectF> spikesIterator = this.spikes.iterator();

        while (spikesIterator.hasNext()) {
            RectF spike = spikesIterator.next();
            canvas.drawRoundRect(spike, this.radius, this.radius, this.paint);
        }
    }

    /**
     * Adds one amplitude as a spike: its height is the amplitude scaled into sh, centred
     * vertically, and only the last maxspikes spikes are kept, laid out from the left.
     */
    public final void addAmplitude(float amp) {
        // The amplitude is divided by 7 and then capped at sh; for example, 700 becomes 100, while
        // 2100 would be 300 and is capped to 200.
        float norm = Math.min(amp / 7.0F, this.sh);
        this.amplitudes.add(norm);
        this.spikes.clear();
        int count = Math.min(this.amplitudes.size(), this.maxspikes);
        java.util.List<Float> shown = this.amplitudes.subList(this.amplitudes.size() - count, this.amplitudes.size());
        for (int i = 0; i < shown.size(); i++) {
            float left = i * (this.w + this.d);
            // Bars are centred in the band; for example, a bar of height 100 gets top 50 and
            // bottom 150 in the 200 px band.
            float top = this.sh / 2 - shown.get(i) / 2;
            this.spikes.add(new RectF(left, top, left + this.w, top + shown.get(i)));
        }
        invalidate();
    }

    /** Drops all amplitudes and spikes. */
    public final void clear() {
        this.amplitudes.clear();
        this.spikes.clear();
        invalidate();
    }
}
