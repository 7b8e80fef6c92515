/*
 * Click handler for the duration dialog's three buttons, selected by the int given at
 * construction. 0 calls the fragment's onClickTiktok callback with Unit. 1 opens an AlertDialog
 * list of the durations 1 to 6. Any other value dismisses the dialog.
 */
package com.example.garterio.view.folders.dialogs;

import android.app.AlertDialog;
import android.view.View;

import com.example.garterio.view.folders.FoldersFragmentLambda2;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TiktokDialogFragment$$ExternalSyntheticLambda0
implements View.OnClickListener {
    public final int $r8$classId;
    public final TiktokDialogFragment f$0;

    public TiktokDialogFragment$$ExternalSyntheticLambda0(TiktokDialogFragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override
    public final void onClick(View view) {
        TiktokDialogFragment fragment = this.f$0;
        switch (this.$r8$classId) {
            case 0: {
                int i = TiktokDialogFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Function1 function1 = fragment.onClickTiktok;
                // With no callback set, the OK tap does nothing and the dialog stays open.
                if (function1 == null) break;
                Unit unit = Unit.INSTANCE;
                function1.invoke(unit);
                break;
            }
            case 1: {
                // Let the user pick a duration from 1 to 6
                int i = TiktokDialogFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The boxed values are kept in this array so the item listener can be given the
                // same array and map a picked row index back to its number.
                Integer[] sizes = new Integer[]{1, 2, 3, 4, 5, 6};
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setTitle("Select Duration");
                // Labels are built in the same order as sizes, so row index n shows sizes[n]:
                // index 0 shows "1", index 5 shows "6".
                String[] sizeStrings = new String[sizes.length];
                for (int index = 0; index < sizes.length; index++) {
                    sizeStrings[index] = String.valueOf(sizes[index].intValue());
                }
                // The tapped row is handled by FoldersFragmentLambda2, built with this fragment,
                // the sizes array and the selector 2.
                builder.setItems(sizeStrings, new FoldersFragmentLambda2(fragment, sizes, 2));
                builder.create().show();
                break;
            }
            // Id 2 is the cancel button; any other unexpected id also just closes the dialog.
            default: {
                int i = TiktokDialogFragment.$r8$clinit;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
            }
        }
    }
}
