package com.example.garterio.view.folders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.garterio.networking.modelss.HammelFile;

import java.util.ArrayList;
import java.util.List;

import gyoom.hammel.R;

/** What the folders screen's tests read and tap: the listed names, a row, a row's action sheet. */
final class FoldersScreen {
    private FoldersScreen() {
    }

    static List<String> names(FoldersFragment fragment) {
        List<String> names = new ArrayList<>();
        if (fragment.get_binding() == null) return names;
        for (HammelFile f : fragment.getAdapter().files) names.add(f.getName());
        return names;
    }

    static View row(FoldersFragment fragment, String name) {
        RecyclerView rv = fragment.getBinding().recyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(names(fragment).indexOf(name)).itemView;
    }

    /** Opens the row's action sheet from its action icon and taps the sheet's row with the given id. */
    static void action(FoldersFragment fragment, String name, int actionId) {
        row(fragment, name).findViewById(R.id.file_action_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) fragment.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("actions_dialog_fragment");
        View item = sheet.requireView().findViewById(actionId);
        assertEquals(View.VISIBLE, item.getVisibility());
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
