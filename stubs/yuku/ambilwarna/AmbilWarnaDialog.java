/*
 * Stand-in for AmbilWarna's colour picker dialog (AmbilWarna is not served by any registry here).
 * Only the members the app calls: the constructor, show() and the OK/cancel listener. The picking
 * is handed to skydoves' ColorPickerView (served); OK reports the colour picked.
 */
package yuku.ambilwarna;

import android.content.Context;

import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

public class AmbilWarnaDialog {
    public interface OnAmbilWarnaListener {
        /**
         * Unlike AmbilWarna's listener, neither callback receives the dialog.
         */
        void onCancel();

        void onOk(int color);
    }

    private final ColorPickerDialog.Builder builder;
    /** The colour the wheel reported last (the starting colour until the user picks one). */
    private int picked;

    public AmbilWarnaDialog(Context context, int color, OnAmbilWarnaListener listener) {
        // Only the colour wheel: the picked colour is reported as it is.
        builder = new ColorPickerDialog.Builder(context)
                .attachAlphaSlideBar(false)
                .attachBrightnessSlideBar(false)
                .setPositiveButton(android.R.string.ok,
                        (ColorEnvelopeListener) (envelope, fromUser) -> listener.onOk(picked))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onCancel();
                });
        picked = color;
        builder.getColorPickerView().setColorListener(
                (ColorEnvelopeListener) (envelope, fromUser) -> picked = envelope.getColor());
        builder.getColorPickerView().setInitialColor(color);
    }

    public void show() {
        builder.show();
    }
}
