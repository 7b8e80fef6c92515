/*
 * Shows a dialog of conversion settings (a frame count from a seek bar, one of five quality levels
 * and an on/off switch) with a convert action and a cancel action. onCreateView finds every
 * required child of the inflated layout and bundles them into a FragmentExportBinding held in
 * _binding, failing fast if any is absent. onViewCreated then attaches listeners that write the
 * choices into the public fields frameCount, quality and isChecked and restyle the quality views
 * so one shows as picked. The convert handler only invokes onClickConvert and leaves the dialog
 * open, while cancel only dismisses it; onStart styles the dialog window and onDestroyView drops
 * the binding.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.garterio.hammel.databinding.FragmentExportBinding;
import com.example.garterio.view.pdf.CustomViews.CustomSwitchView;

import gyoom.hammel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * As a DialogFragment, the framework creates the dialog, puts the view from onCreateView inside it
 * and calls onViewCreated, onStart and onDestroyView as that view comes and goes.
 */
public final class ConvertVideoToGifDialogFragment extends DialogFragment {

    /**
     * Holds the views found in onCreateView; null before that and again after onDestroyView.
     */
    public FragmentExportBinding _binding;
    /**
     * Invoked with Unit when the convert view is tapped; when null the tap does nothing at all.
     */
    public Function1<? super Unit, Unit> onClickConvert;

