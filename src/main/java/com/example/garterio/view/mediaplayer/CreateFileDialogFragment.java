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
import androidx.viewbinding.ViewBindings;

import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

import kotlin.jvm.functions.Function1;

import org.bouncycastle.cms.CMSEnvelopedData;

/**
 * Dialog for picking a whole number of minutes with minus and plus buttons; the chosen count is
 * handed to onTimerCreateClicked when the create button is pressed.
 */
public final class CreateFileDialogFragment extends DialogFragment {
    public CMSEnvelopedData _binding;
    public long counterMnits;
    public Function1 onTimerCreateClicked;

    public CreateFileDialogFragment() {
        // The count starts at 2 for every new instance and is held only in this field, not in the
        // saved state bundle.
        this.counterMnits = 2L;
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Hawk.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.dialog_timer, container, false);
        // Tracks which view ID is being looked up, so the exception at the end names the first
        // required child that was missing.
        int i = R.id_2.create_timer;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id_2.create_timer);
        if (button != null) {
            i = R.id_2.mins;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id_2.mins);
            if (imageView != null) {
                i = R.id_2.plus;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id_2.plus);
                if (imageView2 != null) {
                    i = R.id_2.text_mints;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.text_mints);
                    if (textView != null) {
                        LinearLayout root = (LinearLayout) inflate;
                        // The binding fields are used by role, not by name: originatorInfo holds
                        // the count text, contentInfo the create button, unprotectedAttributes the
                        // plus icon and encAlg the minus icon.
                        this._binding = new CMSEnvelopedData(root, button, imageView, imageView2, textView, 3);
                        Hawk.checkNotNullExpressionValue(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }
        // Reached only when one of the four child views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final void onStart() {
        Dialog dialog;
        Window window;
        super.onStart();
        if ((dialog = this.mDialog) != null && (window = dialog.getWindow()) != null) {
            // Wraps the dialog window to its content in both directions; -2 is the wrap-content
            // layout value.
            window.setLayout(-2, -2);
        }
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Hawk.checkNotNullParameter(view, "view");
        CMSEnvelopedData cMSEnvelopedData = this._binding;
        // The binding is set in onCreateView and cleared only in onDestroyView, so it is non-null
        // here.
        Hawk.checkNotNull(cMSEnvelopedData);
        ((TextView) cMSEnvelopedData.originatorInfo).setText(String.valueOf(this.counterMnits));
        CMSEnvelopedData cMSEnvelopedData2 = this._binding;
        Hawk.checkNotNull(cMSEnvelopedData2);
        ((Button) cMSEnvelopedData2.contentInfo).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Hawk.checkNotNullParameter(CreateFileDialogFragment.this, "this$0");
                Function1 function1 = CreateFileDialogFragment.this.onTimerCreateClicked;
                if (function1 != null) {
                    function1.invoke(Long.valueOf(CreateFileDialogFragment.this.counterMnits));
                }
                // Dismisses the dialog whether or not a callback is set, after the callback has
                // received the current count.
                CreateFileDialogFragment.this.dismissInternal(false, false);
            }
        });
        CMSEnvelopedData cMSEnvelopedData3 = this._binding;
        Hawk.checkNotNull(cMSEnvelopedData3);
        ((ImageView) cMSEnvelopedData3.unprotectedAttributes).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Hawk.checkNotNullParameter(CreateFileDialogFragment.this, "this$0");
                CreateFileDialogFragment createFileDialogFragment = CreateFileDialogFragment.this;
                // Increments have no upper bound.
                createFileDialogFragment.counterMnits += 1;
                CMSEnvelopedData binding = createFileDialogFragment._binding;
                Hawk.checkNotNull(binding);
                ((TextView) binding.originatorInfo).setText(String.valueOf(CreateFileDialogFragment.this.counterMnits));
            }
        });
        CMSEnvelopedData cMSEnvelopedData4 = this._binding;
        Hawk.checkNotNull(cMSEnvelopedData4);
        ((ImageView) cMSEnvelopedData4.encAlg).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Hawk.checkNotNullParameter(CreateFileDialogFragment.this, "this$0");
                CreateFileDialogFragment createFileDialogFragment = CreateFileDialogFragment.this;
                long j = createFileDialogFragment.counterMnits;
                // Keeps the count at 1 or more; pressing minus at 1 leaves it unchanged but still
                // redraws the text.
                if (j > 1) {
                    createFileDialogFragment.counterMnits = j - 1;
                }
                CMSEnvelopedData binding = createFileDialogFragment._binding;
                Hawk.checkNotNull(binding);
                ((TextView) binding.originatorInfo).setText(String.valueOf(CreateFileDialogFragment.this.counterMnits));
            }
        });
    }

    public final void onDestroyView() {
        super.onDestroyView();
        // Drops view references once the view is gone; listeners must not run after this point.
        this._binding = null;
    }
}
