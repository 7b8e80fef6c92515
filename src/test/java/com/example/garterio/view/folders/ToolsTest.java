package com.example.garterio.view.folders;

import static com.example.garterio.view.folders.FoldersScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.garterio.networking.modelss.HammelFile;
import com.example.garterio.view.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.orhanobut.hawk.Hawk;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import gyoom.hammel.R;
import localbackend.LocalBackend;

/** The image, text and upload jobs of a file's action sheet on the folders tab, on images the test makes. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private File home;
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        home = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        home.mkdirs();
        backend = new LocalBackend(0);
        backend.start(5000, false);
        System.setProperty("hammel.backend", backend.address());
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("hammel.backend");
    }

    /** A PNG: white, with a red square in its middle third. */
    private File image(String name, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean middle = x >= width / 3 && x < 2 * width / 3 && y >= height / 3 && y < 2 * height / 3;
                image.setRGB(x, y, middle ? Color.RED.getRGB() : Color.WHITE.getRGB());
            }
        }
        File file = new File(home, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private FoldersFragment open(String name) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment fragment = (FoldersFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        waitFor(() -> names(fragment).contains(name));
        return fragment;
    }

    private static void waitForToast(FoldersFragment fragment, int text) throws Exception {
        String expected = fragment.getString(text);
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void resizesAnImage() throws Exception {
        image("photo.png", 40, 30);
        FoldersFragment fragment = open("photo.png");
        action(fragment, "photo.png", R.id.action_edit_image_size);
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> (dialog[0] = (DialogFragment) fragment.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("create_dialog")) != null && dialog[0].getView() != null);
        EditText width = dialog[0].requireView().findViewById(R.id.pixel1);
        assertTrue(width.getHint().toString().contains("40"));
        width.setText("20");
        ((EditText) dialog[0].requireView().findViewById(R.id.pixel2)).setText("15");
        dialog[0].requireView().findViewById(R.id.edit_size).performClick();
        waitForToast(fragment, R.string.saved);
        BufferedImage resized = ImageIO.read(new File(home, "photo معدلة.png"));
        assertEquals(20, resized.getWidth());
        assertEquals(15, resized.getHeight());
        assertTrue(names(fragment).contains("photo معدلة.png"));
    }

    @Test
    public void cropsAnImageOnTheCropScreen() throws Exception {
        image("photo.png", 40, 30);
        FoldersFragment fragment = open("photo.png");
        action(fragment, "photo.png", R.id.action_crop_image);
        ShadowActivity main = shadowOf(fragment.requireActivity());
        ShadowActivity.IntentForResult started = main.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), started.intent.getComponent().getClassName());

        // On the crop screen: the frame's top-left corner dragged to (10, 6) of the image, then done.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, started.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        View frame = root.getChildAt(1);
        frame.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 400, 300);
        long now = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 30, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 60, 0));
        root.getChildAt(2).performClick();
        ShadowActivity cropScreen = shadowOf(crop);
        assertEquals(Activity.RESULT_OK, cropScreen.getResultCode());

        main.receiveResult(started.intent, cropScreen.getResultCode(), cropScreen.getResultIntent());
        waitForToast(fragment, R.string.success_crop_image);
        BufferedImage cropped = ImageIO.read(new File(home, "photo(crop).png"));
        assertEquals(30, cropped.getWidth());
        assertEquals(24, cropped.getHeight());
        // The image's red square (13..26, 10..19) now starts at (3, 4).
        assertEquals(Color.RED.getRGB(), cropped.getRGB(3, 4));
        assertEquals(Color.WHITE.getRGB(), cropped.getRGB(2, 4));
        assertTrue(names(fragment).contains("photo(crop).png"));
    }

    @Test
    public void readsABarcodeAndCopiesItsValue() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("hello from the test", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage code = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) code.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        ImageIO.write(code, "png", new File(home, "code.png"));
        FoldersFragment fragment = open("code.png");
        action(fragment, "code.png", R.id.action_barcode);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog result = latestAlert();
        assertEquals(fragment.getString(R.string.barcode_value) + "hello from the test", message(result));
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello from the test", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anImageWithoutABarcodeSaysSo() throws Exception {
        image("photo.png", 40, 30);
        FoldersFragment fragment = open("photo.png");
        action(fragment, "photo.png", R.id.action_barcode);
        waitForToast(fragment, R.string.barcode_not_found);
    }

    @Test
    public void uploadsAnImageAndShowsItsLink() throws Exception {
        File photo = image("photo.png", 40, 30);
        FoldersFragment fragment = open("photo.png");
        action(fragment, "photo.png", R.id.action_upload_image);
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> (dialog[0] = (DialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("image_uploaded_dialog")) != null && dialog[0].getView() != null);
        String link = ((TextView) dialog[0].requireView().findViewById(R.id.imageLinkText)).getText().toString();
        assertTrue(link, link.startsWith(backend.address()) && link.endsWith("_d.png?maxwidth=40&fidelity=high&maxheight=30"));
        try (InputStream in = new URL(link).openStream()) {
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(photo.toPath()), in.readAllBytes()));
        }
        dialog[0].requireView().findViewById(R.id.copyToClipboard).performClick();
        ClipboardManager clipboard = (ClipboardManager) fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anUploadThatFailsShowsTheError() throws Exception {
        image("photo.png", 40, 30);
        backend.stop();
        FoldersFragment fragment = open("photo.png");
        action(fragment, "photo.png", R.id.action_upload_image);
        waitForToast(fragment, R.string.error);
        assertEquals(null, fragment.getChildFragmentManager().findFragmentByTag("image_uploaded_dialog"));
    }

    @Test
    public void removesTheBackgroundWithAFreeTry() throws Exception {
        Hawk.put("is_subscribed", false);
        Hawk.put("remove_bg_free_try_number", 2);
        image("photo.png", 30, 30);
        FoldersFragment fragment = open("photo.png");
        action(fragment, "photo.png", R.id.action_remove_bg_image);
        AlertDialog offer = latestAlert();
        assertEquals(fragment.getString(R.string.remove_image_bg_unsbscribe_message, 3), message(offer));
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitForToast(fragment, R.string.remove_image_bg_success);
        BufferedImage cut = ImageIO.read(new File(home, "photo(تعديل).png"));
        assertEquals(0, cut.getRGB(0, 0) >>> 24);
        assertEquals(Color.RED.getRGB(), cut.getRGB(15, 15));
        assertEquals(3, (int) Hawk.get("remove_bg_free_try_number", 0));
    }

    @Test
    public void withoutFreeTriesTheBackgroundRemovalOnlyOffersHammelPlus() throws Exception {
        Hawk.put("is_subscribed", false);
        Hawk.put("remove_bg_free_try_number", 6);
        image("photo.png", 30, 30);
        FoldersFragment fragment = open("photo.png");
        action(fragment, "photo.png", R.id.action_remove_bg_image);
        AlertDialog offer = latestAlert();
        assertEquals(fragment.getString(R.string.remove_image_bg_unsbscribe_message, 0), message(offer));
        assertEquals(fragment.getString(R.string.cancel), offer.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(home, "photo(تعديل).png").exists());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.example.garterio.view.subscription.SubscriptionActivity", next.getComponent().getClassName());
    }

    @Test
    public void recognisesTextIntoTheTextDialog() throws Exception {
        image("photo.png", 40, 30);
        FoldersFragment fragment = open("photo.png");
        action(fragment, "photo.png", R.id.action_text_recognation);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog text = latestAlert();
        assertEquals(fragment.getString(R.string.text_), ((TextView) text.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void convertsAnImageToJpg() throws Exception {
        image("photo.png", 40, 30);
        FoldersFragment fragment = open("photo.png");
        action(fragment, "photo.png", R.id.action_convert_image_jpg);
        waitForToast(fragment, R.string.success_change_image);
        File jpg = new File(home, "photo(jpg).jpg");
        byte[] bytes = Files.readAllBytes(jpg.toPath());
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        assertEquals(40, ImageIO.read(jpg).getWidth());
        assertTrue(names(fragment).contains("photo(jpg).jpg"));
    }

    @Test
    public void compressesAJpg() throws Exception {
        BufferedImage photo = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 150; y++) for (int x = 0; x < 200; x++) photo.setRGB(x, y, (x * 255 / 200) << 16 | (y * 255 / 150) << 8 | 90);
        File jpg = new File(home, "photo.jpg");
        javax.imageio.ImageWriter writer = ImageIO.getImageWritersByFormatName("jpg").next();
        javax.imageio.ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(javax.imageio.ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(1f);
        try (javax.imageio.stream.ImageOutputStream out = ImageIO.createImageOutputStream(jpg)) {
            writer.setOutput(out);
            writer.write(null, new javax.imageio.IIOImage(photo, null, null), param);
        }
        FoldersFragment fragment = open("photo.jpg");
        action(fragment, "photo.jpg", R.id.action_compress_jpg);
        waitForToast(fragment, R.string.success_compress_image);
        File compressed = new File(home, "photo(compressed).jpg");
        assertTrue(compressed.length() > 0 && compressed.length() < jpg.length());
        assertEquals(200, ImageIO.read(compressed).getWidth());
        assertTrue(names(fragment).contains("photo(compressed).jpg"));
    }

    @Test
    public void compressesAPngToHalfItsSize() throws Exception {
        image("photo.png", 40, 30);
        FoldersFragment fragment = open("photo.png");
        action(fragment, "photo.png", R.id.action_compress_png);
        waitForToast(fragment, R.string.success_compress_image);
        BufferedImage half = ImageIO.read(new File(home, "photo(compressed).png"));
        assertEquals(20, half.getWidth());
        assertEquals(15, half.getHeight());
    }

    @Test
    public void labelingFirstExplainsItselfUntilToldNotTo() throws Exception {
        image("photo.png", 40, 30);
        FoldersFragment fragment = open("photo.png");
        action(fragment, "photo.png", R.id.action_labeling);
        AlertDialog notice = latestAlert();
        assertTrue(message(notice).startsWith(fragment.getString(R.string.labeling_desc1)));
        notice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
                .getBoolean(fragment.getSKIP(), false));
    }

    @Test
    public void uploadsAStickerBundleAndShowsItsLink() throws Exception {
        File bundle = new File(home, "cats.stickers");
        Files.write(bundle.toPath(), "a sticker bundle".getBytes());
        FoldersFragment fragment = open("cats.stickers");
        action(fragment, "cats.stickers", R.id.action_upload_sticker_bundle);
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> (dialog[0] = (DialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("image_uploaded_dialog")) != null && dialog[0].getView() != null);
        String link = ((TextView) dialog[0].requireView().findViewById(R.id.imageLinkText)).getText().toString();
        try (InputStream in = new URL(link).openStream()) {
            assertEquals("a sticker bundle", new String(in.readAllBytes()));
        }
    }
}
