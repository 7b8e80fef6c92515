package com.example.garterio.view.folders.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;
import androidx.work.impl.WorkerWrapper$Builder;

import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Dialog for entering a new image width and height in pixels, with edit and cancel buttons.
 */
public final class EditImageSizeDialogFragment extends DialogFragment {
    public WorkerWrapper$Builder _binding;
    /**
     * Shown inside the height field's hint; set by the caller before the view is created,
     * otherwise the hint shows "null".
     */
    public String heightPx;
    public Function1 onClickEditSize;
    /**
     * Shown inside the width field's hint, with the same requirement as heightPx.
     */
    public String widthPx;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Hawk.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.dialog_edit_image_size, viewGroup, false);
        // Each step records the next id before looking it up, so the exception names the first
        // missing view.
        int missingId = R.id_2.cancel_edit_size;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.cancel_edit_size);
        if (textView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            missingId = R.id_2.create_dialog;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id_2.create_dialog);
            if (constraintLayout2 != null) {
                missingId = R.id_2.edit_size;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.edit_size);
                if (textView2 != null) {
                    missingId = R.id_2.linearLayout6;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id_2.linearLayout6);
                    if (linearLayout != null) {
                        missingId = R.id_2.pixel1;
                        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id_2.pixel1);
                        if (editText != null) {
                            missingId = R.id_2.pixel2;
                            EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, R.id_2.pixel2);
                            if (editText2 != null) {
                                missingId = R.id_2.textView8;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.textView8);
                                if (textView3 != null) {
                                    missingId = R.id_2.textView9;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.textView9);
                                    if (textView4 != null) {
                                        // The root ConstraintLayout is passed twice, as the root
                                        // and as one of the bound views; the final 3 selects the
                                        // constructor variant.
                                        this._binding = new WorkerWrapper$Builder(constraintLayout, textView, constraintLayout2, textView2, constraintLayout, linearLayout, editText, editText2, textView3, textView4, 3);
                                        ConstraintLayout root = this._binding.getRoot();
                                        Hawk.checkNotNullExpressionValue(root, "getRoot(...)");
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight required child views is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        WindowManager.LayoutParams attributes;
        super.onStart();
        Dialog dialog = this.mDialog;
        if (dialog != null) {
            Window window6 = dialog.getWindow();
            if (window6 != null) {
                // Overridden by the next call; only the last setLayout takes effect.
                window6.setLayout(-2, -2);
            }
            Window window7 = dialog.getWindow();
            if (window7 != null) {
                // -1 is MATCH_PARENT width and -2 WRAP_CONTENT height, so the dialog spans the
                // screen width.
                window7.setLayout(-1, -2);
            }
            Window window8 = dialog.getWindow();
            if (window8 != null) {
                // Transparent window background so the layout's own shape shows instead of the
                // default dialog frame.
                window8.setBackgroundDrawable(new ColorDrawable(0));
            }
            Window window9 = dialog.getWindow();
            if (window9 != null) {
                attributes = window9.getAttributes();
            } else {
                attributes = null;
            }
            if (attributes != null) {
                // windowAnimations is changed on the live attributes object returned by the
                // window.
                attributes.windowAnimations = R.style.DialogAnimation;
            }
            Window window10 = dialog.getWindow();
            if (window10 != null) {
                // 17 is Gravity.CENTER.
                window10.setGravity(17);
            }
        }
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Hawk.checkNotNullParameter(view, "view");
        WorkerWrapper$Builder binding = this._binding;
        Hawk.checkNotNull(binding);
        ((TextView) binding.mWorkTaskExecutor).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                Hawk.checkNotNullParameter(EditImageSizeDialogFragment.this, "this$0");
                Function1 onClickEditSize = EditImageSizeDialogFragment.this.onClickEditSize;
                if (onClickEditSize != null) {
                    onClickEditSize.invoke(Unit.INSTANCE);
                }
            }
        });
        WorkerWrapper$Builder binding1 = this._binding;
        Hawk.checkNotNull(binding1);
        ((EditText) binding1.mWorkSpec).setHint("px " + this.widthPx + " العرض الحالى ");
        WorkerWrapper$Builder binding2 = this._binding;
        Hawk.checkNotNull(binding2);
        ((EditText) binding2.mSchedulers).setHint("px " + this.heightPx + " الطول الحالى ");
        WorkerWrapper$Builder binding3 = this._binding;
        Hawk.checkNotNull(binding3);
        ((TextView) binding3.mWorker).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                Hawk.checkNotNullParameter(EditImageSizeDialogFragment.this, "this$0");
                EditImageSizeDialogFragment.this.dismissInternal(false, false);
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Binding is valid only while the view exists.
        this._binding = null;
    }
}
