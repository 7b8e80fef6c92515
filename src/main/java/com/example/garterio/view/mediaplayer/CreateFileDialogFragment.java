/*
 * Shows a dialog where the user steps a counter up or down and confirms it. The counter starts at
 * 2, and the text view textMints shows its value again after each press. Minus never takes it
 * below 1. The create button passes the value to onTimerCreateClicked, if one is set, and then
 * closes the dialog. The binding exists only between onCreateView and onDestroyView, and the
 * handlers set up in onViewCreated rely on it being present.
 */
package com.example.garterio.view.mediaplayer;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

import gyoom.hammel.R;

import kotlin.jvm.functions.Function1;

import com.garterio.hammel.databinding.DialogTimerBinding;

public final class CreateFileDialogFragment extends DialogFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the checkNotNull calls fail if a view
     * is touched outside that span.
     */
    public DialogTimerBinding _binding;
    /**
     * Starts at 2 on each new instance, and only the plus and minus buttons change it.
     */
    public long counterMnits;
    /**
     * Receives the counter boxed as a Long; if it is left null, create just closes the dialog.
     */
    public Function1 onTimerCreateClicked;

    public CreateFileDialogFragment() {
        this.counterMnits = 2L;
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false for attach leaves adding the returned root to the framework.
        this._binding = DialogTimerBinding.inflate(inflater, container, false);
        LinearLayout root = this._binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public final void onStart() {
        Dialog dialog;
        Window window;
        super.onStart();
        if ((dialog = this.getDialog()) != null && (window = dialog.getWindow()) != null) {
            // -2 is WRAP_CONTENT for both width and height, so the dialog fits its content; the
            // window exists by onStart.
            window.setLayout(-2, -2);
        }
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogTimerBinding timerBinding = this._binding;
        Intrinsics.checkNotNull(timerBinding);
        timerBinding.textMints.setText(String.valueOf(this.counterMnits));
        DialogTimerBinding timerBinding2 = this._binding;
        Intrinsics.checkNotNull(timerBinding2);
        timerBinding2.createTimer.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Intrinsics.checkNotNullParameter(CreateFileDialogFragment.this, "this$0");
                Function1 function1 = CreateFileDialogFragment.this.onTimerCreateClicked;
                if (function1 != null) {
                    // The value is boxed because Function1 takes an Object argument.
                    function1.invoke(Long.valueOf(CreateFileDialogFragment.this.counterMnits));
                }
                // Closes the dialog whether or not a callback was set.
                CreateFileDialogFragment.this.dismiss();
            }
        });
        DialogTimerBinding timerBinding3 = this._binding;
        Intrinsics.checkNotNull(timerBinding3);
        timerBinding3.plus.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Intrinsics.checkNotNullParameter(CreateFileDialogFragment.this, "this$0");
                CreateFileDialogFragment createFileDialogFragment = CreateFileDialogFragment.this;
                createFileDialogFragment.counterMnits += 1;
                DialogTimerBinding binding = createFileDialogFragment._binding;
                Intrinsics.checkNotNull(binding);
                binding.textMints.setText(String.valueOf(CreateFileDialogFragment.this.counterMnits));
            }
        });
        DialogTimerBinding timerBinding4 = this._binding;
        Intrinsics.checkNotNull(timerBinding4);
        timerBinding4.mins.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Intrinsics.checkNotNullParameter(CreateFileDialogFragment.this, "this$0");
                CreateFileDialogFragment createFileDialogFragment = CreateFileDialogFragment.this;
                long j = createFileDialogFragment.counterMnits;
                // From 2 a press gives 1, and from 1 it stays at 1; the text is refreshed either
                // way.
                if (j > 1) {
                    createFileDialogFragment.counterMnits = j - 1;
                }
                DialogTimerBinding binding = createFileDialogFragment._binding;
                Intrinsics.checkNotNull(binding);
                binding.textMints.setText(String.valueOf(CreateFileDialogFragment.this.counterMnits));
            }
        });
    }

    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the destroyed view hierarchy from being held by the fragment.
        this._binding = null;
    }
}
