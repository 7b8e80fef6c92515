package com.example.garterio.view.imageeditor.bottomsheets;

import android.app.Dialog;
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
import androidx.work.Operation$State;

import coil.EventListener$Factory$Companion$$ExternalSyntheticLambda0;

import com.example.garterio.view.MainActivity$$ExternalSyntheticLambda4;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.internal.util.zzad;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;

import gyoom.hammel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Bottom sheet that collects a size, an opacity and a color for drawing shapes and passes all
 * three to onClickDone when Done is pressed.
 */
public final class DrawShapeBottomSheet extends BottomSheetDialogFragment {
    public Function3<? super Integer, ? super Integer, ? super Integer, Unit> onClickDone;
    public HawkBuilder binding;
    /**
     * This starts as a color resource ID, not an ARGB value, until the color picker's positive
     * button replaces it.
     */
    public int selectedColor = R.color.white;


    public HawkBuilder getBinding() {
        HawkBuilder hawkBuilder = this.binding;
        if (hawkBuilder != null) {
            return hawkBuilder;
        }
        Hawk.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Hawk.checkNotNullParameter(inflater, "inflater");
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_draw_shape, null, false);
        int i = R.id_2.colorView;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id_2.colorView);
        if (cardView != null) {
            i = R.id_2.donButton;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id_2.donButton);
            if (appCompatButton != null) {
                i = R.id_2.opacitySeekBar;
                SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id_2.opacitySeekBar);
                if (seekBar != null) {
                    i = R.id_2.sizeSeekBar;
                    SeekBar seekBar2 = (SeekBar) ViewBindings.findChildViewById(view, R.id_2.sizeSeekBar);
                    if (seekBar2 != null) {
                        i = R.id_2.textView6;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id_2.textView6);
                        if (textView != null) {
                            i = R.id_2.textView67;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id_2.textView67);
                            if (textView2 != null) {
                                binding = new HawkBuilder((ConstraintLayout) view, cardView, appCompatButton, seekBar, seekBar2, textView, textView2);
                                // The binding's context field holds the inflated root layout, and
                                // that root becomes the fragment's view.
                                ConstraintLayout root = (ConstraintLayout) getBinding().context;
                                Hawk.checkNotNullExpressionValue(root, "getRoot(...)");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Each lookup sets i before it runs, so the message names the first required view that the
        // layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.mDialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the sheet spans the
                // screen and is only as tall as its content; it runs in onStart because the dialog
                // window exists by then.
                window.setLayout(-1, -2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Hawk.checkNotNullParameter(view, "view");
        HawkBuilder binding = getBinding();
        ((AppCompatButton) binding.converter).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                DrawShapeBottomSheet.onDoneClick(DrawShapeBottomSheet.this, view2);
            }
        });
        CardView colorView = (CardView) getBinding().cryptoStorage;
        colorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                DrawShapeBottomSheet.onColorViewClick(DrawShapeBottomSheet.this, view2);
            }
        });
    }

    private static void onDoneClick(DrawShapeBottomSheet drawShapeBottomSheet, View view) {
        Hawk.checkNotNullParameter(drawShapeBottomSheet, "this$0");
        HawkBuilder binding = drawShapeBottomSheet.getBinding();
        // The callback's argument order is (parser seek bar, encryption seek bar, color), and
        // receivers rely on that order, so keep it if the fields are renamed.
        int progress = ((SeekBar) binding.parser).getProgress();
        int progress2 = ((SeekBar) binding.encryption).getProgress();
        Function3<? super Integer, ? super Integer, ? super Integer, Unit> function3 = drawShapeBottomSheet.onClickDone;
        // With no listener set, Done still closes the sheet and the chosen values are dropped.
        if (function3 != null) {
            function3.invoke(Integer.valueOf(progress), Integer.valueOf(progress2), Integer.valueOf(drawShapeBottomSheet.selectedColor));
        }
        drawShapeBottomSheet.dismiss();
    }

    private static void onColorViewClick(DrawShapeBottomSheet drawShapeBottomSheet, View view) {
        Hawk.checkNotNullParameter(drawShapeBottomSheet, "this$0");
        ColorPickerDialogBuilder colorPickerBuilder = ColorPickerDialogBuilder.with(drawShapeBottomSheet.getContext());
        colorPickerBuilder.builder.setTitle("Choose color");
        // The picker's initial slot gets the resource ID R.color.white rather than a resolved
        // color.
        colorPickerBuilder.initialColor[0] = Integer.valueOf(R.color.white);
        colorPickerBuilder.colorPickerView.setRenderer(Operation$State.getRenderer(1));
        colorPickerBuilder.colorPickerView.setDensity(12);
        colorPickerBuilder.colorPickerView.listeners.add(new AddTextBottomSheet$$ExternalSyntheticLambda1(1));
        // Only the positive button's listener passes the chosen color back to this sheet; cancel
        // keeps the earlier selectedColor.
        colorPickerBuilder.builder.setPositiveButton(drawShapeBottomSheet.getString(R.string.ok), new zzad(colorPickerBuilder, new EventListener$Factory$Companion$$ExternalSyntheticLambda0(drawShapeBottomSheet, 26)));
        colorPickerBuilder.builder.setNegativeButton(drawShapeBottomSheet.getString(R.string.cancel), new MainActivity$$ExternalSyntheticLambda4(16));
        colorPickerBuilder.build().show();
    }
}
