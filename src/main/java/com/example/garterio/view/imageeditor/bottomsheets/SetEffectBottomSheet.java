/*
 * Shows a horizontal list of photo filters in a bottom sheet, passes the tapped filter to
 * onSelectEffect, then closes. onViewCreated connects the binding's list to an adapter and
 * installs a click handler that unpacks each tapped item into its filter.
 */
package com.example.garterio.view.imageeditor.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import com.example.garterio.helper.RecyclersKt;

import com.garterio.hammel.databinding.BottomSheetSetEffectBinding;
import com.example.garterio.view.imageeditor.adapter.EmojiAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

import gyoom.hammel.R;

import ja.burhanrashid52.photoeditor.PhotoFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class SetEffectBottomSheet extends BottomSheetDialogFragment  {
    public EmojiAdapter effectAdapter;
    public BottomSheetSetEffectBinding binding;
    /**
     * Given the PhotoFilter taken from the tapped item; if null, a tap only dismisses the sheet.
     */
    public Function1<? super PhotoFilter, Unit> onSelectEffect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_set_effect, null, false);
        int i = R.id.effectList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.effectList);
        if (recyclerView != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            this.binding = new BottomSheetSetEffectBinding(root, recyclerView);
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }
        // Thrown with the resource name of effectList when the layout lacks that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Full width and content height, the same as the other sheets.
                window.setLayout(-1, -2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Built with 1, unlike the emoji sheet (0) and the sticker sheet (2), so one adapter class
        // serves all three sheets.
        this.effectAdapter = new EmojiAdapter(1);
        BottomSheetSetEffectBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView effectList = binding.effectList;
        Intrinsics.checkNotNullExpressionValue(effectList, "effectList");
        EmojiAdapter emojiAdapter2 = this.effectAdapter;
        if (emojiAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("effectAdapter");
            throw null;
        }
        // Uses the horizontal helper instead of the grid helper that the other sheets use.
        RecyclersKt.initHorizontalRecycler(effectList, emojiAdapter2);
        EmojiAdapter emojiAdapter3 = this.effectAdapter;
        if (emojiAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("effectAdapter");
            throw null;
        }
        emojiAdapter3.setOnClick(effect -> {
            if (onSelectEffect != null) {
                // Each item must be an android.util.Pair whose second element is a PhotoFilter;
                // any other item type makes this cast throw ClassCastException on tap.
                onSelectEffect.invoke((PhotoFilter) ((Pair<?, ?>) effect).second);
            }
            // Dismisses even when no callback is set.
            dismiss();
            return Unit.INSTANCE;
        });
        // The adapter fills its own list (each filter with its thumbnail asset) for this mode.
        emojiAdapter3.notifyDataSetChanged();
    }
}
