/*
 * Stand-in for the colour picker library's swatch renderer (the library is not served): draws one
 * swatch of the picker.
 */
package com.flask.colorpicker.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface ColorWheelRenderer {
    void drawSwatch(Canvas canvas, RectF cell, Paint paint);
}
