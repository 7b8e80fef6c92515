/*
 * Stand-in for the photo editor library's filter list (the library is not served): the filters the
 * image editor offers. PhotoEditorImpl applies them to the pixels.
 */
package ja.burhanrashid52.photoeditor;

public enum PhotoFilter {
    NONE, AUTO_FIX, BRIGHTNESS, CONTRAST, DOCUMENTARY, DUE_TONE, FILL_LIGHT, FISH_EYE, GRAIN,
    GRAY_SCALE, LOMISH, NEGATIVE, POSTERIZE, SATURATE, SEPIA, SHARPEN, TEMPERATURE, TINT, VIGNETTE,
    CROSS_PROCESS, BLACK_WHITE, FLIP_HORIZONTAL, FLIP_VERTICAL, ROTATE
}
