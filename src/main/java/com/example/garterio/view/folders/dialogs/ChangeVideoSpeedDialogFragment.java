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

import com.google.firebase.messaging.GmsRpc;
import com.orhanobut.hawk.Hawk;

import gyoom.hammel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Dialog offering fixed playback speeds plus a customized option. Each choice reports to the host
 * through a callback, then dismisses the dialog.
 */
public final class ChangeVideoSpeedDialogFragment extends DialogFragment {

    /**
     * Holds the inflated views from onCreateView until onDestroyView clears it, so view access is
     * valid only between those two calls.
     */
    public GmsRpc _binding;
    /**
     * Receives the label shown to the user and the numeric speed, for example "1.25" and 1.25.
     * When it is null, a tap only dismisses the dialog.
     */
    public Function2<? super String, ? super Double, Unit> onClickSpeedButton;
    public Function1<? super Unit, Unit> onClickCustomizedSpeed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Hawk.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.dialog_change_video_speed, container, false);
        // Tracks the id being looked up, so the exception below names the first view missing from
        // the layout.
        int i = R.id_2.customizedSpeed;
        final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.customizedSpeed);

        if (textView != null) {
            i = R.id_2.slow6;
            final TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.slow6);
            if (textView2 != null) {
                i = R.id_2.slow8;
                final TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.slow8);
                if (textView3 != null) {
                    i = R.id_2.speed125;
                    final TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.speed125);
                    if (textView4 != null) {
                        i = R.id_2.speed15;
                        final TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id_2.speed15);
                        if (textView5 != null) {
                            // The layout root must be a LinearLayout, otherwise this cast throws
                            // ClassCastException.
                            final LinearLayout linearLayout = (LinearLayout) inflate;
                            // Fields of this binding are read in onViewCreated as metadata,
                            // firebaseInstallations, heartbeatInfo, rpc and userAgentPublisher, in
                            // that order after the root.
                            this._binding = new GmsRpc(linearLayout, textView, textView2, textView3, textView4, textView5, 3);
                            Hawk.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                            return linearLayout;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i still holds the id of that view.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.mDialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -2 is WRAP_CONTENT for both width and height, so the window sizes to the dialog
                // content.
                window.setLayout(-2, -2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Hawk.checkNotNullParameter(view, "view");
        // Relies on onCreateView having set the binding; checkNotNull throws if the view was not
        // built by it.
        GmsRpc binding = this._binding;
        Hawk.checkNotNull(binding);
        ((TextView) binding.metadata).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChangeVideoSpeedDialogFragment.onViewCreated$lambda$1(ChangeVideoSpeedDialogFragment.this, v);
            }
        });

        GmsRpc binding2 = this._binding;
        Hawk.checkNotNull(binding2);
        ((TextView) binding2.firebaseInstallations).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChangeVideoSpeedDialogFragment.onViewCreated$lambda$2(ChangeVideoSpeedDialogFragment.this, v);
            }
        });

        GmsRpc binding3 = this._binding;
        Hawk.checkNotNull(binding3);
        ((TextView) binding3.heartbeatInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChangeVideoSpeedDialogFragment.onViewCreated$lambda$3(ChangeVideoSpeedDialogFragment.this, v);
            }
        });

        GmsRpc binding4 = this._binding;
        Hawk.checkNotNull(binding4);
        ((TextView) binding4.rpc).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChangeVideoSpeedDialogFragment.onViewCreated$lambda$4(ChangeVideoSpeedDialogFragment.this, v);
            }
        });

        GmsRpc binding5 = this._binding;
        Hawk.checkNotNull(binding5);
        ((TextView) binding5.userAgentPublisher).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ChangeVideoSpeedDialogFragment.onViewCreated$lambda$5(ChangeVideoSpeedDialogFragment.this, v);
            }
        });
    }

    private static final void onViewCreated$lambda$1(ChangeVideoSpeedDialogFragment this$0, View it) {
        Function1<? super Unit, Unit> function1 = this$0.onClickCustomizedSpeed;
        if (function1 != null) {
            function1.invoke(Unit.INSTANCE);
        }
        // The dialog is dismissed after the callback returns, so the callback runs while the
        // dialog is still attached.
        this$0.dismissInternal(false, false);
    }

    private static final void onViewCreated$lambda$2(ChangeVideoSpeedDialogFragment this$0, View it) {
        Function2<? super String, ? super Double, Unit> function2 = this$0.onClickSpeedButton;
        if (function2 != null) {
            // The string and the double must agree, because the host may show one and apply the
            // other.
            function2.invoke("1.5", 1.5d);
        }
        this$0.dismissInternal(false, false);
    }

    private static final void onViewCreated$lambda$3(ChangeVideoSpeedDialogFragment this$0, View it) {
        Function2<? super String, ? super Double, Unit> function2 = this$0.onClickSpeedButton;
        if (function2 != null) {
            function2.invoke("1.25", 1.25d);
        }
        this$0.dismissInternal(false, false);
    }

    private static final void onViewCreated$lambda$4(ChangeVideoSpeedDialogFragment this$0, View it) {
        Function2<? super String, ? super Double, Unit> function2 = this$0.onClickSpeedButton;
        if (function2 != null) {
            function2.invoke("0.6", 0.6d);
        }
        this$0.dismissInternal(false, false);
    }

    private static final void onViewCreated$lambda$5(ChangeVideoSpeedDialogFragment this$0, View it) {
        Function2<? super String, ? super Double, Unit> function2 = this$0.onClickSpeedButton;
        if (function2 != null) {
            function2.invoke("0.8", 0.8d);
        }
        this$0.dismissInternal(false, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy is not kept alive while the fragment instance
        // survives.
        this._binding = null;
    }
}
