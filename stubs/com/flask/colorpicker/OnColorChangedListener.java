/*
 * Stand-in for the colour picker library's listener (the library is not served).
 */
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
