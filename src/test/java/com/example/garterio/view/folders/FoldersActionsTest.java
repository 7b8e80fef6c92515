package com.example.garterio.view.folders;

import static com.example.garterio.view.folders.FoldersScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.example.garterio.helper.TrashRecordsKt;
import com.example.garterio.networking.modelss.HammelFile;
import com.example.garterio.view.MainActivity;
import com.example.garterio.view.folders.model.DeletedFile;
import com.orhanobut.hawk.Hawk;


import com.example.garterio.FileProviderRoots;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.example.garterio.view.imageeditor.ImageEditorActivity;

import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import gyoom.hammel.R;

/** The action sheet of a row on the folders tab (its action icon): rename, copy, trash and gallery jobs. */
@RunWith(RobolectricTestRunner.class)
public class FoldersActionsTest {
    private File home;

    @Before
    public void makeFiles() throws Exception {
        // The folders tab lists Downloads under shared storage when it starts.
        home = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        home.mkdirs();
        // The contents differ in length, so after a rename or copy each file can be told apart by
        // what it holds.
        write(new File(home, "a.txt"), "aaaa");
        write(new File(home, "b.txt"), "bb");
    }

    @After
    public void forgetFileProviderRoots() throws Exception {
        // This runs after every test, so no test starts with another test's file provider roots.
        FileProviderRoots.forget();
    }

