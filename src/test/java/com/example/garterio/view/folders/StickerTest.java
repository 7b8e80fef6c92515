package com.example.garterio.view.folders;

import static com.example.garterio.view.folders.FoldersScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.example.garterio.FileProviderRoots;
import com.example.garterio.view.MainActivity;
import com.orhanobut.hawk.Hawk;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import gyoom.hammel.R;

/** Sticker bundles (make one, open one) and WhatsApp sticker packs on the folders tab, on images the test makes. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    /**
     * Must equal the authority the app puts in the ENABLE_STICKER_PACK intent and serves queries
     * under; both uses below go through this constant.
     */
    private static final String AUTHORITY = "gyoom.hammel.WhatsAppLicensedCode.StickerContentProvider";
    private File home;

    @Before
    public void setUp() throws Exception {
        FileProviderRoots.forget();
        // App.onCreate stores the bundle password only while the static Retrofit client is unset, as in
        // a new process; this JVM keeps the client from an earlier test, so the test stores it.
        Hawk.put("stickerBundlePassword", "w12c5w12c5");
        home = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        home.mkdirs();
    }

    /** A PNG of one colour. */
    private File image(File dir, String name, int width, int height, Color color) throws Exception {
        // TYPE_INT_RGB has no alpha, so every pixel is opaque in the one colour.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, color.getRGB());
        File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** A .stickers bundle as the app makes it: an encrypted zip of the files. */
    private File bundle(String name, String password, File... files) throws Exception {
        File zip = new File(home, name + ".zip");
        ZipParameters parameters = new ZipParameters();
        // Every entry is encrypted with ZIP_STANDARD under the given password, the form the first
        // test checks the app's own bundles against.
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        new ZipFile(zip, password.toCharArray()).addFiles(Arrays.asList(files), parameters);
        // The sources are deleted so only the bundle remains in the folder.
        for (File f : files) f.delete();
        File bundle = new File(home, name + ".stickers");
        // renameTo reports failure only by returning false, so the assert stops the test here
        // instead of at a missing bundle later.
        assertTrue(zip.renameTo(bundle));
        return bundle;
    }

    /**
     * Up to 1500 polls of 10 ms, about 15 s. The looper is idled on each pass and once more before
     * the final check.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The list fills in after setup, so the row is awaited before returning.
     */
    private FoldersFragment open(String name) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment fragment = (FoldersFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        waitFor(() -> names(fragment).contains(name));
        return fragment;
    }

    private static DialogFragment dialog(FragmentManager manager, String tag) throws Exception {
        // A one-slot array, since the lambda cannot assign a local. The view is awaited too,
        // because a fragment that has been found may not have created it yet.
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> (dialog[0] = (DialogFragment) manager.findFragmentByTag(tag)) != null && dialog[0].getView() != null);
        return dialog[0];
    }

    /** Selects the two files (a long press, then the second row's check) and taps the button. */
    private FoldersFragment select(String first, String second, int button) throws Exception {
        // Only the second name is awaited; both files exist before the screen opens.
        FoldersFragment fragment = open(second);
        // The long press starts selection with the first row; the check box then adds the second.
        row(fragment, first).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(fragment, second).findViewById(R.id.file_select).performClick();
        fragment.requireView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Taps done on the description dialog, then types the name into the name dialog. */
    private static void name(FoldersFragment fragment, String descriptionTag, String name) throws Exception {
        // The description dialog lives in the fragment's child manager, while the name dialog
        // lives in the activity's manager.
        dialog(fragment.getChildFragmentManager(), descriptionTag).requireView().findViewById(R.id.done).performClick();
        DialogFragment ask = dialog(fragment.requireActivity().getSupportFragmentManager(), "create_tap_dialog");
        ((EditText) ask.requireView().findViewById(R.id.nameInput)).setText(name);
        ask.requireView().findViewById(R.id.createBtn).performClick();
    }

    /** The ENABLE_STICKER_PACK intent the app started. */
    private static Intent packIntent(FoldersFragment fragment) throws Exception {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so once one is found it is kept
        // and not polled again.
        waitFor(() -> intent[0] != null || (intent[0] = shadowOf(fragment.requireActivity()).getNextStartedActivity()) != null);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent[0].getAction());
        assertEquals(AUTHORITY, intent[0].getStringExtra("sticker_pack_authority"));
        return intent[0];
    }

    @Test
    public void makesAnEncryptedStickerBundleOfTheSelectedFiles() throws Exception {
        image(home, "red.png", 20, 20, Color.RED);
        image(home, "blue.png", 20, 20, Color.BLUE);
        FoldersFragment fragment = select("red.png", "blue.png", R.id.create_stickers_bundle);
        name(fragment, "create_sticker_bundle_discription_dialog", "cats");
        waitFor(() -> names(fragment).contains("cats.stickers"));
        // Opens only with the password setUp stored.
        ZipFile zip = new ZipFile(new File(home, "cats.stickers"), "w12c5w12c5".toCharArray());
        List<String> entries = new ArrayList<>();
        for (FileHeader header : zip.getFileHeaders()) {
            assertTrue(header.isEncrypted());
            entries.add(header.getFileName());
        }
        assertEquals(2, entries.size());
        assertTrue(entries.containsAll(Arrays.asList("red.png", "blue.png")));
        File out = new File(home, "out");
        zip.extractAll(out.getPath());
        // (5, 5) lies well inside the 20×20 image.
        assertEquals(Color.RED.getRGB(), ImageIO.read(new File(out, "red.png")).getRGB(5, 5));
        // Creation ends with a dialog tagged "tag" in the activity's manager.
        assertNotNull(dialog(fragment.requireActivity().getSupportFragmentManager(), "tag"));
    }

    @Test
    public void opensAStickerBundleAsAWhatsAppPackOf512PixelImages() throws Exception {
        File tmp = new File(home, "tmp");
        tmp.mkdirs();
        // A 1024×600 image scaled to width 512 keeps its ratio: 600 × 512 / 1024 = 300.
        bundle("dogs", "w12c5w12c5", image(tmp, "big.png", 1024, 600, Color.GREEN));
        FoldersFragment fragment = open("dogs.stickers");
        row(fragment, "dogs.stickers").performClick();
        Intent intent = packIntent(fragment);
        assertEquals("dogs", intent.getStringExtra("sticker_pack_name"));
        assertNotNull(intent.getStringExtra("sticker_pack_id"));
        // compressed1.png is the pack's first sticker, under the app's files directory.
        BufferedImage sticker = ImageIO.read(new File(fragment.requireContext().getFilesDir(), "sticker_pack/compressed1.png"));
        assertEquals(512, sticker.getWidth());
        assertEquals(300, sticker.getHeight());
        // Opening a bundle leaves it in place.
        assertTrue(new File(home, "dogs.stickers").exists());
    }

    @Test
    public void aBundleWithAWrongPasswordIsNotOpened() throws Exception {
        File tmp = new File(home, "tmp");
        tmp.mkdirs();
        // Encrypted under a password other than the one setUp stores, so extraction fails.
        bundle("birds", "another password", image(tmp, "a.png", 10, 10, Color.RED));
        FoldersFragment fragment = open("birds.stickers");
        row(fragment, "birds.stickers").performClick();
        String error = fragment.getString(R.string.unexpected_error);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // No pack intent is started and nothing is extracted into sticker_bundle.
        assertNull(shadowOf(fragment.requireActivity()).getNextStartedActivity());
        assertTrue(new File(home, "birds.stickers").exists());
        assertFalse(new File(fragment.requireContext().getFilesDir(), "sticker_bundle/a.png").exists());
    }

    @Test
    public void makesAWhatsAppPackOfTheSelectedImagesThatItsProviderServes() throws Exception {
        image(home, "red.png", 20, 20, Color.RED);
        image(home, "blue.png", 20, 20, Color.BLUE);
        FoldersFragment fragment = select("red.png", "blue.png", R.id.create_stickers);
        name(fragment, "create_sticker_discription_dialog", "pets");
        String id = packIntent(fragment).getStringExtra("sticker_pack_id");
        android.content.ContentResolver resolver = fragment.requireContext().getContentResolver();
        // The pack is looked up by the id from the intent. Its publisher is the app name and its
        // icon is sticker.png.
        try (Cursor pack = resolver.query(Uri.parse("content://" + AUTHORITY + "/metadata/" + id), null, null, null, null)) {
            assertTrue(pack.moveToFirst());
            assertEquals("pets", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals(fragment.getString(R.string.app_name),
                    pack.getString(pack.getColumnIndexOrThrow("sticker_pack_publisher")));
            assertEquals("sticker.png", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        List<String> files = new ArrayList<>();
        try (Cursor stickers = resolver.query(Uri.parse("content://" + AUTHORITY + "/stickers/" + id), null, null, null, null)) {
            while (stickers.moveToNext()) files.add(stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
        }
        assertEquals(2, files.size());
        for (String file : files) {
            // Each sticker is read back through the provider's stickers_asset path: the id, then
            // the file name.
            try (InputStream in = resolver.openInputStream(Uri.parse("content://" + AUTHORITY + "/stickers_asset/" + id + "/" + file))) {
                BufferedImage sticker = ImageIO.read(in);
                // These 20-pixel images keep their width, unlike the 1024-pixel bundle image that
                // was scaled to 512.
                assertEquals(20, sticker.getWidth());
            }
        }
    }
}
