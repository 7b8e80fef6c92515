/*
 * Stand-in for the colour picker library's renderer factory (the library is not served): FLOWER
 * draws round swatches, CIRCLE square ones.
 */
package com.flask.colorpicker.builder;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.renderer.ColorWheelRenderer;

public final class ColorWheelRendererBuilder {
    private ColorWheelRendererBuilder() {
    }

    public static ColorWheelRenderer getRenderer(ColorPickerView.WHEEL_TYPE type) {
        if (type == ColorPickerView.WHEEL_TYPE.FLOWER) {
            return (canvas, cell, paint) -> canvas.drawOval(cell, paint);
        }
        return (canvas, cell, paint) -> canvas.drawRect(cell, paint);
    }
}
