package com.example.garterio.view.folders;

import static com.example.garterio.view.folders.FoldersScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.example.garterio.helper.TrashRecordsKt;
import com.example.garterio.networking.modelss.HammelFile;
import com.example.garterio.view.MainActivity;
import com.garterio.hammel.databinding.FragmentFoldersBinding;
import com.example.garterio.view.MainViewModel;
import com.example.garterio.view.folders.dialogs.CreateFileDialogFragment;
import com.example.garterio.view.folders.dialogs.CreateFolderOrTextFileDialogFragment;
import com.example.garterio.view.folders.dialogs.RecordeAudioDialogFragment;
import com.example.garterio.view.folders.dialogs.TakePictureDialogFragment;
import com.example.garterio.view.folders.dialogs.UnCompressZipDialogFragment;
import com.example.garterio.view.folders.model.DeletedFile;
import com.example.garterio.view.pdf.Main.PDFActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import gyoom.hammel.R;

/** The folders tab as MainActivity opens it, on files the test makes in the app's folder (Download). */
@RunWith(RobolectricTestRunner.class)
public class FoldersTest {
    private File home;

    @Before
    public void makeFiles() throws Exception {
        com.example.garterio.FileProviderRoots.forget();
        home = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        new File(home, "sub").mkdirs();
        write(new File(home, "b.txt"), "bb");
        write(new File(home, "a.txt"), "aaaa");
        write(new File(home, "sub/inner.txt"), "x");
    }

