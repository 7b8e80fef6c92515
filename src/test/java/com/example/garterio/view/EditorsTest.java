package com.example.garterio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivel.lib.doc.DocViewerActivity;
import com.example.garterio.view.imageeditor.ImageEditorActivity;
import com.example.garterio.view.texteditor.TextEditorActivity;
import com.flask.colorpicker.ColorPickerView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.poi.xwpf.usermodel.XWPFDocument;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import gyoom.hammel.R;

/**
 * The editors the folders screen opens, each started with the intent the folders screen gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

    /**
     * Each test gets its own directory, which is deleted afterwards, so fixture names such as
     * photo.png never collide between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void textFileOpensEditsAndSaves() throws Exception {
        File file = folder.newFile("notes.txt");
        Files.write(file.toPath(), "first line".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextEditorActivity.class)
                .putExtra("filePath", file.getAbsolutePath());
        TextEditorActivity activity = Robolectric.buildActivity(TextEditorActivity.class, intent).setup().get();

        EditText editor = activity.findViewById(R.id.textEditor);
        assertEquals("first line", editor.getText().toString());
        // append keeps the existing text. The save must write both lines joined by one \n with no
        // trailing newline.
        editor.append("\nsecond line");
        activity.findViewById(R.id.saveBtn).performClick();

        assertEquals("first line\nsecond line", read(file));
        assertEquals(activity.getString(R.string.text_file_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableTextFileShowsMessageAndCloses() {
        // The file is never created, so the editor's first read fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextEditorActivity.class)
                .putExtra("filePath", new File(folder.getRoot(), "missing.txt").getAbsolutePath());
        TextEditorActivity activity = Robolectric.buildActivity(TextEditorActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.text_file_not_readable), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wordDocumentShowsItsText() throws Exception {
        File file = folder.newFile("letter.docx");
        // The document is built with Apache POI, so the viewer parses a real .docx file.
        try (XWPFDocument document = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
            document.createParagraph().createRun().setText("Dear reader,");
            document.createParagraph().createRun().setText("the viewer shows this.");
            document.write(out);
        }
        // The keys InitListFileAction's WORD branch sets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocViewerActivity.class)
                .putExtra("INTENT_SOURCE_KEY", 3)
                .putExtra("INTENT_DATA_KEY", file.getAbsolutePath())
                .putExtra("INTENT_TYPE_KEY", (Serializable) null)
                .putExtra("INTENT_ENGINE_KEY", (Serializable) null);
        DocViewerActivity activity = Robolectric.buildActivity(DocViewerActivity.class, intent).setup().get();

        // The title shows the file name, not the full path.
        assertEquals("letter.docx", ((TextView) activity.findViewById(android.R.id.title)).getText().toString());
        // trim ignores leading and trailing whitespace around the two paragraphs.
        assertEquals("Dear reader,\nthe viewer shows this.",
                ((TextView) activity.findViewById(android.R.id.text1)).getText().toString().trim());
    }

    /** Opens the sheet behind the button and returns its view. */
    private static View openSheet(ImageEditorActivity activity, int button, String tag) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle before this has run the transaction, so the tag lookup finds the sheet.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    private static void clickItem(View sheet, int list, int position) {
        RecyclerView recycler = sheet.findViewById(list);
        // A RecyclerView creates view holders only during layout. A 2000-pixel box lays out enough
        // rows; without layout the holder lookup returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 2000, 2000);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal, and the meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void imageGetsFilterEmojiStickerAndShapeAndIsSaved() throws Exception {
        // The image is 60×40 and fully red, so any change in a saved pixel comes from an edit.
        int w = 60, h = 40;
        File file = folder.newFile("photo.png");
        BufferedImage red = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) red.setRGB(x, y, 0xFFFF0000);
        ImageIO.write(red, "png", file);
        // The extra FoldersItemAction 24 sets (started for result, request 88).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity.class)
                .putExtra("image_file_path", file.getAbsolutePath());
        ImageEditorActivity activity = Robolectric.buildActivity(ImageEditorActivity.class, intent).setup().get();
        View editor = activity.findViewById(R.id.photoEditorView);
        // The bitmap is fitted into the view and centred. A view point is offset plus bitmap point
        // times scale. For a 600×600 view: scale = min(10, 15) = 10, left = 0, top = 100, so
        // bitmap (15.5, 20.5) is view (155, 305).
        float scale = Math.min(editor.getWidth() / (float) w, editor.getHeight() / (float) h);
        float left = (editor.getWidth() - w * scale) / 2, top = (editor.getHeight() - h * scale) / 2;

        clickItem(openSheet(activity, R.id.filterBtn, "effects"), R.id.effectList, 9); // GRAY_SCALE
        clickItem(openSheet(activity, R.id.emojiBtn, "emoji"), R.id.emojiList, 0);
        // The .5 aims at the centre of bitmap pixel (15, 20), so rounding cannot land on a
        // neighbour.
        touch(editor, MotionEvent.ACTION_DOWN, left + 15.5f * scale, top + 20.5f * scale);
        touch(editor, MotionEvent.ACTION_UP, left + 15.5f * scale, top + 20.5f * scale);
        clickItem(openSheet(activity, R.id.stickerBtn, "stickers"), R.id.stickerList, 0);

        View shapeSheet = openSheet(activity, R.id.shapeBtn, "shape");
        ((SeekBar) shapeSheet.findViewById(R.id.sizeSeekBar)).setProgress(30);
        ((SeekBar) shapeSheet.findViewById(R.id.opacitySeekBar)).setProgress(100);
        shapeSheet.findViewById(R.id.colorView).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView wheel = (ColorPickerView) shadowOf(picker).getView();
        // The wheel is given a size, because a touch on an unmeasured wheel selects no colour.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 240, 240);
        touch(wheel, MotionEvent.ACTION_DOWN, 90, 150);
        touch(wheel, MotionEvent.ACTION_UP, 90, 150);
        // The colour is read before confirming, so it can be compared with the saved pixel.
        int color = wheel.getSelectedColor();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shapeSheet.findViewById(R.id.donButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stroke runs horizontally along bitmap row 35 from x 5 to 55, so pixel (30, 35) lies
        // on it.
        touch(editor, MotionEvent.ACTION_DOWN, left + 5 * scale, top + 35.5f * scale);
        touch(editor, MotionEvent.ACTION_UP, left + 55 * scale, top + 35.5f * scale);

        activity.findViewById(R.id.saveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File saved = new File(shadowOf(activity).getResultIntent().getStringExtra("image_file_path"));
        // The edit goes to a new file with (1) before the extension, and the original is kept.
        assertEquals("photo(1).png", saved.getName());
        BufferedImage out = ImageIO.read(saved);
        // Pixel (50, 5) lies away from the sticker and the stroke, so it shows only the filter.
        // Equal red and blue channels mean gray.
        int gray = out.getRGB(50, 5);
        assertEquals(gray >> 16 & 0xFF, gray & 0xFF);
        assertNotEquals(0xFFFF0000, gray);
        int sticker = BitmapFactory.decodeStream(activity.getAssets().open("stickers/1.png")).getPixel(0, 0);
        assertEquals(sticker, out.getRGB(15, 20));
        assertEquals(color, out.getRGB(30, 35));
        // This keeps the stroke check from passing by matching the filtered background.
        assertNotEquals(gray, color);
    }
}
