package com.example.garterio.view.folders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.garterio.networking.modelss.HammelFile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import gyoom.hammel.R;

/**
 * What the folders screen's tests read and tap (at a phone's size, this package's
 * robolectric.properties): the listed names, a row, a tap, a row's action sheet; and
 * the ffmpeg/ffprobe runs that make and check their media files.
 */
public final class FoldersScreen {
    private FoldersScreen() {
    }

    /**
     * Returns an empty list while the fragment has no binding, so a waitFor condition that checks
     * names stays false instead of throwing.
     */
    public static List<String> names(FoldersFragment fragment) {
        List<String> names = new ArrayList<>();
        if (fragment.get_binding() == null) return names;
        for (HammelFile f : fragment.getAdapter().files) names.add(f.getName());
        return names;
    }

    /** The row of the named file, scrolled into the list's view (the list is laid out as the screen is). */
    public static View row(FoldersFragment fragment, String name) {
        RecyclerView rv = fragment.getBinding().recyclerView;
        int position = names(fragment).indexOf(name);
        // The row must be scrolled into view and laid out before it has a view holder. The idle
        // that follows runs that layout.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A finger's tap at the middle of the view, brought on screen first as a person scrolls to it:
     * the touch goes to its window, so it reaches the view only if the view is shown with a size.
     */
    public static void tap(View view) {
        // Passing true scrolls the parents at once, without animation, so the next idle leaves the
        // view where it ends up.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        // A touch at window coordinates would miss a hidden or zero-sized view, so this fails here
        // with a clear message instead.
        assertTrue("shown with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the view's centre. For example, a view at (40, 200) of size 100x50
        // is touched at (90, 225).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The events go to the root, so the window's normal hit-testing decides which view gets
        // them. DOWN and UP share one down time.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handlers that the UP posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the row's action sheet from its action icon and taps the sheet's row with the given id. */
    static void action(FoldersFragment fragment, String name, int actionId) {
        tap(row(fragment, name).findViewById(R.id.file_action_icon));
        // The action sheet is looked up on the activity's fragment manager, not on the fragment's
        // child manager.
        DialogFragment sheet = (DialogFragment) fragment.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("actions_dialog_fragment");
        tap(sheet.requireView().findViewById(actionId));
    }

    /** Runs a command (ffmpeg, ffprobe) and returns its output; a non-zero exit fails the test. */
    static String run(String... command) throws Exception {
        // Merging stderr into stdout leaves one stream to read, so a full stderr pipe cannot block
        // the process.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        // All output is read before waitFor. Waiting first could hang a process that is blocked
        // writing to a full pipe.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The output is the failure message, so a failed ffmpeg run shows why.
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** The "duration=" line of ffprobe's default output, in seconds; -1 without one. */
    static double duration(String probe) {
        // 9 is the length of "duration=". For example, "duration=6.000000" gives 6.0.
        for (String line : probe.split("\n")) if (line.startsWith("duration=")) return Double.parseDouble(line.substring(9));
        return -1;
    }
}
