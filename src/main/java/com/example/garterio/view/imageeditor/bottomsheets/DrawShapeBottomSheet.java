/*
 * Shows a bottom sheet where the user sets opacity and size with two seek bars and picks a color
 * from a wheel picker, then passes all three to a callback the caller supplies. onCreateView
 * builds the binding, onViewCreated wires the Done button and the color swatch, and both click
 * handlers read back the binding and selectedColor. The binding exists only after onCreateView, so
 * getBinding throws if it is called earlier.
 */
package com.example.garterio.view.imageeditor.bottomsheets;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.builder.ColorWheelRendererBuilder;
import com.garterio.hammel.databinding.BottomSheetDrawShapeBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import gyoom.hammel.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

public final class DrawShapeBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set by the caller before showing the sheet; if left null, Done still closes the sheet but
     * reports nothing.
     */
    public Function3<? super Integer, ? super Integer, ? super Integer, Unit> onClickDone;
    /**
     * Assigned in onCreateView and read through getBinding, so an early access throws a named
     * exception instead of dereferencing null.
     */
    public BottomSheetDrawShapeBinding binding;
    /**
     * White until the color picker's positive button replaces it.
     */
    public int selectedColor = Color.WHITE;


    public BottomSheetDrawShapeBinding getBinding() {
        BottomSheetDrawShapeBinding hawkBuilder = this.binding;
        if (hawkBuilder != null) {
            return hawkBuilder;
        }
        // Reached only before onCreateView has run; the call throws, and the throw null after it
        // exists only to satisfy Java's rule that the method must return or throw.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with a null parent, so the given container is ignored and the XML root gets no
        // parent-derived layout params; the sheet's width is set in onStart instead.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_draw_shape, null, false);
        // Each lookup first stores its ID in i, so if a view is absent the exception below names
        // the first missing one; a layout without sizeSeekBar, for example, fails with that
        // resource name.
        int i = R.id.colorView;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.colorView);
        if (cardView != null) {
            i = R.id.donButton;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.donButton);
            if (appCompatButton != null) {
                i = R.id.opacitySeekBar;
                SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.opacitySeekBar);
                if (seekBar != null) {
                    i = R.id.sizeSeekBar;
                    SeekBar seekBar2 = (SeekBar) ViewBindings.findChildViewById(view, R.id.sizeSeekBar);
                    if (seekBar2 != null) {
                        i = R.id.textView6;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView6);
                        if (textView != null) {
                            i = R.id.textView67;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView67);
                            if (textView2 != null) {
                                // Casts the root to ConstraintLayout, so the layout's top element
                                // must be one.
                                binding = new BottomSheetDrawShapeBinding((ConstraintLayout) view, cardView, appCompatButton, seekBar, seekBar2, textView, textView2);
                                ConstraintLayout root = getBinding().rootView;
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the sheet spans the full window
                // width and is only as tall as its content.
                window.setLayout(-1, -2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        BottomSheetDrawShapeBinding binding = getBinding();
        // Both listeners go through the binding, so this must run after onCreateView, which the
        // fragment lifecycle ensures.
        binding.donButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                DrawShapeBottomSheet.onDoneClick(DrawShapeBottomSheet.this, view2);
            }
        });
        CardView colorView = getBinding().colorView;
        colorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                DrawShapeBottomSheet.onColorViewClick(DrawShapeBottomSheet.this, view2);
            }
        });
    }

    private static void onDoneClick(DrawShapeBottomSheet drawShapeBottomSheet, View view) {
        Intrinsics.checkNotNullParameter(drawShapeBottomSheet, "this$0");
        BottomSheetDrawShapeBinding binding = drawShapeBottomSheet.getBinding();
        // The callback's argument order is (opacity, size, color), and receivers rely on that order.
        int progress = binding.opacitySeekBar.getProgress();
        int progress2 = binding.sizeSeekBar.getProgress();
        // The seek bar values are passed unscaled; opacity at 50, size at 20 and the default white
        // give (50, 20, -1), because opaque white 0xFFFFFFFF is -1 as a signed int.
        Function3<? super Integer, ? super Integer, ? super Integer, Unit> function3 = drawShapeBottomSheet.onClickDone;
        if (function3 != null) {
            function3.invoke(Integer.valueOf(progress), Integer.valueOf(progress2), Integer.valueOf(drawShapeBottomSheet.selectedColor));
        }
        // Dismisses whether or not a callback is set, so the chosen values are lost when
        // onClickDone is null.
        drawShapeBottomSheet.dismiss();
    }

    private static void onColorViewClick(DrawShapeBottomSheet drawShapeBottomSheet, View view) {
        Intrinsics.checkNotNullParameter(drawShapeBottomSheet, "this$0");
        // Opens a new picker on each tap, seeded with the current selectedColor so it reopens on
        // the last confirmed choice.
        ColorPickerDialogBuilder colorPickerBuilder = ColorPickerDialogBuilder.with(drawShapeBottomSheet.getContext());
        colorPickerBuilder.builder.setTitle("Choose color");
        colorPickerBuilder.initialColor[0] = Integer.valueOf(drawShapeBottomSheet.selectedColor);
        colorPickerBuilder.colorPickerView.setRenderer(ColorWheelRendererBuilder.getRenderer(ColorPickerView.WHEEL_TYPE.FLOWER));
        colorPickerBuilder.colorPickerView.setDensity(12);
        colorPickerBuilder.builder.setPositiveButton(drawShapeBottomSheet.getString(R.string.ok), (dialog, which) -> {
            // This is the only path that changes selectedColor, and it updates the swatch at the
            // same time, so the card matches what Done will report; cancel leaves both unchanged.
            drawShapeBottomSheet.selectedColor = colorPickerBuilder.colorPickerView.getSelectedColor();
            drawShapeBottomSheet.getBinding().colorView.setCardBackgroundColor(drawShapeBottomSheet.selectedColor);
        });
        colorPickerBuilder.builder.setNegativeButton(drawShapeBottomSheet.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        colorPickerBuilder.build().show();
    }
}
