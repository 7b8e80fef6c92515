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
        void onCancel();

        void onOk(int color);
    }

    private final ColorPickerDialog.Builder builder;

    public AmbilWarnaDialog(Context context, int color, OnAmbilWarnaListener listener) {
        builder = new ColorPickerDialog.Builder(context)
                .setPositiveButton(android.R.string.ok,
                        (ColorEnvelopeListener) (envelope, fromUser) -> listener.onOk(envelope.getColor()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onCancel();
                });
        builder.getColorPickerView().setInitialColor(color);
    }

    public void show() {
        builder.show();
    }
}
