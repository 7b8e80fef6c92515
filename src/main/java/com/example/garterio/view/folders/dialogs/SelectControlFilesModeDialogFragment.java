/*
 * Offers two choices, all files or app files, and reports the choice by calling the matching
 * callback set by the caller before closing. onCreateView inflates and binds the layout by hand
 * into _binding. onViewCreated attaches one click handler to each of the two images, and
 * onDestroyView clears the binding. Each callback receives only Unit, so which callback runs is
 * the whole result.
 */
package com.example.garterio.view.folders.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.garterio.hammel.databinding.DialogSelectControlFilesModeBinding;

import gyoom.hammel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SelectControlFilesModeDialogFragment extends DialogFragment {
    public DialogSelectControlFilesModeBinding _binding;
    /**
     * Either callback may be null; a null callback makes its button only dismiss the dialog.
     */
    public Function1 onclickAllFiles;
    public Function1 onclickAppFiles;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.dialog_select_control_files_mode, viewGroup, false);
        // missingId holds the id about to be looked up, so the exception below names the absent
        // view; if dialog_control_all_files is found but dialog_control_app_files is not, the
        // message names the latter.
        int missingId = R.id.dialog_control_all_files;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.dialog_control_all_files);
        if (imageView != null) {
            missingId = R.id.dialog_control_app_files;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.dialog_control_app_files);
            if (imageView2 != null) {
                // The layout's root must be a LinearLayout, or this cast throws
                // ClassCastException.
                LinearLayout root = (LinearLayout) inflate;
                this._binding = new DialogSelectControlFilesModeBinding(root, imageView, imageView2);
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
        // Thrown instead of returning a partial binding, so onViewCreated never receives a binding
        // with a null image.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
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
        // Full width (MATCH_PARENT, -1) with the height fitted to the content (WRAP_CONTENT, -2).
        window.setLayout(-1, -2);
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogSelectControlFilesModeBinding delegateService = this._binding;
        // Throws if _binding is null, which is the case only outside the span from onCreateView to
        // onDestroyView.
        Intrinsics.checkNotNull(delegateService);
        delegateService.dialogControlAllFiles.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                Unit unit = Unit.INSTANCE;
                Intrinsics.checkNotNullParameter(SelectControlFilesModeDialogFragment.this, "this$0");
                Function1 onclickAllFiles = SelectControlFilesModeDialogFragment.this.onclickAllFiles;
                if (onclickAllFiles != null) {
                    onclickAllFiles.invoke(unit);
                }
                // dismiss runs after the callback, so the callback executes while the dialog is
                // still showing.
                SelectControlFilesModeDialogFragment.this.dismiss();
            }
        });
        DialogSelectControlFilesModeBinding delegateService2 = this._binding;
        Intrinsics.checkNotNull(delegateService2);
        delegateService2.dialogControlAppFiles.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                Unit unit = Unit.INSTANCE;
                Intrinsics.checkNotNullParameter(SelectControlFilesModeDialogFragment.this, "this$0");
                Function1 onclickAppFiles = SelectControlFilesModeDialogFragment.this.onclickAppFiles;
                if (onclickAppFiles != null) {
                    onclickAppFiles.invoke(unit);
                }
                SelectControlFilesModeDialogFragment.this.dismiss();
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }
}
