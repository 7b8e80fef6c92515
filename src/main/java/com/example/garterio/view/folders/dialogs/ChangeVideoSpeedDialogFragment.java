/*
 * Shows a small dialog of playback speed choices and reports the user's pick through two public
 * callbacks. onCreateView inflates the binding into _binding, onViewCreated attaches a handler to
 * each choice, and onDestroyView clears the binding, so _binding is only usable between those
 * calls. Each fixed-speed handler passes onClickSpeedButton a label and the matching number, the
 * custom choice calls onClickCustomizedSpeed, and every handler then dismisses the dialog. A
 * callback left null is skipped, so the tap only closes the dialog.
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

import com.garterio.hammel.databinding.DialogChangeVideoSpeedBinding;

import gyoom.hammel.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChangeVideoSpeedDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    public DialogChangeVideoSpeedBinding _binding;
    /**
     * Receives the speed twice, as display text and as a number, for example "0.6" and 0.6; null
     * by default.
     */
    public Function2<? super String, ? super Double, Unit> onClickSpeedButton;
    /**
     * Called with Unit when the customized speed view is tapped; null by default.
     */
    public Function1<? super Unit, Unit> onClickCustomizedSpeed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves attaching to the fragment framework, which places the returned root
        // itself.
        this._binding = DialogChangeVideoSpeedBinding.inflate(inflater, container, false);
        return this._binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -2 is WRAP_CONTENT for width and height, so the dialog window sizes to its
                // content; getDialog() and getWindow() can be null, hence the checks.
                window.setLayout(-2, -2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // onCreateView has set _binding before this runs; checkNotNull throws if it is still null.
        DialogChangeVideoSpeedBinding binding = this._binding;
        Intrinsics.checkNotNull(binding);
        binding.customizedSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChangeVideoSpeedDialogFragment.onViewCreated$lambda$1(ChangeVideoSpeedDialogFragment.this, v);
            }
        });

        DialogChangeVideoSpeedBinding binding2 = this._binding;
        Intrinsics.checkNotNull(binding2);
        binding2.speed15.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChangeVideoSpeedDialogFragment.onViewCreated$lambda$2(ChangeVideoSpeedDialogFragment.this, v);
            }
        });

        DialogChangeVideoSpeedBinding binding3 = this._binding;
        Intrinsics.checkNotNull(binding3);
        binding3.speed125.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChangeVideoSpeedDialogFragment.onViewCreated$lambda$3(ChangeVideoSpeedDialogFragment.this, v);
            }
        });

        DialogChangeVideoSpeedBinding binding4 = this._binding;
        Intrinsics.checkNotNull(binding4);
        binding4.slow6.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChangeVideoSpeedDialogFragment.onViewCreated$lambda$4(ChangeVideoSpeedDialogFragment.this, v);
            }
        });

        DialogChangeVideoSpeedBinding binding5 = this._binding;
        Intrinsics.checkNotNull(binding5);
        binding5.slow8.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChangeVideoSpeedDialogFragment.onViewCreated$lambda$5(ChangeVideoSpeedDialogFragment.this, v);
            }
        });
    }

    /**
     * The callback runs first, then dismiss(); the dialog closes whether or not a callback is set.
     */
    private static final void onViewCreated$lambda$1(ChangeVideoSpeedDialogFragment this$0, View it) {
        Function1<? super Unit, Unit> function1 = this$0.onClickCustomizedSpeed;
        if (function1 != null) {
            function1.invoke(Unit.INSTANCE);
        }
        this$0.dismiss();
    }

    /**
     * Label and number are written separately by hand, so changing one speed means editing both;
     * here "1.5" goes with 1.5.
     */
    private static final void onViewCreated$lambda$2(ChangeVideoSpeedDialogFragment this$0, View it) {
        Function2<? super String, ? super Double, Unit> function2 = this$0.onClickSpeedButton;
        if (function2 != null) {
            function2.invoke("1.5", 1.5d);
        }
        this$0.dismiss();
    }

    private static final void onViewCreated$lambda$3(ChangeVideoSpeedDialogFragment this$0, View it) {
        Function2<? super String, ? super Double, Unit> function2 = this$0.onClickSpeedButton;
        if (function2 != null) {
            function2.invoke("1.25", 1.25d);
        }
        this$0.dismiss();
    }

    /**
     * A slower choice, "0.6" with 0.6, handled like the faster ones.
     */
    private static final void onViewCreated$lambda$4(ChangeVideoSpeedDialogFragment this$0, View it) {
        Function2<? super String, ? super Double, Unit> function2 = this$0.onClickSpeedButton;
        if (function2 != null) {
            function2.invoke("0.6", 0.6d);
        }
        this$0.dismiss();
    }

    private static final void onViewCreated$lambda$5(ChangeVideoSpeedDialogFragment this$0, View it) {
        Function2<? super String, ? super Double, Unit> function2 = this$0.onClickSpeedButton;
        if (function2 != null) {
            function2.invoke("0.8", 0.8d);
        }
        this$0.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding after super releases the destroyed views; the next onCreateView
        // builds a new one.
        super.onDestroyView();
        this._binding = null;
    }
}