    private static void write(File f, String text) throws Exception {
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private FoldersFragment open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment fragment = (FoldersFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        waitFor(() -> names(fragment).contains("a.txt"));
        return fragment;
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Each button holds its image and its word, each shown with a size; the list takes the height left. */
    private static void assertUsable(FragmentFoldersBinding b, View... more) {
        List<View> views = new ArrayList<>(Arrays.asList(more));
        Collections.addAll(views, b.searchInput, b.clearTextLink, b.recyclerView);
        for (ViewGroup button : new ViewGroup[]{b.create, b.takePicture, b.takeMediaFromGellary, b.delete, b.move,
                b.compress, b.share, b.merge, b.selectAll, b.createStickers, b.createStickersBundle}) {
            assertEquals(2, button.getChildCount());
            Collections.addAll(views, button, button.getChildAt(0), button.getChildAt(1));
        }
        for (int i = 0; i < b.radioGroup.getChildCount(); i++) views.add(b.radioGroup.getChildAt(i));
        for (View v : views) assertTrue(v.toString(), v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        assertEquals(((View) b.recyclerView.getParent()).getHeight(), b.recyclerView.getBottom());
    }

    @Test
    public void everyControlHasASizeInNormalSelectAndMoveMode() throws Exception {
        FoldersFragment fragment = open();
        FragmentFoldersBinding b = fragment.getBinding();
        assertUsable(b);
        row(fragment, "a.txt").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertUsable(b, row(fragment, "b.txt").findViewById(R.id.file_select));
        tap(b.move);
        assertUsable(b, b.moveHerText, b.cancelMove);
    }

    @Test
    public void browseOpensAFolderAndGoesBack() throws Exception {
        FoldersFragment fragment = open();
        assertTrue(names(fragment).contains("sub"));
        assertTrue("the trash row", names(fragment).contains("Trash"));

        tap(row(fragment, "sub"));
        waitFor(() -> names(fragment).contains("inner.txt"));
        assertFalse(names(fragment).contains("Trash"));

        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> names(fragment).contains("a.txt"));
    }

    @Test
    public void sortsByTheSortBySetting() throws Exception {
        Hawk.put("sort_by", "NAME");
        FoldersFragment fragment = open();
        List<String> names = names(fragment);
        assertTrue(names.indexOf("a.txt") < names.indexOf("b.txt"));
        assertTrue(names.indexOf("b.txt") < names.indexOf("sub"));
    }

    @Test
    public void filterShowsOnlyOneCategory() throws Exception {
        new File(home, "p.png").createNewFile();
        FoldersFragment fragment = open();
        // Let the first listing's loads settle (each landing sets a new list; wait until none has for a
        // second), so none of them lands after the filtered one.
        Object last = null;
        for (int i = 0, still = 0; i < 400 && still < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            still = fragment.getAdapter().files == last ? still + 1 : 0;
            last = fragment.getAdapter().files;
        }
        tap(fragment.requireView().findViewById(R.id.filter_pics_btn));
        waitFor(() -> names(fragment).contains("p.png") && !names(fragment).contains("a.txt"));
    }

    @Test
    public void moveToTrashKeepsARecordAndDeleteRemovesForGood() throws Exception {
        FoldersFragment fragment = open();
        row(fragment, "a.txt").performLongClick();
        tap(fragment.getBinding().delete);
        confirm();
        File trashed = new File(TrashRecordsKt.trashDirectory(fragment.requireContext()), "a.txt");
        waitFor(() -> trashed.exists() && !names(fragment).contains("a.txt"));
        assertFalse(new File(home, "a.txt").exists());

        ArrayList<String> records = Hawk.get("deleted_files");
        DeletedFile record = TrashRecordsKt.mapGsonToDeletedFile(records.get(0));
        assertEquals(trashed.getAbsolutePath(), record.getPath());
        assertEquals(home.getAbsolutePath(), record.getOldPath());

        tap(row(fragment, "Trash"));
        waitFor(() -> names(fragment).contains("a.txt"));
        row(fragment, "a.txt").performLongClick();
        tap(fragment.getBinding().delete);
        confirm();
        waitFor(() -> !trashed.exists() && !names(fragment).contains("a.txt"));
        assertTrue("its record goes with it", ((List<?>) Hawk.get("deleted_files")).isEmpty());
    }

    @Test
    public void withHideTrashOnTheSelectModesDeleteAndTheSheetsDeleteForGood() throws Exception {
        Hawk.put("hide_trash", true);
        FoldersFragment fragment = open();
        row(fragment, "a.txt").performLongClick();
        tap(fragment.getBinding().delete);
        confirm();
        waitFor(() -> !names(fragment).contains("a.txt"));
        action(fragment, "b.txt", R.id.action_delete);
        confirm();
        waitFor(() -> !names(fragment).contains("b.txt"));
        File trash = TrashRecordsKt.trashDirectory(fragment.requireContext());
        assertFalse(new File(home, "a.txt").exists() || new File(trash, "a.txt").exists());
        assertFalse(new File(home, "b.txt").exists() || new File(trash, "b.txt").exists());
    }

    @Test
    public void searchListsMatchingFiles() throws Exception {
        FoldersFragment fragment = open();
        fragment.getBinding().searchInput.setText("inn");
        waitFor(() -> names(fragment).contains("inner.txt") && !names(fragment).contains("a.txt"));
    }

    @Test
    public void searchGoesTwoFoldersDown() throws Exception {
        new File(home, "sub/deeper").mkdirs();
        write(new File(home, "sub/deeper/target.txt"), "t");
        FoldersFragment fragment = open();
        fragment.getBinding().searchInput.setText("targ");
        waitFor(() -> names(fragment).contains("target.txt"));
    }

    @Test
    public void aFolderRemovedWhileShownListsEmpty() throws Exception {
        FoldersFragment fragment = open();
        tap(row(fragment, "sub"));
        waitFor(() -> names(fragment).contains("inner.txt"));
        new File(home, "sub/inner.txt").delete();
        new File(home, "sub").delete();
        fragment.getViewModel().refreshLastPath();
        waitFor(() -> names(fragment).isEmpty());
    }

    @Test
    public void createFolderFromTheCreateMenu() throws Exception {
        FoldersFragment fragment = open();
        tap(fragment.getBinding().create);
        shadowOf(Looper.getMainLooper()).idle();
        CreateFileDialogFragment menu = (CreateFileDialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("create_file_dialog");
        tap(menu._binding.createFolder);
        shadowOf(Looper.getMainLooper()).idle();
        CreateFolderOrTextFileDialogFragment dialog = (CreateFolderOrTextFileDialogFragment) fragment
                .getChildFragmentManager().findFragmentByTag("create_folder_or_text_file");
        tap(dialog._binding.nameInput);
        dialog._binding.nameInput.setText("made");
        tap(dialog._binding.createBtn);
        waitFor(() -> names(fragment).contains("made"));
        assertTrue(new File(home, "made").isDirectory());
    }

    @Test
    public void aPdfMadeFromTheCreateMenuIsListedOnReturn() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        FoldersFragment fragment = (FoldersFragment) main.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        waitFor(() -> names(fragment).contains("a.txt"));
        fragment.getBinding().create.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((CreateFileDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("create_file_dialog"))
                ._binding.createPdf.performClick();
        Intent request = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop();

        PDFActivity editor = Robolectric.buildActivity(PDFActivity.class, request).setup().get();
        waitFor(() -> editor.getBinding().pageContainer.getChildCount() == 1);
        editor.getBinding().generatePdfButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.export).performClick();
        waitFor(editor::isFinishing);

        main.restart().resume();
        waitFor(() -> names(fragment).stream().anyMatch(n -> n.startsWith("PDF_") && n.endsWith(".pdf")));
    }

    @Test
    public void moveFilesIntoAnotherFolder() throws Exception {
        FoldersFragment fragment = open();
        row(fragment, "b.txt").performLongClick();
        tap(fragment.getBinding().move);
        tap(row(fragment, "sub"));
        waitFor(() -> names(fragment).contains("inner.txt"));
        tap(fragment.getBinding().moveHerText);
        waitFor(() -> names(fragment).contains("b.txt"));
        assertTrue(new File(home, "sub/b.txt").exists());
        assertFalse(new File(home, "b.txt").exists());
    }

    private File zipSelected(boolean withPassword) throws Exception {
        FoldersFragment fragment = open();
        row(fragment, "a.txt").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(row(fragment, "b.txt").findViewById(R.id.file_select));
        tap(fragment.getBinding().compress);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getButton(withPassword ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (withPassword) {
            UnCompressZipDialogFragment dialog = (UnCompressZipDialogFragment) fragment.getChildFragmentManager()
                    .findFragmentByTag("compress_zip_dialog");
            dialog._binding.nameInput.setText("secret");
            tap(dialog._binding.createBtn);
        }
        File zip = new File(home, fragment.getString(R.string.zip_file) + ".zip");
        waitFor(() -> names(fragment).contains(zip.getName()));
        return zip;
    }

    @Test
    public void compressWithAPassword() throws Exception {
        File zip = zipSelected(true);
        net.lingala.zip4j.ZipFile read = new net.lingala.zip4j.ZipFile(zip, "secret".toCharArray());
        assertTrue(read.isEncrypted());
        File out = new File(home, "out");
        read.extractAll(out.getAbsolutePath());
        assertEquals("aaaa", new String(java.nio.file.Files.readAllBytes(new File(out, "a.txt").toPath())));
        assertTrue(new File(out, "b.txt").exists());
    }

    @Test
    public void compressWithoutAPassword() throws Exception {
        File zip = zipSelected(false);
        net.lingala.zip4j.ZipFile read = new net.lingala.zip4j.ZipFile(zip);
        assertFalse(read.isEncrypted());
        assertEquals(2, read.getFileHeaders().size());
    }

    @Test
    public void takePhotoKeepsTheFileTheCameraWrote() throws Exception {
        FoldersFragment fragment = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tap(fragment.getBinding().takePicture);
        shadowOf(Looper.getMainLooper()).idle();
        TakePictureDialogFragment menu = (TakePictureDialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("take_picture_dialog");
        tap(menu._binding.takePic);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Activity activity = fragment.requireActivity();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes into the file behind the content URI it was handed.
        write(new File(home, output.getLastPathSegment()), "jpeg");
        shadowOf(activity).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        waitFor(() -> names(fragment).stream().anyMatch(n -> n.endsWith(".jpg")));
    }

    @Test
    public void autoDeleteWorkerDropsOldTrashWhenTheSettingIsOn() throws Exception {
        FoldersFragment fragment = open();

        File trash = TrashRecordsKt.trashDirectory(fragment.requireContext());
        trash.mkdirs();
        File old = new File(trash, "old.txt");
        File recent = new File(trash, "recent.txt");
        write(old, "o");
        write(recent, "r");
        long day = 24L * 60 * 60 * 1000;
        TrashRecordsKt.insertFile(new DeletedFile(System.currentTimeMillis() - 31 * day, old.getAbsolutePath(), home.getAbsolutePath()));
        TrashRecordsKt.insertFile(new DeletedFile(System.currentTimeMillis() - day, recent.getAbsolutePath(), home.getAbsolutePath()));

        Hawk.put("auto_delete_trash", false);
        worker(fragment).doWork();
        assertTrue(old.exists());

        Hawk.put("auto_delete_trash", true);
        worker(fragment).doWork();
        assertFalse(old.exists());
        assertTrue(recent.exists());
        assertEquals(1, ((ArrayList<?>) Hawk.get("deleted_files")).size());
    }

    private static com.example.garterio.view.folders.service.DeleteOldFilesWorker worker(FoldersFragment fragment) {
        androidx.work.WorkerParameters parameters = new androidx.work.WorkerParameters(java.util.UUID.randomUUID(),
                androidx.work.Data.EMPTY, java.util.Collections.emptyList(), new androidx.work.WorkerParameters.RuntimeExtras(),
                0, Runnable::run, null, null, null, null);
        return new com.example.garterio.view.folders.service.DeleteOldFilesWorker(fragment.requireContext(), parameters);
    }

    @Test
    public void recordAudioFromTheCreateMenu() throws Exception {
        FoldersFragment fragment = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        tap(fragment.getBinding().create);
        shadowOf(Looper.getMainLooper()).idle();
        CreateFileDialogFragment menu = (CreateFileDialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("create_file_dialog");
        tap(menu._binding.recordeAudio);
        shadowOf(Looper.getMainLooper()).idle();
        RecordeAudioDialogFragment recorder = (RecordeAudioDialogFragment) fragment.requireActivity()
                .getSupportFragmentManager().findFragmentByTag("audio_dialog");
        View view = recorder.requireView();
        view.findViewById(R.id.btnrecord).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse("00:00:00".equals(((android.widget.TextView) view.findViewById(R.id.tv_timer)).getText().toString()));
        view.findViewById(R.id.btndone).performClick();
        waitFor(() -> names(fragment).stream().anyMatch(n -> n.endsWith(".mp3")));
    }

    /**
     * On the settings tab, picks the item of a row's list (and says yes to its alert, if it asks),
     * then goes back to the folders tab: the new folders screen it opens.
     */
    private static FoldersFragment chooseInSettings(FoldersFragment fragment, int row, int item, boolean yes) {
        MainActivity main = (MainActivity) fragment.requireActivity();
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(R.id.settings);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
        if (yes) confirm();
        navigation.setSelectedItemId(R.id.folders);
        shadowOf(Looper.getMainLooper()).idle();
        return (FoldersFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void aSortChosenInSettingsReachesTheFoldersScreen() throws Exception {
        Hawk.put("sort_by", "NAME");
        write(new File(home, "b.txt"), "bbbbbbbbbb");
        FoldersFragment fragment = open();
        assertTrue("by name", names(fragment).indexOf("a.txt") < names(fragment).indexOf("b.txt"));
        FoldersFragment again = chooseInSettings(fragment, R.id.sortBtn, 2, false);
        waitFor(() -> names(again).contains("a.txt"));
        assertTrue("largest first", names(again).indexOf("b.txt") < names(again).indexOf("a.txt"));
    }

    /** Hiding the trash in settings empties it: the folders screen lists no trash row and keeps no trashed file. */
    @Test
    public void hidingTheTrashInSettingsEmptiesIt() throws Exception {
        FoldersFragment fragment = open();
        File trashed = new File(TrashRecordsKt.trashDirectory(fragment.requireContext()), "old.txt");
        write(trashed, "old");
        FoldersFragment again = chooseInSettings(fragment, R.id.hideTrash, 0, true);
        waitFor(() -> names(again).contains("a.txt") && !trashed.exists());
        assertFalse(names(again).contains("Trash"));
    }

    @Test
    public void anUnpaidUserSeesTheBannerUntilSubscribing() throws Exception {
        FoldersFragment fragment = open();
        View banner = fragment.getBinding().adView;
        assertEquals(View.VISIBLE, banner.getVisibility());
        // What settings posts once a purchase completes.
        new ViewModelProvider(fragment.requireActivity()).get(MainViewModel.class).isSubscribed.setValue(true);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
