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
import com.drarivel.lib.doc.widget.DocView$$ExternalSyntheticLambda1;
import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

import kotlin.jvm.functions.Function1;

/**
 * Dialog asking for a custom video speed value and an execute button; onClickExecute is the hook
 * for the chosen value.
 */
public final class CustomizedVideoSpeedDialogFragment extends DialogFragment {
    public DialogSplitVideoPartsBinding _binding;
    public Function1 onClickExecute;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        String resourceName;
        Hawk.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.dialog_customized_video_speed, viewGroup, false);
        // missingId tracks which lookup failed so the thrown message names the absent view.
        int missingId = R.id_2.customValueEditText;
        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id_2.customValueEditText);
        if (editText != null) {
            missingId = R.id_2.execute;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.execute);
            if (textView != null) {
                LinearLayout root = (LinearLayout) inflate;
                this._binding = new DialogSplitVideoPartsBinding(root, editText, textView);
                Hawk.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
        resourceName = inflate.getResources().getResourceName(missingId);
        // Thrown only when the layout lacks the edit text or the execute button.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = this.mDialog;
        // No window yet means nothing to size; returning avoids a null dereference.
        if (dialog == null || (window = dialog.getWindow()) == null) {
            return;
        }
        // WRAP_CONTENT in both directions.
        window.setLayout(-2, -2);
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Hawk.checkNotNullParameter(view, "view");
        DialogSplitVideoPartsBinding dialogSplitVideoPartsBinding = this._binding;
        Hawk.checkNotNull(dialogSplitVideoPartsBinding);
        // The execute button's click handling is delegated to a shared listener created with this
        // fragment and selector 6.
        dialogSplitVideoPartsBinding.cut.setOnClickListener(new DocView$$ExternalSyntheticLambda1(this, 6));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Binding is cleared so no view references outlive the view hierarchy.
        this._binding = null;
    }
}
