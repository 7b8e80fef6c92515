package com.example.garterio.view.folders.dialogs;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import coil.ComponentRegistry;

import com.drarivel.lib.doc.widget.DocView$$ExternalSyntheticLambda1;
import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

/**
 * Dialog that shows an uploaded image's title and link, with a button to copy the link.
 */
public final class ImageUploadedDialogFragment extends DialogFragment {
    public ComponentRegistry _binding;
    /**
     * Both default to empty so the text views never receive null when arguments are absent.
     */
    public String imageLink = "";
    public String title = "";

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Hawk.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.dialog_image_uploaded, viewGroup, false);
        // missingId follows each lookup so the failure message names the absent view.
        int missingId = R.id_2.copyToClipboard;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.copyToClipboard);
        if (textView != null) {
            missingId = R.id_2.imageLinkText;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.imageLinkText);
            if (textView2 != null) {
                missingId = R.id_2.title;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.title);
                if (textView3 != null) {
                    LinearLayout root = (LinearLayout) inflate;
                    this._binding = new ComponentRegistry(root, textView, textView2, textView3);
                    Hawk.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        // Thrown only when the layout lacks one of the three text views.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.mDialog;
        if (dialog != null) {
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                window2.setLayout(-2, -2);
            }
            // Outside taps do not close this dialog; it closes only through its own controls or
            // back.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Hawk.checkNotNullParameter(view, "view");
        // Without arguments the previous field values, initially empty, are kept.
        BaseBundle arguments2 = this.mArguments;
        if (arguments2 != null) {
            // A missing key yields "" rather than null.
            String string = arguments2.getString("path", "");
            Hawk.checkNotNullExpressionValue(string, "getString(...)");
            this.imageLink = string;
            String string2 = arguments2.getString("title", "");
            Hawk.checkNotNullExpressionValue(string2, "getString(...)");
            this.title = string2;
        }
        ComponentRegistry binding = this._binding;
        Hawk.checkNotNull(binding);
        ((TextView) binding.decoders).setText(this.title);
        ComponentRegistry binding1 = this._binding;
        Hawk.checkNotNull(binding1);
        ((TextView) binding1.fetchers).setText(this.imageLink);
        ComponentRegistry binding2 = this._binding;
        Hawk.checkNotNull(binding2);
        ((TextView) binding2.mappers).setOnClickListener(new DocView$$ExternalSyntheticLambda1(this, 7));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the views can be released after the hierarchy is destroyed.
        this._binding = null;
    }
}