    private static void write(File f, String text) throws Exception {
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    /**
     * The condition is checked up to 1000 times, 10 ms apart, about 10 seconds in all. A final
     * idle and check let a condition met on the last pass still succeed.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private MainActivity main;

    private FoldersFragment open() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment fragment = (FoldersFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // The listing loads asynchronously, so the fixture's row must appear before actions are
        // run.
        waitFor(() -> names(fragment).contains("a.txt"));
        return fragment;
    }

    private static void rename(FoldersFragment fragment, String name, String newName) {
        action(fragment, name, R.id.action_rename);
        DialogFragment dialog = (DialogFragment) fragment.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("re_name_folder_dialog");
        EditText input = dialog.requireView().findViewById(R.id.name_input);
        // The rename dialog opens filled with the current name.
        assertEquals(name, input.getText().toString());
        tap(input);
        input.setText(newName);
        tap(dialog.requireView().findViewById(R.id.create_btn));
    }

    @Test
    public void renameFromTheSheet() throws Exception {
        FoldersFragment fragment = open();
        rename(fragment, "a.txt", "notes.txt");
        assertFalse(new File(home, "a.txt").exists());
        assertEquals("aaaa", read(new File(home, "notes.txt")));
        assertTrue(names(fragment).contains("notes.txt"));
        assertFalse(names(fragment).contains("a.txt"));
    }

    @Test
    public void renameOntoATakenNameTakesTheNextFreeName() throws Exception {
        FoldersFragment fragment = open();
        // The taken name keeps its file, and the renamed one becomes a(1).txt. The contents show
        // which is which.
        rename(fragment, "b.txt", "a.txt");
        assertEquals("aaaa", read(new File(home, "a.txt")));
        assertEquals("bb", read(new File(home, "a(1).txt")));
        assertTrue(names(fragment).contains("a(1).txt"));
    }

    @Test
    public void copyIntoTheCurrentFolder() throws Exception {
        FoldersFragment fragment = open();
        action(fragment, "a.txt", R.id.action_copy);
        // A copy into the same folder gets (Copy) before the extension.
        waitFor(() -> names(fragment).contains("a(Copy).txt"));
        assertEquals("aaaa", read(new File(home, "a(Copy).txt")));
        assertTrue(new File(home, "a.txt").exists());
    }

    @Test
    public void emptyTrashFromTheTrashRow() throws Exception {
        FoldersFragment fragment = open();
        File trash = TrashRecordsKt.trashDirectory(fragment.requireContext());
        File trashed = new File(trash, "old.txt");
        write(trashed, "o");
        // The record ties the trashed path to the folder it came from.
        TrashRecordsKt.insertFile(new DeletedFile(System.currentTimeMillis(), trashed.getAbsolutePath(), home.getAbsolutePath()));
        action(fragment, "Trash", R.id.action_empty_trash);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Emptying is done when the file is gone and the records key is removed. The trash
        // directory itself remains.
        waitFor(() -> !trashed.exists() && Hawk.get("deleted_files") == null);
        assertTrue(trash.isDirectory());
        assertTrue(names(fragment).contains("a.txt"));
    }

    @Test
    public void copyFilesPickedFromTheGallery() throws Exception {
        FoldersFragment fragment = open();
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg");
        picked.getParentFile().mkdirs();
        write(picked, "jpeg");
        fragment.getBinding().takeMediaFromGellary.performClick();
        // The pick goes out for result, and the test feeds back a file URI as the gallery would.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The copy gets (Copy) even though photo.jpg was not yet in the folder.
        waitFor(() -> names(fragment).contains("photo(Copy).jpg"));
        assertEquals("jpeg", read(new File(home, "photo(Copy).jpg")));
    }

    @Test
    public void theTrashAutoDeleteIsScheduled() throws Exception {
        FoldersFragment fragment = open();
        // The job is unique work, so opening the tab again adds no second entry.
        List<WorkInfo> work = WorkManager.getInstance(fragment.requireContext())
                .getWorkInfosForUniqueWork("delete_old_files").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the named folder's row and waits for its listing. */
    private static void openFolder(FoldersFragment fragment, String name) throws Exception {
        tap(row(fragment, name));
        // The folder's own row disappearing shows that its listing has replaced the parent's. A
        // folder holding an entry of its own name would not satisfy this.
        waitFor(() -> fragment.getViewModel().getCurrentPath().endsWith("/" + name) && !names(fragment).contains(name));
    }

    /** From a folder under the app's folder: the named file to the trash, then back from the trash's sheet. */
    private void trashAndRestore(FoldersFragment fragment, String name) throws Exception {
        // Trashed items go into the trash directory under their own name, so a second a.txt fits
        // only after the first has left.
        File trashed = new File(TrashRecordsKt.trashDirectory(fragment.requireContext()), name);
        action(fragment, name, R.id.action_delete);
        confirm();
        waitFor(() -> trashed.exists() && !names(fragment).contains(name));
        // The Trash row lives in the home folder, so from a subfolder the test goes back first.
        if (!fragment.getViewModel().getCurrentPath().equals(home.getAbsolutePath())) {
            main.getOnBackPressedDispatcher().onBackPressed();
            waitFor(() -> names(fragment).contains("Trash"));
        }
        openFolder(fragment, "Trash");
        waitFor(() -> names(fragment).contains(name));
        action(fragment, name, R.id.action_restore);
        waitFor(() -> !trashed.exists());
    }

    @Test
    public void restoreFromTheTrashPutsTheFileBack() throws Exception {
        new File(home, "sub").mkdirs();
        write(new File(home, "sub/a.txt"), "sub's");
        FoldersFragment fragment = open();
        trashAndRestore(fragment, "a.txt");
        // The current folder is still Trash, so the restored file must no longer be listed there.
        waitFor(() -> new File(home, "a.txt").exists() && !names(fragment).contains("a.txt"));
        assertEquals("aaaa", read(new File(home, "a.txt")));

        // A second a.txt, from sub, trashed and restored after the first, goes back to sub.
        main.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> names(fragment).contains("sub"));
        openFolder(fragment, "sub");
        trashAndRestore(fragment, "a.txt");
        waitFor(() -> new File(home, "sub/a.txt").exists());
        assertEquals("sub's", read(new File(home, "sub/a.txt")));
        assertEquals("aaaa", read(new File(home, "a.txt")));
        // Each restore removes its own record, so two restores leave an empty list.
        assertTrue("no records left", ((List<?>) Hawk.get("deleted_files")).isEmpty());
    }

