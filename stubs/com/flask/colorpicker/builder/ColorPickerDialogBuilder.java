/*
 * Stand-in for the colour picker library's dialog builder (the library is not served): an alert
 * dialog around a ColorPickerView; the caller sets the title and buttons on builder and reads the
 * chosen colour from colorPickerView.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
    public final AlertDialog.Builder builder;
    public final ColorPickerView colorPickerView;
    public final Integer[] initialColor = new Integer[]{null, null, null, null, null};

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        colorPickerView = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public AlertDialog build() {
        if (initialColor[0] != null) {
            colorPickerView.setInitialColor(initialColor[0]);
        }
        builder.setView(colorPickerView);
        return builder.create();
    }
}
