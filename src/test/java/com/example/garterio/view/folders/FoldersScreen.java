package com.example.garterio.view.folders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.garterio.networking.modelss.HammelFile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import gyoom.hammel.R;

/**
 * What the folders screen's tests read and tap: the listed names, a row, a row's action sheet; and
 * the ffmpeg/ffprobe runs that make and check their media files.
 */
public final class FoldersScreen {
    private FoldersScreen() {
    }

    public static List<String> names(FoldersFragment fragment) {
        List<String> names = new ArrayList<>();
        if (fragment.get_binding() == null) return names;
        for (HammelFile f : fragment.getAdapter().files) names.add(f.getName());
        return names;
    }

    public static View row(FoldersFragment fragment, String name) {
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

    /** Runs a command (ffmpeg, ffprobe) and returns its output; a non-zero exit fails the test. */
    static String run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** The "duration=" line of ffprobe's default output, in seconds; -1 without one. */
    static double duration(String probe) {
        for (String line : probe.split("\n")) if (line.startsWith("duration=")) return Double.parseDouble(line.substring(9));
        return -1;
    }
}
