/*
 * Shows a small dialog with one text field and a Cut label, and passes the field's text to the
 * onClickCut callback when Cut is tapped. onCreateView builds the binding, onViewCreated wires the
 * tap, and onDestroyView clears the binding again.
 */
package com.example.garterio.view.folders.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.garterio.hammel.databinding.DialogSplitVideoPartsBinding;

import gyoom.hammel.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VideoSplitPartsDialogFragment extends DialogFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView. The click listener keeps its own reference
     * instead of reading this field.
     */
    public DialogSplitVideoPartsBinding _binding;

    /**
     * Receives the field text as an unparsed string. When this is null, a tap only closes the
     * dialog.
     */
    public Function1 onClickCut;

    public VideoSplitPartsDialogFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_split_video_parts, viewGroup, false);
        // Id of the first child view that could not be found
        int missingId = R.id.cut;
        // Lookups are nested so that missingId names the first view not found. The root cast
        // happens only after both children exist.
        TextView cut = (TextView) ViewBindings.findChildViewById(view, R.id.cut);
        if (cut != null) {
            missingId = R.id.splitValueEditText;
            EditText splitValueEditText = (EditText) ViewBindings.findChildViewById(view, R.id.splitValueEditText);
            if (splitValueEditText != null) {
                LinearLayout root = (LinearLayout) view;
                _binding = new DialogSplitVideoPartsBinding(root, cut, splitValueEditText);
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                // -2 is WRAP_CONTENT, so the window is sized to its content in both directions.
                window.setLayout(-2, -2);
            }
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        final DialogSplitVideoPartsBinding dialogSplitVideoPartsBinding = _binding;
        Intrinsics.checkNotNull(dialogSplitVideoPartsBinding);
        // The listener is attached here because the binding is set in onCreateView and is still
        // non-null.
        // Cut hands the typed seconds on to the host and closes the dialog.
        dialogSplitVideoPartsBinding.cut.setOnClickListener(v -> {
            if (onClickCut != null) {
                // The callback runs before dismiss(), so the host receives the text while the
                // dialog is still showing.
                onClickCut.invoke(dialogSplitVideoPartsBinding.splitValueEditText.getText().toString());
            }
            dismiss();
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Only forwards to the superclass. No style is set, so DialogFragment's default style and
        // theme apply.
        super.onCreate(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _binding = null;
    }
}
