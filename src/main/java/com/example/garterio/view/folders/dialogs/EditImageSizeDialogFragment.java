/*
 * Shows image-size fields whose hints display the current width and height, and forwards presses
 * of the edit-size button to a callback set by the caller. widthPx and heightPx must be set before
 * the view is created, because onViewCreated reads them once to build the hints. onStart styles
 * the window as a centred, full-width dialog with a transparent background and a custom animation.
 * The edit-size button leaves the dialog open, while the cancel button dismisses it.
 */
package com.example.garterio.view.folders.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.garterio.hammel.databinding.DialogEditImageSizeBinding;

import gyoom.hammel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EditImageSizeDialogFragment extends DialogFragment {
    public DialogEditImageSizeBinding _binding;
    /**
     * Read once in onViewCreated, together with widthPx; changing either field afterwards does not
     * update the hints.
     */
    public String heightPx;
    /**
     * Invoked with Unit.INSTANCE, so the callback receives no width or height values.
     */
    public Function1 onClickEditSize;
    public String widthPx;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this._binding = DialogEditImageSizeBinding.inflate(layoutInflater, viewGroup, false);
        return this._binding.getRoot();
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        WindowManager.LayoutParams attributes;
        super.onStart();
        Dialog dialog = getDialog();
        // Each window access below is null-checked separately; with no dialog, no styling is
        // applied.
        if (dialog != null) {
            Window window6 = dialog.getWindow();
            if (window6 != null) {
                window6.setLayout(-2, -2);
            }
            Window window7 = dialog.getWindow();
            if (window7 != null) {
                // This second setLayout overrides the first one, so the final size is MATCH_PARENT
                // (-1) wide and WRAP_CONTENT (-2) tall.
                window7.setLayout(-1, -2);
            }
            Window window8 = dialog.getWindow();
            if (window8 != null) {
                // A ColorDrawable with colour 0 is fully transparent, so only the layout's own
                // background shows.
                window8.setBackgroundDrawable(new ColorDrawable(0));
            }
            Window window9 = dialog.getWindow();
            if (window9 != null) {
                attributes = window9.getAttributes();
            } else {
                attributes = null;
            }
            if (attributes != null) {
                // Sets the window's enter and exit animations from the DialogAnimation style
                // resource.
                attributes.windowAnimations = R.style.DialogAnimation;
            }
            Window window10 = dialog.getWindow();
            if (window10 != null) {
                // 17 is Gravity.CENTER, which is CENTER_HORIZONTAL (1) combined with
                // CENTER_VERTICAL (16).
                window10.setGravity(17);
            }
        }
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogEditImageSizeBinding binding = this._binding;
        Intrinsics.checkNotNull(binding);
        binding.editSize.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                Intrinsics.checkNotNullParameter(EditImageSizeDialogFragment.this, "this$0");
                Function1 onClickEditSize = EditImageSizeDialogFragment.this.onClickEditSize;
                if (onClickEditSize != null) {
                    // The dialog stays open after the callback returns; only cancelEditSize
                    // dismisses it.
                    onClickEditSize.invoke(Unit.INSTANCE);
                }
            }
        });
        // Uses plain string concatenation, so an unset widthPx appears as "null" in the hint; with
        // widthPx "1080", the hint begins "px 1080".
        binding.pixel1.setHint("px " + this.widthPx + " العرض الحالى ");
        binding.pixel2.setHint("px " + this.heightPx + " الطول الحالى ");
        binding.cancelEditSize.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                Intrinsics.checkNotNullParameter(EditImageSizeDialogFragment.this, "this$0");
                EditImageSizeDialogFragment.this.dismiss();
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }
}
