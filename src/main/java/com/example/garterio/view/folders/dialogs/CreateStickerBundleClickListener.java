/*
 * Handles the two buttons of the sticker bundle description dialog: both call the fragment's
 * onClickOk callback when it is set and then dismiss the dialog, and action 0 first also stores a
 * true flag under "share_sticker_bundle_discription_dialog" in Hawk storage.
 */
package com.example.garterio.view.folders.dialogs;

import android.view.View;

import com.orhanobut.hawk.Hawk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click handler for the sticker bundle description dialog: action 0 is "don't show again",
 * any other action is "done".
 */
public final class CreateStickerBundleClickListener
        implements View.OnClickListener {
    public final int actionId;
    public final CreateStickerBundleDiscriptionDialogFragment fragment;

    public CreateStickerBundleClickListener(CreateStickerBundleDiscriptionDialogFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch(this.actionId) {
            case 0: {
                // Stored before the callback runs, so the callback can already read the flag.
                Hawk.put("share_sticker_bundle_discription_dialog", Boolean.TRUE);
                Function1 onClickOk = this.fragment.onClickOk;
                if (onClickOk != null) {
                    onClickOk.invoke(Unit.INSTANCE);
                }

                this.fragment.dismiss();
                return;
            }
            default: {
                Function1 onClickOk = this.fragment.onClickOk;
                if (onClickOk != null) {
                    onClickOk.invoke(Unit.INSTANCE);
                }

                this.fragment.dismiss();
            }
        }

    }
}
