/*
 * Click handler for the two buttons of the sticker-bundle message dialog. The int passed to the
 * constructor picks the action when the view is clicked. 0 stores a flag through Hawk and then
 * dismisses the dialog. Any other value only dismisses it.
 */
package com.example.garterio.view.folders.dialogs;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.orhanobut.hawk.Hawk;

import kotlin.jvm.internal.Intrinsics;

public final class ShareStickerBundleMessageDialogFragment$$ExternalSyntheticLambda0
implements View.OnClickListener {
    /**
     * Branch selector read in onClick: 0 takes the remember-and-close path and every other value
     * falls to the plain dismiss.
     */
    public final int $r8$classId;
    public final ShareStickerBundleMessageDialogFragment f$0;

    public ShareStickerBundleMessageDialogFragment$$ExternalSyntheticLambda0(ShareStickerBundleMessageDialogFragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override
    public final void onClick(View view) {
        DialogFragment fragment = this.f$0;
        switch (this.$r8$classId) {
            case 0: {
                // "Don't show again": remember the choice, then close
                int i = ShareStickerBundleMessageDialogFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Hawk keeps the value under this key after the dialog is gone, so other code can
                // read it later.
                Hawk.put("share_sticker_bundle_dialog", true);
                fragment.dismiss();
                return;
            }
            // Reached for any id other than 0, so a mistyped id still closes the dialog instead of
            // doing nothing.
            default: {
                int i = ShareStickerBundleMessageDialogFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
                return;
            }
        }
    }
}
