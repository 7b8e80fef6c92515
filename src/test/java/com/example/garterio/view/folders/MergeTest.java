package com.example.garterio.view.folders;

import static com.example.garterio.view.folders.FoldersScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.example.garterio.view.MainActivity;
import com.example.garterio.view.folders.bottomsheets.MergeBundleBottomSheet;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import gyoom.hammel.R;

/**
 * The select mode's merge button on several files: a bundle of media through the bundle sheet,
 * and PDFs with and without their "Metadata" entry.
 */
@RunWith(RobolectricTestRunner.class)
public class MergeTest {
    private File home;

    @Before
    public void makeFolder() throws Exception {
        com.example.garterio.FileProviderRoots.forget();
        home = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        home.mkdirs();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Opens the folders tab, selects the files (a long press, then each further row's check) and taps merge. */
    private FoldersFragment merge(String... files) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment fragment = (FoldersFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // Wait for every file, not just the first one, because each of them is selected below.
        waitFor(() -> names(fragment).containsAll(java.util.List.of(files)));
        // The long press selects the first file. The idle lets select mode settle before the other
        // check boxes are clicked.
        row(fragment, files[0]).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // files[0] is already selected by the long press, so this loop starts at index 1.
        for (int i = 1; i < files.length; i++) row(fragment, files[i]).findViewById(R.id.file_select).performClick();
        fragment.getBinding().merge.performClick();
        return fragment;
    }

    /** A PDF of blank pages; with metadata, its "Metadata" entry lists one page object per page. */
    private File pdf(String name, int pages, boolean metadata) throws Exception {
        File file = new File(home, name);
        try (PDDocument doc = new PDDocument()) {
            // For example, a.pdf with 2 pages gives
            // {"pages":[{"elements":[{"text":"a.pdf"}]},{"elements":[{"text":"a.pdf"}]}]}, with a
            // comma before every entry except the first.
            StringBuilder json = new StringBuilder("{\"pages\":[");
            for (int i = 0; i < pages; i++) {
                doc.addPage(new PDPage());
                json.append(i == 0 ? "" : ",").append("{\"elements\":[{\"text\":\"").append(name).append("\"}]}");
            }
            // The closing "]}" is added only when metadata is wanted. The JSON is stored as a
            // string under the "Metadata" key of the document information dictionary.
            if (metadata) doc.getDocumentInformation().getCOSObject()
                    .setString(COSName.getPDFName("Metadata"), json.append("]}").toString());
            doc.save(file);
        }
        return file;
    }

    private File mergedPdf() {
        // The merged file is named PDF_...pdf. The method returns null unless exactly one such
        // file exists, so both no output and several outputs fail the test.
        File[] out = home.listFiles((d, n) -> n.startsWith("PDF_") && n.endsWith(".pdf"));
        return out.length == 1 ? out[0] : null;
    }

    @Test
    public void mergesABundleOfVideosFromTheBundleSheet() throws Exception {
        for (String name : new String[]{"one.mp4", "two.mp4", "three.mp4"}) {
            run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=1:size=160x120:rate=10",
                    "-f", "lavfi", "-i", "sine=duration=1", "-shortest", "-pix_fmt", "yuv420p", new File(home, name).getPath());
        }
        FoldersFragment fragment = merge("one.mp4", "two.mp4", "three.mp4");
        waitFor(() -> fragment.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MergeBundleBottomSheet));
        // This relies on the bundle sheet being the first child fragment. The wait above only
        // proves that one exists.
        Fragment sheet = fragment.getChildFragmentManager().getFragments().get(0);
        assertEquals(3, ((MergeBundleBottomSheet) sheet).videosAdapter.getItemCount());
        ((MergeBundleBottomSheet) sheet).getBinding().mergeButton.performClick();
        String done = fragment.getString(R.string.merge_media_successfully);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(names(fragment).contains("video.mp4"));
        String p = run("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type",
                "-of", "default=nw=1", new File(home, "video.mp4").getPath());
        assertTrue(p, p.contains("codec_type=video") && p.contains("codec_type=audio"));
        // 9 is the length of "duration=". Three one-second clips give 3.0 s, give or take 0.3 s.
        assertEquals(3.0, Double.parseDouble(p.substring(p.indexOf("duration=") + 9).trim()), 0.3);
    }

    @Test
    public void mergesPdfsAndTheirMetadata() throws Exception {
        pdf("a.pdf", 2, true);
        pdf("b.pdf", 1, true);
        FoldersFragment fragment = merge("a.pdf", "b.pdf");
        String done = fragment.getString(R.string.merge_pdf_successfully);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        File merged = mergedPdf();
        assertTrue(names(fragment).contains(merged.getName()));
        try (PDDocument doc = PDDocument.load(merged)) {
            // Two pages from a.pdf plus one from b.pdf.
            assertEquals(3, doc.getNumberOfPages());
            String metadata = doc.getDocumentInformation().getCOSObject().getString("Metadata");
            // The metadata pages are joined as well: 2 + 1 = 3 entries.
            assertEquals(3, new JSONObject(metadata).getJSONArray("pages").length());
        }
    }

    @Test
    public void aPdfWithoutMetadataMergesWithoutIt() throws Exception {
        pdf("a.pdf", 2, true);
        pdf("plain.pdf", 3, false);
        FoldersFragment fragment = merge("a.pdf", "plain.pdf");
        String done = fragment.getString(R.string.merge_pdf_successfully);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        File merged = mergedPdf();
        assertTrue(names(fragment).contains(merged.getName()));
        try (PDDocument doc = PDDocument.load(merged)) {
            // Two pages plus three pages. The metadata is not checked here, because plain.pdf has
            // none.
            assertEquals(5, doc.getNumberOfPages());
        }
    }

    @Test
    public void anUnreadablePdfIsRefused() throws Exception {
        pdf("a.pdf", 1, true);
        // Plain text under a .pdf name, so that it cannot be loaded as a PDF.
        java.nio.file.Files.writeString(new File(home, "broken.pdf").toPath(), "not a pdf");
        FoldersFragment fragment = merge("a.pdf", "broken.pdf");
        // A failed PDF merge shows the media failure text.
        String fail = fragment.getString(R.string.merge_media_fail);
        waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
        // No PDF_ output may be left after the failure.
        assertEquals(null, mergedPdf());
    }
}
