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
import androidx.fragment.app.FragmentStore;
import androidx.viewbinding.ViewBindings;

import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Dialog shown as a hint about sticker descriptions, with a done button and a don't-show-again
 * button; both report to onClickOk and then close.
 */
public final class CreateStickerDiscriptionDialogFragment extends DialogFragment {
    /**
     * Holds the inflated views only between onCreateView and onDestroyView; null outside that
     * window.
     */
    public FragmentStore _binding;
    /**
     * Called with Unit when either button is pressed; may be left null, in which case the dialog
     * just closes.
     */
    public Function1 onClickOk;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Hawk.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.dialog_create_sticker_discription, viewGroup, false);
        // missingId is updated before each lookup so the exception below names the first view the
        // layout lacks.
        int missingId = R.id_2.done;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.done);
        if (textView != null) {
            missingId = R.id_2.dontShowAgain;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.dontShowAgain);
            if (textView2 != null) {
                missingId = R.id_2.view;
                View viewChildViewById = ViewBindings.findChildViewById(inflate, R.id_2.view);
                if (viewChildViewById != null) {
                    LinearLayout root = (LinearLayout) inflate;
                    FragmentStore fragmentStore = new FragmentStore();
                    fragmentStore.mAdded = root;
                    fragmentStore.mActive = textView;
                    fragmentStore.mSavedState = textView2;
                    fragmentStore.mNonConfig = viewChildViewById;
                    this._binding = fragmentStore;
                    Hawk.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        // Reached only when a required child view is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = this.mDialog;
        // The dialog or its window can be null before the dialog is built, so sizing is skipped
        // rather than failing.
        if (dialog == null || (window = dialog.getWindow()) == null) {
            return;
        }
        // -2 is WRAP_CONTENT for both width and height, so the dialog sizes to its content.
        window.setLayout(-2, -2);
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Hawk.checkNotNullParameter(view, "view");
        FragmentStore fragmentStore = this._binding;
        Hawk.checkNotNull(fragmentStore);
        ((TextView) fragmentStore.mSavedState).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                Unit unit = Unit.INSTANCE;
                Hawk.checkNotNullParameter(CreateStickerDiscriptionDialogFragment.this, "this$0");
                // Remember that this hint should not be shown again
                Hawk.put(true, "share_sticker_discription_dialog");
                Function1 onClickOk = CreateStickerDiscriptionDialogFragment.this.onClickOk;
                if (onClickOk != null) {
                    onClickOk.invoke(unit);
                }
                // Both flags false: dismiss without allowing state loss and not from onDismiss.
                CreateStickerDiscriptionDialogFragment.this.dismissInternal(false, false);
            }
        });
        FragmentStore fragmentStore2 = this._binding;
        Hawk.checkNotNull(fragmentStore2);
        ((TextView) fragmentStore2.mActive).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View v) {
                Unit unit = Unit.INSTANCE;
                Hawk.checkNotNullParameter(CreateStickerDiscriptionDialogFragment.this, "this$0");
                // Unlike the don't-show-again button, this path stores nothing, so the hint can
                // appear again.
                Function1 onClickOk = CreateStickerDiscriptionDialogFragment.this.onClickOk;
                if (onClickOk != null) {
                    onClickOk.invoke(unit);
                }
                CreateStickerDiscriptionDialogFragment.this.dismissInternal(false, false);
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped here because the views die with the view hierarchy while the fragment itself may
        // live on.
        this._binding = null;
    }
}
