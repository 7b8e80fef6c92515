/*
 * Collects a custom speed as free text and passes it, unparsed, to a callback set by the caller
 * when the execute button is pressed, then closes. The binding is created in onCreateView, used by
 * onViewCreated to attach the handler, and cleared in onDestroyView.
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

import com.garterio.hammel.databinding.DialogCustomizedVideoSpeedBinding;

import gyoom.hammel.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CustomizedVideoSpeedDialogFragment extends DialogFragment {
    public DialogCustomizedVideoSpeedBinding _binding;
    /**
     * Receives the EditText content exactly as typed, so empty input arrives as "" and any parsing
     * or range check is left to the callback; when null, execute only dismisses.
     */
    public Function1 onClickExecute;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this._binding = DialogCustomizedVideoSpeedBinding.inflate(layoutInflater, viewGroup, false);
        return this._binding.getRoot();
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || (window = dialog.getWindow()) == null) {
            return;
        }
        // Both dimensions are WRAP_CONTENT (-2), so the window fits its content; nothing happens
        // without a dialog or window.
        window.setLayout(-2, -2);
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogCustomizedVideoSpeedBinding binding = this._binding;
        Intrinsics.checkNotNull(binding);
        // The execute button hands the typed speed to onClickExecute and closes the dialog.
        binding.execute.setOnClickListener(v -> {
            // The text is read when the button is pressed, not when the listener is attached, so
            // it reflects whatever the field holds at that moment.
            if (onClickExecute != null) onClickExecute.invoke(binding.customValueEditText.getText().toString());
            dismiss();
        });
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }
}