    /**
     * Starts at 1 until the seek bar reports a change, then always equals the bar's last progress.
     */
    public int frameCount = 1;
    /**
     * Holds whichever of 144, 240, 360, 480 or 720 the last quality tap stored; starts at 144, the
     * value the first quality handler also sets.
     */
    public int quality = 144;
    /**
     * Mirrors the switch's checked state after each change; starts as true.
     */
    public boolean isChecked = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching; the nested lookups below check each required child before
        // any binding object is built.
        View inflate = inflater.inflate(R.layout.dialog_convert_video_to_gif, container, false);
        // i always holds the ID of the lookup in progress, so when a lookup returns null control
        // falls out of the nested ifs with i naming that view. Example: if quality_3 is absent, i
        // is R.id.quality_3 when the exception is built and its name appears in the message.
        int i = R.id.cancel_convert;
        // findChildViewById searches the inflated hierarchy for the ID and returns null when it is
        // not there.
        final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.cancel_convert);

        if (textView != null) {
            i = R.id.convert_to_Gif;
            final TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.convert_to_Gif);
            if (textView2 != null) {
                i = R.id.create_dialog;
                final ConstraintLayout constraintLayout =
                        (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.create_dialog);

                if (constraintLayout != null) {
                    i = R.id.frame_count;
                    final TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.frame_count);
                    if (textView3 != null) {
                        // The root itself is cast rather than looked up, so i is not changed here;
                        // a root of another type throws ClassCastException instead of the
                        // missing-view error.
                        final ConstraintLayout constraintLayout2 =
                                (ConstraintLayout) inflate;

                        i = R.id.frame_Seekbar;
                        final SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(inflate, R.id.frame_Seekbar);
                        if (seekBar != null) {
                            i = R.id.linearLayout7;
                            final LinearLayout linearLayout =
                                    (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.linearLayout7);

                            if (linearLayout != null) {
                                i = R.id.quality_1;
                                final TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.quality_1);
                                if (textView4 != null) {
                                    i = R.id.quality_2;
                                    final TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.quality_2);
                                    if (textView5 != null) {
                                        i = R.id.quality_3;
                                        final TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.quality_3);
                                        if (textView6 != null) {
                                            i = R.id.quality_4;
                                            final TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.quality_4);
                                            if (textView7 != null) {
                                                i = R.id.quality_5;
                                                final TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.quality_5);
                                                if (textView8 != null) {
                                                    i = R.id.repeat_gif;
                                                    final CustomSwitchView customSwitchView =
                                                            (CustomSwitchView) ViewBindings.findChildViewById(inflate, R.id.repeat_gif);

                                                    if (customSwitchView != null) {
                                                        i = R.id.textView8;
                                                        final TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView8);
                                                        if (textView9 != null) {
                                                            i = R.id.textView88;
                                                            final TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView88);
                                                            if (textView10 != null) {
                                                                i = R.id.textView99;
                                                                final TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView99);
                                                                if (textView11 != null) {
                                                                    i = R.id.textView999;
                                                                    final TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView999);
                                                                    if (textView12 != null) {
                                                                        // The root is passed twice, as the binding's root
                                                                        // and as one of its fields; which view lands in
                                                                        // which field is decided by the argument order of
                                                                        // FragmentExportBinding's constructor, so the order
                                                                        // here must follow it.
                                                                        FragmentExportBinding fragmentExportBinding = new FragmentExportBinding(
                                                                                constraintLayout2,
                                                                                textView,
                                                                                textView2,
                                                                                constraintLayout,
                                                                                textView3,
                                                                                constraintLayout2,
                                                                                seekBar,
                                                                                linearLayout,
                                                                                textView4,
                                                                                textView5,
                                                                                textView6,
                                                                                textView7,
                                                                                textView8,
                                                                                customSwitchView,
                                                                                textView9,
                                                                                textView10,
                                                                                textView11,
                                                                                textView12
                                                                        );
                                                                        this._binding = fragmentExportBinding;
                                                                        final ConstraintLayout root =
                                                                                fragmentExportBinding.getRoot();
                                                                        // Throws with the given text if getRoot() returned
                                                                        // null; otherwise the root becomes the fragment's
                                                                        // view.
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the remembered ID
        // into its resource name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart() {
        // getDialog() and getWindow() may return null, so every window step is guarded and skipped
        // when there is no window.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // WRAP_CONTENT both ways, but the very next call replaces this size.
                window.setLayout(-2, -2);
            }
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                // -1 is MATCH_PARENT, so the final size is full width with height fitting the
                // content.
                window2.setLayout(-1, -2);
            }
            Window window3 = dialog.getWindow();
            if (window3 != null) {
                // Color 0 is fully transparent, so only what the layout draws itself is visible
                // behind the content.
                window3.setBackgroundDrawable(new ColorDrawable(0));
            }
            Window window4 = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = null;
            if (window4 != null) {
                layoutParams = window4.getAttributes();
            }
            if (layoutParams != null) {
                // Sets the DialogAnimation style on the attributes object returned by
                // getAttributes().
                layoutParams.windowAnimations = R.style.DialogAnimation;
            }
            Window window5 = dialog.getWindow();
            if (window5 != null) {
                // 17 is Gravity.CENTER, placing the dialog in the middle of the screen.
                window5.setGravity(17);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Every read of _binding in this method is null-checked; onCreateView set it before this
        // runs, so checkNotNull throws only if that step did not happen.
        FragmentExportBinding fragmentExportBinding = this._binding;
        Intrinsics.checkNotNull(fragmentExportBinding);
        ((TextView) fragmentExportBinding.compresstext).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onViewCreated$lambda$1(ConvertVideoToGifDialogFragment.this, v);
            }
        });

        FragmentExportBinding fragmentExportBinding2 = this._binding;
        Intrinsics.checkNotNull(fragmentExportBinding2);
        ((CustomSwitchView) fragmentExportBinding2.compressSwitch).setOnCheckedChangeListener(checked -> isChecked = checked);

        FragmentExportBinding fragmentExportBinding3 = this._binding;
        Intrinsics.checkNotNull(fragmentExportBinding3);
        ((TextView) fragmentExportBinding3.pages).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onViewCreated$lambda$2(ConvertVideoToGifDialogFragment.this, v);
            }
        });

        FragmentExportBinding fragmentExportBinding4 = this._binding;
        Intrinsics.checkNotNull(fragmentExportBinding4);
        ((TextView) fragmentExportBinding4.passtext).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onViewCreated$lambda$3(ConvertVideoToGifDialogFragment.this, v);
            }
        });

        FragmentExportBinding fragmentExportBinding5 = this._binding;
        Intrinsics.checkNotNull(fragmentExportBinding5);
        ((TextView) fragmentExportBinding5.settingstext).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onViewCreated$lambda$4(ConvertVideoToGifDialogFragment.this, v);
            }
        });

        FragmentExportBinding fragmentExportBinding6 = this._binding;
        Intrinsics.checkNotNull(fragmentExportBinding6);
        ((TextView) fragmentExportBinding6.textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onViewCreated$lambda$5(ConvertVideoToGifDialogFragment.this, v);
            }
        });

        FragmentExportBinding fragmentExportBinding7 = this._binding;
        Intrinsics.checkNotNull(fragmentExportBinding7);
        ((TextView) fragmentExportBinding7.cardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onViewCreated$lambda$6(ConvertVideoToGifDialogFragment.this, v);
            }
        });

        FragmentExportBinding fragmentExportBinding8 = this._binding;
        Intrinsics.checkNotNull(fragmentExportBinding8);
        ((SeekBar) fragmentExportBinding8.passwordlayout).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The bar's position is the frame count, shown beside it.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so progress changed from code updates frameCount and the
                // shown number too; _binding is read here without a null check.
                frameCount = progress;
                ((TextView) _binding.export).setText(String.valueOf(progress));
            }

            // Touch start and stop need no work; only the progress value is used.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        FragmentExportBinding fragmentExportBinding9 = this._binding;
        Intrinsics.checkNotNull(fragmentExportBinding9);
        ((TextView) fragmentExportBinding9.cancelexport).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onViewCreated$lambda$7(ConvertVideoToGifDialogFragment.this, v);
            }
        });
    }

    /**
     * Passes only Unit, so the chosen settings exist only in frameCount, quality and isChecked;
     * the dialog is not dismissed here.
     */
    private static final void onViewCreated$lambda$1(ConvertVideoToGifDialogFragment this$0, View it) {
        Function1<? super Unit, Unit> function1 = this$0.onClickConvert;
        if (function1 != null) {
            function1.invoke(Unit.INSTANCE);
        }
    }

    /**
     * Every quality handler follows one pattern: store its value, give its own view quality_bg and
     * the other four quality_bg2, so after any tap exactly one of the five shows quality_bg. This
     * one stores 144 and highlights pages.
     */
    private static final void onViewCreated$lambda$2(ConvertVideoToGifDialogFragment this$0, View it) {
        this$0.quality = 144;
        FragmentExportBinding fragmentExportBinding = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding);
        ((TextView) fragmentExportBinding.pages).setBackgroundResource(R.drawable.quality_bg);

        FragmentExportBinding fragmentExportBinding2 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding2);
        ((TextView) fragmentExportBinding2.passtext).setBackgroundResource(R.drawable.quality_bg2);

        FragmentExportBinding fragmentExportBinding3 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding3);
        ((TextView) fragmentExportBinding3.settingstext).setBackgroundResource(R.drawable.quality_bg2);

        FragmentExportBinding fragmentExportBinding4 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding4);
        ((TextView) fragmentExportBinding4.textView).setBackgroundResource(R.drawable.quality_bg2);

        FragmentExportBinding fragmentExportBinding5 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding5);
        ((TextView) fragmentExportBinding5.cardView).setBackgroundResource(R.drawable.quality_bg2);
    }

    /**
     * Stores 240 and highlights passtext; a sixth option would need its background line added to
     * every handler to keep a single highlight.
     */
    private static final void onViewCreated$lambda$3(ConvertVideoToGifDialogFragment this$0, View it) {
        this$0.quality = 240;
        FragmentExportBinding fragmentExportBinding = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding);
        ((TextView) fragmentExportBinding.pages).setBackgroundResource(R.drawable.quality_bg2);

        FragmentExportBinding fragmentExportBinding2 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding2);
        ((TextView) fragmentExportBinding2.passtext).setBackgroundResource(R.drawable.quality_bg);

        FragmentExportBinding fragmentExportBinding3 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding3);
        ((TextView) fragmentExportBinding3.settingstext).setBackgroundResource(R.drawable.quality_bg2);

        FragmentExportBinding fragmentExportBinding4 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding4);
        ((TextView) fragmentExportBinding4.textView).setBackgroundResource(R.drawable.quality_bg2);

        FragmentExportBinding fragmentExportBinding5 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding5);
        ((TextView) fragmentExportBinding5.cardView).setBackgroundResource(R.drawable.quality_bg2);
    }

    /**
     * Stores 360 and highlights settingstext, resetting the other four.
     */
    private static final void onViewCreated$lambda$4(ConvertVideoToGifDialogFragment this$0, View it) {
        this$0.quality = 360;
        FragmentExportBinding fragmentExportBinding = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding);
        ((TextView) fragmentExportBinding.pages).setBackgroundResource(R.drawable.quality_bg2);

        FragmentExportBinding fragmentExportBinding2 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding2);
        ((TextView) fragmentExportBinding2.passtext).setBackgroundResource(R.drawable.quality_bg2);

        FragmentExportBinding fragmentExportBinding3 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding3);
        ((TextView) fragmentExportBinding3.settingstext).setBackgroundResource(R.drawable.quality_bg);

        FragmentExportBinding fragmentExportBinding4 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding4);
        ((TextView) fragmentExportBinding4.textView).setBackgroundResource(R.drawable.quality_bg2);

        FragmentExportBinding fragmentExportBinding5 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding5);
        ((TextView) fragmentExportBinding5.cardView).setBackgroundResource(R.drawable.quality_bg2);
    }

    /**
     * Stores 480 and highlights textView, resetting the other four.
     */
    private static final void onViewCreated$lambda$5(ConvertVideoToGifDialogFragment this$0, View it) {
        this$0.quality = 480;
        FragmentExportBinding fragmentExportBinding = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding);
        ((TextView) fragmentExportBinding.pages).setBackgroundResource(R.drawable.quality_bg2);

        FragmentExportBinding fragmentExportBinding2 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding2);
        ((TextView) fragmentExportBinding2.passtext).setBackgroundResource(R.drawable.quality_bg2);

        FragmentExportBinding fragmentExportBinding3 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding3);
        ((TextView) fragmentExportBinding3.settingstext).setBackgroundResource(R.drawable.quality_bg2);

        FragmentExportBinding fragmentExportBinding4 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding4);
        ((TextView) fragmentExportBinding4.textView).setBackgroundResource(R.drawable.quality_bg);

        FragmentExportBinding fragmentExportBinding5 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding5);
        ((TextView) fragmentExportBinding5.cardView).setBackgroundResource(R.drawable.quality_bg2);
    }

    /**
     * Stores 720, the highest of the five levels, and highlights cardView.
     */
    private static final void onViewCreated$lambda$6(ConvertVideoToGifDialogFragment this$0, View it) {
        this$0.quality = 720;
        FragmentExportBinding fragmentExportBinding = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding);
        ((TextView) fragmentExportBinding.pages).setBackgroundResource(R.drawable.quality_bg2);

        FragmentExportBinding fragmentExportBinding2 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding2);
        ((TextView) fragmentExportBinding2.passtext).setBackgroundResource(R.drawable.quality_bg2);

        FragmentExportBinding fragmentExportBinding3 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding3);
        ((TextView) fragmentExportBinding3.settingstext).setBackgroundResource(R.drawable.quality_bg2);

        FragmentExportBinding fragmentExportBinding4 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding4);
        ((TextView) fragmentExportBinding4.textView).setBackgroundResource(R.drawable.quality_bg2);

        FragmentExportBinding fragmentExportBinding5 = this$0._binding;
        Intrinsics.checkNotNull(fragmentExportBinding5);
        ((TextView) fragmentExportBinding5.cardView).setBackgroundResource(R.drawable.quality_bg);
    }

    /**
     * Only dismisses; no callback runs and the fields keep their last values.
     */
    private static final void onViewCreated$lambda$7(ConvertVideoToGifDialogFragment this$0, View it) {
        this$0.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after super releases the destroyed views; a new binding is made by
        // the next onCreateView.
        this._binding = null;
    }
}
