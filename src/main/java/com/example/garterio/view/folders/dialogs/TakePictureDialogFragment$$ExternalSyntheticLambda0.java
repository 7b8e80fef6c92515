/*
 * Click handler for the take-picture sheet's three controls, chosen by the int given at
 * construction. 0 and 1 call the fragment's record-video or take-picture callback with Unit. Any
 * other value dismisses the dialog.
 */
package com.example.garterio.view.folders.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TakePictureDialogFragment$$ExternalSyntheticLambda0
implements View.OnClickListener {
    public final int $r8$classId;
    public final TakePictureDialogFragment f$0;

    public TakePictureDialogFragment$$ExternalSyntheticLambda0(TakePictureDialogFragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Unit is only a placeholder argument; the callbacks receive no data from the click.
        Unit unit = Unit.INSTANCE;
        TakePictureDialogFragment fragment = this.f$0;
        switch (this.$r8$classId) {
            case 0: {
                int i = TakePictureDialogFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Function1 function1 = fragment.onClickRecordVideo;
                // A callback left null makes the click a no-op; neither callback path dismisses
                // the dialog, so closing it is left to the callback's owner.
                if (function1 == null) break;
                function1.invoke(unit);
                break;
            }
            case 1: {
                int i = TakePictureDialogFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Function1 function1 = fragment.onClickTakePicture;
                if (function1 == null) break;
                function1.invoke(unit);
                break;
            }
            // Used for id 2, the cancel button, and for any unexpected id.
            default: {
                int i = TakePictureDialogFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
            }
        }
    }
}
