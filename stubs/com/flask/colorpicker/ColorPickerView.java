/*
 * Stand-in for the colour picker library's view (the library is not served): a grid of density x
 * density swatches (hue across, lightness down, the last column greys); a touch selects the swatch
 * under the finger and tells the listeners.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.builder.ColorWheelRendererBuilder;
import com.flask.colorpicker.renderer.ColorWheelRenderer;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    public final List<OnColorChangedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorWheelRenderer renderer = ColorWheelRendererBuilder.getRenderer(WHEEL_TYPE.CIRCLE);
    private int density = 10;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** The colour of the swatch in column col, row row. */
    public int colorAt(int col, int row) {
        float lightness = 1f - (row + 1f) / (density + 1f);
        if (col == density - 1) {
            int grey = Math.round(255 * lightness);
            return Color.rgb(grey, grey, grey);
        }
        float hue = 360f * col / (density - 1);
        float value = Math.min(1f, lightness * 2f), saturation = Math.min(1f, (1f - lightness) * 2f);
        return Color.HSVToColor(new float[]{hue, saturation, value});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The view is made square at the full width offered, unlike the library's view, which
        // takes the smaller side.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = getWidth() / (float) density, ch = getHeight() / (float) density;
        RectF cell = new RectF();
        for (int row = 0; row < density; row++) {
            for (int col = 0; col < density; col++) {
                cell.set(col * cw + 1, row * ch + 1, (col + 1) * cw - 1, (row + 1) * ch - 1);
                paint.setColor(colorAt(col, row));
                renderer.drawSwatch(canvas, cell, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only lifting the finger picks a colour here, while the library's view follows press and
        // drag.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int col = Math.min(density - 1, Math.max(0, (int) (event.getX() * density / getWidth())));
            int row = Math.min(density - 1, Math.max(0, (int) (event.getY() * density / getHeight())));
            selectedColor = colorAt(col, row);
            for (OnColorChangedListener listener : listeners) {
                listener.onColorChanged(selectedColor);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
