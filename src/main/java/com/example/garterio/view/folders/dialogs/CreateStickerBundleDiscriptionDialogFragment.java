/*
 * Shows the sticker bundle description dialog with a "done" and a "don't show again" button.
 * onCreateView binds the three required views by hand, onStart sizes the window to its content,
 * and onViewCreated gives both buttons a CreateStickerBundleClickListener, id 0 for
 * don't-show-again and 1 for done. The host sets onClickOk, which either button calls before the
 * dialog closes.
 */
package com.example.garterio.view.folders.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.garterio.hammel.databinding.DialogCreateStickerBundleDiscriptionBinding;

import gyoom.hammel.R;

import kotlin.jvm.functions.Function1;

public final class CreateStickerBundleDiscriptionDialogFragment extends DialogFragment{
    public DialogCreateStickerBundleDiscriptionBinding _binding;
    /**
     * Optional callback; when it is null the buttons still dismiss the dialog.
     */
    public Function1 onClickOk;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_sticker_bundle_discription, container, false);
        // missingId follows each lookup, so the exception below names the first view not found.
        int missingId = R.id.done;
        TextView done = (TextView) ViewBindings.findChildViewById(view, R.id.done);
        if (done != null) {
            missingId = R.id.dontShowAgain;
            TextView dontShowAgain = (TextView) ViewBindings.findChildViewById(view, R.id.dontShowAgain);
            if (dontShowAgain != null) {
                missingId = R.id.view;
                // Typed only as View, so any widget kind with id R.id.view satisfies the lookup.
                View divider = ViewBindings.findChildViewById(view, R.id.view);
                if (divider != null) {
                    // Cast after the lookups succeed; a root that is not a LinearLayout throws
                    // ClassCastException.
                    LinearLayout rootLayout = (LinearLayout) view;
                    this._binding = new DialogCreateStickerBundleDiscriptionBinding(rootLayout, done, dontShowAgain, divider);
                    return rootLayout;
                }
            }
        }

        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -2 is WRAP_CONTENT, so the window is only as wide and tall as its content.
                window.setLayout(-2, -2);
            }

        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this._binding.dontShowAgain.setOnClickListener(new CreateStickerBundleClickListener(this, 0));
        this._binding.done.setOnClickListener(new CreateStickerBundleClickListener(this, 1));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the view references once the view is gone, since the fragment may live on.
        this._binding = null;
    }
}
