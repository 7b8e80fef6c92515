/*
 * Small message dialog with two text buttons that both close it. One of them also records through
 * Hawk that the message should not be shown again. onCreateView inflates the layout and fills
 * _binding. onViewCreated reads that binding to attach the shared click listener with ids 0 and 1.
 * onDestroyView clears the binding again, so the views are reachable only between those two
 * callbacks. onStart sizes the dialog window to its content.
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

import com.garterio.hammel.databinding.DialogShareStickerBundleMessageBinding;

import kotlin.jvm.internal.Intrinsics;

import gyoom.hammel.R;

public final class ShareStickerBundleMessageDialogFragment extends DialogFragment {
    public static final int $r8$clinit = 0;

    // View holder: root layout, "done" button, "don't show again" button and the divider view
    public DialogShareStickerBundleMessageBinding _binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the DialogFragment attaches the returned view itself;
        // passing true would add it to the container twice.
        View view = inflater.inflate(R.layout.dialog_share_sticker_bundle_message, container, false);
        // i always holds the id being looked up, so a failed lookup reports exactly that view: if
        // dontShowAgain is absent, i is R.id.dontShowAgain when the loop of checks exits.
        int i = R.id.done;
        TextView done = (TextView) ViewBindings.findChildViewById(view, R.id.done);
        if (done != null) {
            i = R.id.dontShowAgain;
            TextView dontShowAgain = (TextView) ViewBindings.findChildViewById(view, R.id.dontShowAgain);
            if (dontShowAgain != null) {
                i = R.id.view;
                View lineView = ViewBindings.findChildViewById(view, R.id.view);
                if (lineView != null) {
                    // The layout's top element is cast to LinearLayout; a different root type in
                    // the layout file would throw ClassCastException here.
                    LinearLayout root = (LinearLayout) view;
                    this._binding = new DialogShareStickerBundleMessageBinding(root, done, dontShowAgain, lineView);
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        // Reached only when one of the three lookups returned null; the message becomes "Missing
        // required view with ID: " plus the full resource name of the id in i.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -2 is WRAP_CONTENT for both width and height; this is done in onStart because
                // the dialog and its window exist by then, and either may be null, which skips the
                // sizing.
                window.setLayout(-2, -2);
            }
        }
    }
    /**
     * Depends on onCreateView having set _binding; the Kotlin checks throw NullPointerException if
     * it is null.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogShareStickerBundleMessageBinding realMemoryCache = this._binding;
        Intrinsics.checkNotNull(realMemoryCache);
        TextView dontShowAgain = realMemoryCache.dontShowAgain;
        dontShowAgain.setOnClickListener(new ShareStickerBundleMessageDialogFragment$$ExternalSyntheticLambda0(this, 0));
        DialogShareStickerBundleMessageBinding realMemoryCache2 = this._binding;
        Intrinsics.checkNotNull(realMemoryCache2);
        TextView done = realMemoryCache2.done;
        done.setOnClickListener(new ShareStickerBundleMessageDialogFragment$$ExternalSyntheticLambda0(this, 1));
    }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed view hierarchy is not held by the fragment;
        // the binding is rebuilt on the next onCreateView.
        this._binding = null;
    }
}