    @Test
    public void restoreAFolderPutsItBackWhereItWas() throws Exception {
        new File(home, "album").mkdirs();
        write(new File(home, "album/x.txt"), "x");
        FoldersFragment fragment = open();
        trashAndRestore(fragment, "album");
        waitFor(() -> new File(home, "album/x.txt").exists());
        // The folder goes back as itself, not nested inside a folder of the same name.
        assertFalse(new File(home, "album/album").exists());
    }

    @Test
    public void theSheetOfAPlainFileHasNoTrashRows() throws Exception {
        FoldersFragment fragment = open();
        tap(row(fragment, "a.txt").findViewById(R.id.file_action_icon));
        View sheet = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("actions_dialog_fragment")).requireView();
        assertEquals(View.GONE, sheet.findViewById(R.id.action_empty_trash).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.action_restore).getVisibility());
    }

    @Test
    public void restoreWithoutARecordSaysSo() throws Exception {
        FoldersFragment fragment = open();
        File trash = TrashRecordsKt.trashDirectory(fragment.requireContext());
        // A file in the trash with no record: restore reports an error and leaves the file where
        // it is.
        trash.mkdirs();
        File stray = new File(trash, "stray.txt");
        write(stray, "s");
        tap(row(fragment, "Trash"));
        waitFor(() -> names(fragment).contains("stray.txt"));
        action(fragment, "stray.txt", R.id.action_restore);
        assertEquals(fragment.getString(R.string.error_in_restore_file), ShadowToast.getTextOfLatestToast());
        assertTrue(stray.exists());
    }

    @Test
    public void moveFromTheSheetIntoAnotherFolder() throws Exception {
        new File(home, "sub").mkdirs();
        FoldersFragment fragment = open();
        action(fragment, "a.txt", R.id.action_move);
        // Move shows a bar. The user then opens the target folder and taps to move the file there.
        assertEquals(View.VISIBLE, fragment.getBinding().moveFilesLayout.getVisibility());
        tap(row(fragment, "sub"));
        waitFor(() -> fragment.getViewModel().getCurrentPath().endsWith("/sub"));
        fragment.getBinding().moveHerText.performClick();
        waitFor(() -> new File(home, "sub/a.txt").exists() && names(fragment).contains("a.txt"));
        assertFalse(new File(home, "a.txt").exists());
    }

    @Test
    public void shareHandsTheFileToAChooser() throws Exception {
        FoldersFragment fragment = open();
        action(fragment, "a.txt", R.id.action_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in the chooser. Reading the stream back proves the URI can be
        // opened through the app's content resolver.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("aaaa", new String(main.getContentResolver().openInputStream(uri).readAllBytes()));
    }

    @Test
    public void saveToGalleryScansTheFile() throws Exception {
        write(new File(home, "p.png"), "png");
        FoldersFragment fragment = open();
        action(fragment, "p.png", R.id.action_save_to_gellery);
        assertEquals(fragment.getString(R.string.file_saved_to_gallery), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editImageAndComeBackWithTheEditedCopy() throws Exception {
        BufferedImage red = new BufferedImage(20, 10, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 10; y++) for (int x = 0; x < 20; x++) red.setRGB(x, y, 0xFFFF0000);
        ImageIO.write(red, "png", new File(home, "photo.png"));
        FoldersFragment fragment = open();
        action(fragment, "photo.png", R.id.action_edit_image);
        // The editor is started for result. Its saved copy appears in the folder only after the
        // result is delivered.
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ImageEditorActivity.class.getName(), edit.getComponent().getClassName());
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, edit).setup().get();
        editor.findViewById(R.id.saveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The result code and data are passed exactly as the editor set them.
        shadowOf(main).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitFor(() -> names(fragment).contains("photo(1).png"));
        assertTrue(new File(home, "photo(1).png").exists());
    }
}
