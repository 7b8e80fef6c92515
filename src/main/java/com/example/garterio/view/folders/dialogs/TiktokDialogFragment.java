/*
 * Centered dialog that shows a text, an OK button, a cancel button and a duration row. The host
 * configures it through public fields before the view is built. onCreateView checks every view of
 * the layout into _binding. onViewCreated copies tiktokText and durationLayoutVisibility into the
 * views and attaches listeners with ids 0 (OK callback), 1 (duration picker) and 2 (dismiss).
 * onStart sizes, styles and centers the window, and onDestroyView releases the binding.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.garterio.hammel.databinding.DialogTiktokBinding;

import kotlin.jvm.internal.Intrinsics;

import gyoom.hammel.R;

import kotlin.jvm.functions.Function1;

public final class TiktokDialogFragment extends DialogFragment {
    public static final int $r8$clinit = 0;

    /**
     * Applied to the duration row only in onViewCreated, so it must be set before the view is
     * created; its default 0 equals View.VISIBLE.
     */
    public int durationLayoutVisibility;
    /**
     * Starts at 1.
     */
    public int selectedSize = 1;
    /**
     * Copied into the text view in onViewCreated; changes made after that are not shown until the
     * view is rebuilt.
     */
    public String tiktokText;
    /**
     * Invoked with Unit when OK is tapped; null means the tap does nothing.
     */
    public Function1 onClickTiktok;
    public DialogTiktokBinding _binding;

    /** The views between onCreateView and onDestroyView. */
    public DialogTiktokBinding getBinding() {
        // The Kotlin check throws NullPointerException when called before onCreateView or after
        // onDestroyView.
        Intrinsics.checkNotNull(_binding);
        return _binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_tiktok, container, false);
        // i tracks the id being looked up so the exception below names the first view that was not
        // found.
        int i = R.id.cancel_tiktok;
        TextView cancelTiktok = (TextView) ViewBindings.findChildViewById(view, R.id.cancel_tiktok);
        if (cancelTiktok != null) {
            i = R.id.change_duration_button;
            TextView changeDurationButton = (TextView) ViewBindings.findChildViewById(view, R.id.change_duration_button);
            if (changeDurationButton != null) {
                i = R.id.create_dialog;
                ConstraintLayout createDialog = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.create_dialog);
                if (createDialog != null) {
                    i = R.id.duration_layout;
                    LinearLayout durationLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.duration_layout);
                    if (durationLayout != null) {
                        i = R.id.duration_text;
                        TextView durationText = (TextView) ViewBindings.findChildViewById(view, R.id.duration_text);
                        if (durationText != null) {
                            // The root is a ConstraintLayout and is passed to the binding both as
                            // root and as a named view.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            i = R.id.linearLayout6;
                            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout6);
                            if (linearLayout6 != null) {
                                i = R.id.tiktok_ok;
                                TextView tiktokOk = (TextView) ViewBindings.findChildViewById(view, R.id.tiktok_ok);
                                if (tiktokOk != null) {
                                    i = R.id.tiktok_text;
                                    TextView tiktokText = (TextView) ViewBindings.findChildViewById(view, R.id.tiktok_text);
                                    if (tiktokText != null) {
                                        // Only reached when all eight child lookups returned
                                        // non-null views.
                                        DialogTiktokBinding binding = new DialogTiktokBinding(
                                                constraintLayout, cancelTiktok, changeDurationButton, createDialog, durationLayout, durationText, constraintLayout, linearLayout6, tiktokOk, tiktokText);
                                        this._binding = binding;
                                        ConstraintLayout root = binding.getRoot();
                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tiktok_ok is absent, i holds R.id.tiktok_ok and the message ends with its
        // resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The following setLayout overrides this one, so the window ends up full width and
                // content height.
                window.setLayout(-2, -2);
            }
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                window2.setLayout(-1, -2);
            }
            Window window3 = dialog.getWindow();
            if (window3 != null) {
                // Transparent background so only the layout's own drawing is visible.
                window3.setBackgroundDrawable(new ColorDrawable(0));
            }
            Window window4 = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = null;
            if (window4 != null) {
                layoutParams = window4.getAttributes();
            }
            if (layoutParams != null) {
                // Edits the window attributes directly to use the DialogAnimation style.
                layoutParams.windowAnimations = R.style.DialogAnimation;
            }
            Window window5 = dialog.getWindow();
            if (window5 != null) {
                // 17 is Gravity.CENTER, so unlike the take-picture sheet this dialog sits in the
                // middle of the screen.
                window5.setGravity(17);
            }
        }
    }
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogTiktokBinding binding = this._binding;
        Intrinsics.checkNotNull(binding);
        // Ids must match the listener's switch: 0 OK, 1 duration picker, 2 dismiss.
        binding.tiktokOk.setOnClickListener(new TiktokDialogFragment$$ExternalSyntheticLambda0(this, 0));
        binding = this._binding;
        Intrinsics.checkNotNull(binding);
        LinearLayout durationLayout = binding.durationLayout;
        // Values other than View.VISIBLE, INVISIBLE or GONE are not meaningful here; the default 0
        // shows the row.
        durationLayout.setVisibility(durationLayoutVisibility);
        binding = this._binding;
        Intrinsics.checkNotNull(binding);
        binding.changeDurationButton.setOnClickListener(new TiktokDialogFragment$$ExternalSyntheticLambda0(this, 1));
        binding = this._binding;
        Intrinsics.checkNotNull(binding);
        // Uses whatever string the host assigned; it is read once, at view creation.
        binding.tiktokText.setText(this.tiktokText);
        binding = this._binding;
        Intrinsics.checkNotNull(binding);
        binding.cancelTiktok.setOnClickListener(new TiktokDialogFragment$$ExternalSyntheticLambda0(this, 2));
    }
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding makes getBinding and the null checks fail fast rather than reach
        // destroyed views.
        this._binding = null;

    }
}
