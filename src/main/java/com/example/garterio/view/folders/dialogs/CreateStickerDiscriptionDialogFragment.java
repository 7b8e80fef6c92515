/*
 * Shows a hint dialog with two text buttons and reports either press to a callback set by the
 * caller, then closes. onCreateView inflates the layout and binds it by hand into _binding.
 * onViewCreated uses that binding to attach the click handlers, and onDestroyView clears it once
 * the views are gone. Only the "don't show again" button also saves a true flag in Hawk under a
 * fixed key. Both buttons then call onClickOk with Unit and dismiss the dialog.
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

import com.garterio.hammel.databinding.DialogCreateStickerDiscriptionBinding;
import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class CreateStickerDiscriptionDialogFragment extends DialogFragment {
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated reads it through
     * checkNotNull, so reading it outside that span throws.
     */
    public DialogCreateStickerDiscriptionBinding _binding;
    /**
     * Set by the caller before a button is pressed and may stay null, in which case a press only
     * dismisses the dialog; it receives Unit.INSTANCE, never any data.
     */
    public Function1 onClickOk;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.dialog_create_sticker_discription, viewGroup, false);
        // missingId moves ahead before each lookup so that, if a lookup returns null, the
        // exception below names exactly the absent view; for example, when done is found but
        // dontShowAgain is not, it holds R.id.dontShowAgain.
        int missingId = R.id.done;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.done);
        if (textView != null) {
            missingId = R.id.dontShowAgain;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.dontShowAgain);
            if (textView2 != null) {
                missingId = R.id.view;
                View viewChildViewById = ViewBindings.findChildViewById(inflate, R.id.view);
                if (viewChildViewById != null) {
                    // The inflated root is cast directly, so the layout file must have a
                    // LinearLayout as its root or this throws ClassCastException.
                    LinearLayout root = (LinearLayout) inflate;
                    this._binding = new DialogCreateStickerDiscriptionBinding(root, textView, textView2, viewChildViewById);
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        // Reached only when one of the three child views is missing; getResourceName turns the
        // numeric id into its full resource name for the message.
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
        Dialog dialog = this.getDialog();
        if (dialog == null || (window = dialog.getWindow()) == null) {
            return;
        }
        // -2 is WRAP_CONTENT, so the window fits the dialog content in both directions; nothing is
        // sized when the dialog or its window is not available.
        window.setLayout(-2, -2);
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogCreateStickerDiscriptionBinding fragmentStore = this._binding;
        Intrinsics.checkNotNull(fragmentStore);
        fragmentStore.dontShowAgain.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                Unit unit = Unit.INSTANCE;
                Intrinsics.checkNotNullParameter(CreateStickerDiscriptionDialogFragment.this, "this$0");
                // Remember that this hint should not be shown again
                Hawk.put("share_sticker_discription_dialog", true);
                Function1 onClickOk = CreateStickerDiscriptionDialogFragment.this.onClickOk;
                if (onClickOk != null) {
                    onClickOk.invoke(unit);
                }
                CreateStickerDiscriptionDialogFragment.this.dismiss();
            }
        });
        DialogCreateStickerDiscriptionBinding fragmentStore2 = this._binding;
        Intrinsics.checkNotNull(fragmentStore2);
        // Done skips the Hawk write but passes the same Unit to onClickOk as the other button, so
        // the callback argument cannot tell the two presses apart.
        fragmentStore2.done.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                Unit unit = Unit.INSTANCE;
                Intrinsics.checkNotNullParameter(CreateStickerDiscriptionDialogFragment.this, "this$0");
                Function1 onClickOk = CreateStickerDiscriptionDialogFragment.this.onClickOk;
                if (onClickOk != null) {
                    onClickOk.invoke(unit);
                }
                CreateStickerDiscriptionDialogFragment.this.dismiss();
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }
}
