/*
 * Shows a small dialog with a password field and one action button, and hands the typed text back
 * through onFileUnCompressed. The host supplies a "compress_type" argument, which picks the button
 * label, and sets the callback before the button is tapped. onCreateView builds the binding,
 * onViewCreated reads it, and onDestroyView clears it.
 */
package com.example.garterio.view.folders.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.garterio.hammel.databinding.DialogReNameBinding;
import kotlin.jvm.internal.Intrinsics;

import gyoom.hammel.R;

import kotlin.jvm.functions.Function1;

public final class UnCompressZipDialogFragment extends DialogFragment {
    /**
     * Non-null only from onCreateView until onDestroyView. The click listener reads this field at
     * tap time.
     */
    public DialogReNameBinding _binding;
    /**
     * Holds the "compress_type" argument. It stays null when no arguments were supplied, and then
     * onViewCreated throws.
     */
    public String type;

    /**
     * Receives the password string after dismiss() is called. When this is null, a tap only closes
     * the dialog.
     */
    public Function1 onFileUnCompressed;

    public UnCompressZipDialogFragment() {}

    public static final class Companion {
        /**
         * onViewCreated compares the type argument with name(), so only the exact text "COMPRESS"
         * gets the compress label.
         */
        public enum ActionType {
            COMPRESS,
            UN_COMPRESS
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_uncompress_zip_file, viewGroup, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // Id of the first child view that could not be found
        int missingId = R.id.password_input;
        // Each lookup runs only if the previous view was found, and missingId is advanced first,
        // so the exception names the first absent view.
        EditText passwordInput = (EditText) ViewBindings.findChildViewById(view, R.id.password_input);
        if (passwordInput != null) {
            missingId = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (title != null) {
                missingId = R.id.uncompress_file_btn;
                Button createBtn = (Button) ViewBindings.findChildViewById(view, R.id.uncompress_file_btn);
                if (createBtn != null) {
                    // The password field goes into the binding's nameInput slot, and the click
                    // listener reads it from there.
                    _binding = new DialogReNameBinding(root, passwordInput, title, createBtn);
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -2 is WRAP_CONTENT for both width and height, so the window is sized to its
                // content.
                window.setLayout(-2, -2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle arguments = getArguments();
        if (arguments != null){
            // A missing key gives "", which fails the COMPRESS check below and so gets the
            // uncompress label.
            String compress_type = arguments.getString("compress_type", "");
            Intrinsics.checkNotNullExpressionValue(compress_type, "getString(...)");
            this.type = compress_type;
        }

        String currentType = type;
        if (currentType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
            throw null;
        }
        DialogReNameBinding textBinding;
        int textRes;
        if (Intrinsics.areEqual(currentType, Companion.ActionType.COMPRESS.name())) {
            textBinding = _binding;
            Intrinsics.checkNotNull(textBinding);
            textRes = R.string.compress_file;
        } else {
            textBinding = _binding;
            Intrinsics.checkNotNull(textBinding);
            textRes = R.string.uncompress_file;
        }
        textBinding.createBtn.setText(getString(textRes));
        DialogReNameBinding dialogReNameBinding = _binding;
        Intrinsics.checkNotNull(dialogReNameBinding);
        dialogReNameBinding.createBtn.setOnClickListener(v -> {
            // The button hands the password typed (empty for none) to the host and closes.
            String password = _binding.nameInput.getText().toString();
            dismiss();
            if (onFileUnCompressed != null) {
                // The raw string is passed on as it is, with no check on its length or content.
                onFileUnCompressed.invoke(password);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Theme 0 keeps the default dialog theme, so only the title bar is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not hold on to the destroyed view tree.
        _binding = null;
    }

}
