/*
 * Shows a title and an image link passed in through fragment arguments, and lets the user copy the
 * link to the system clipboard. onViewCreated reads the "path" and "title" arguments into fields,
 * writes them into the bound views and attaches the copy handler. Touching outside the dialog does
 * not cancel it, and no code in this fragment calls dismiss.
 */
package com.example.garterio.view.folders.dialogs;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.garterio.hammel.databinding.DialogImageUploadedBinding;

import gyoom.hammel.R;

import kotlin.jvm.internal.Intrinsics;

public final class ImageUploadedDialogFragment extends DialogFragment {
    public DialogImageUploadedBinding _binding;
    /**
     * Both fields stay "" when no arguments bundle was set; a missing key also yields "" because
     * of the default passed to getString.
     */
    public String imageLink = "";
    public String title = "";

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this._binding = DialogImageUploadedBinding.inflate(layoutInflater, viewGroup, false);
        return this._binding.getRoot();
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Theme 0 keeps the default dialog theme and removes only the title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                window2.setLayout(-2, -2);
            }
            // Outside touches no longer cancel the dialog, so it cannot be closed by tapping the
            // dimmed area.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            // The "path" argument becomes the link that is both displayed and copied.
            String string = arguments2.getString("path", "");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.imageLink = string;
            String string2 = arguments2.getString("title", "");
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            this.title = string2;
        }
        DialogImageUploadedBinding binding = this._binding;
        Intrinsics.checkNotNull(binding);
        binding.title.setText(this.title);
        binding.imageLinkText.setText(this.imageLink);
        // The copy button puts the link on the clipboard.
        binding.copyToClipboard.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // imageLink is read when the button is pressed; "link" is only the clip's label, not
            // its content.
            clipboard.setPrimaryClip(ClipData.newPlainText("link", imageLink));
            // A toast appears on every press, including when the copied link is "".
            Toast.makeText(requireContext(), getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
        });
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }
}
