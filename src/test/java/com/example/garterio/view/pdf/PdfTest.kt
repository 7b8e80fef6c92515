package com.example.garterio.view.pdf

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.example.garterio.view.pdf.Adapters.PageAdapter
import com.example.garterio.view.pdf.CustomViews.CustomSwitchView
import com.example.garterio.view.pdf.Helper.ItemTouchHelperCallback
import com.example.garterio.view.pdf.Main.PDFActivity
import com.tom_roush.pdfbox.contentstream.operator.Operator
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.cos.COSNumber
import com.tom_roush.pdfbox.pdfparser.PDFStreamParser
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import com.example.garterio.view.pdf.CustomViews.BorderedImageView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import gyoom.hammel.R
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The PDF editor, started as the folders screen starts it: "file_path" is the folder for a new
 * document, or the PDF file to open.
 */
@RunWith(RobolectricTestRunner::class)
class PdfTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            idle()
            Thread.sleep(20)
        }
    }

    private fun open(path: String): PDFActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PDFActivity::class.java)
            .putExtra("file_path", path)
        val activity = Robolectric.buildActivity(PDFActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun newDocument(folder: File): PDFActivity {
        val activity = open(folder.absolutePath)
        waitFor("the first page") { activity.binding.pageContainer.childCount == 1 }
        return activity
    }

    private fun pages(activity: PDFActivity) =
        (0 until activity.binding.pageContainer.childCount).map { activity.binding.pageContainer.getChildAt(it) }

    private fun holder(activity: PDFActivity, position: Int): PageAdapter.PageViewHolder {
        val recycler: RecyclerView = activity.binding.pagesRecyclerView
        recycler.measure(
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
        )
        recycler.layout(0, 0, 400, 4000)
        return recycler.findViewHolderForAdapterPosition(position) as PageAdapter.PageViewHolder
    }

    private fun openNavigator(activity: PDFActivity) {
        activity.binding.pagesButton.performClick()
        waitFor("the thumbnails") {
            activity.pageAdapter.itemCount == activity.binding.pageContainer.childCount
        }
    }

    private fun export(activity: PDFActivity, folder: File): File {
        activity.binding.generatePdfButton.performClick()
        idle()
        activity.findViewById<View>(R.id.export).performClick()
        waitFor("the export") { activity.isFinishing }
        return folder.listFiles()!!.single { it.name.startsWith("PDF_") && it.name.endsWith(".pdf") }
    }

    @Test
    fun newDocumentAddsPagesAndTheNavigatorJumpsDeletesAndReorders() {
        val folder = Files.createTempDirectory("pdf").toFile()
        val activity = newDocument(folder)

        activity.binding.addPageButton.performClick()
        activity.binding.addPageButton.performClick()
        waitFor("three pages") { activity.binding.pageContainer.childCount == 3 }
        idle()
        assertEquals("3 Pages", activity.binding.pageCount.text.toString())
        assertTrue("not scrolled to the last page", activity.binding.scrollView.scrollY > 0)

        pages(activity).forEachIndexed { i, page -> page.tag = "page$i" }
        openNavigator(activity)

        // Jump to the first page.
        holder(activity, 0).cardView.performClick()
        // Robolectric draws no frames: the smooth scroll is stepped as drawing would step it.
        repeat(20) { idle(); activity.binding.scrollView.computeScroll() }
        assertEquals(activity.binding.pageContainer.getChildAt(0).top, activity.binding.scrollView.scrollY)
        assertEquals(0, activity.pageAdapter.visiblePageIndex)

        // Delete the second page.
        holder(activity, 1).deleteButton.performClick()
        idle()
        assertEquals(listOf("page0", "page2"), pages(activity).map { it.tag })
        assertEquals("2 Pages", activity.binding.pageCount.text.toString())

        // Move the last page up, then drag it back down.
        holder(activity, 1).upButton.performClick()
        idle()
        assertEquals(listOf("page2", "page0"), pages(activity).map { it.tag })
        val recycler = activity.binding.pagesRecyclerView
        ItemTouchHelperCallback(activity.pageAdapter).onMove(recycler, holder(activity, 0), holder(activity, 1))
        idle()
        assertEquals(listOf("page0", "page2"), pages(activity).map { it.tag })
    }

    @Test
    fun reorderKeepsThumbnailsAndPagesInStep() {
        val activity = newDocument(Files.createTempDirectory("pdf").toFile())
        activity.binding.addPageButton.performClick()
        waitFor("two pages") { activity.binding.pageContainer.childCount == 2 }
        pages(activity).forEachIndexed { i, page -> page.tag = "page$i" }
        openNavigator(activity)
        val thumbnails = activity.pageAdapter.bitmaps.toList()

        // The first page cannot move up and the last cannot move down.
        holder(activity, 0).upButton.performClick()
        holder(activity, 1).downButton.performClick()
        idle()
        assertEquals(listOf("page0", "page1"), pages(activity).map { it.tag })

        holder(activity, 0).downButton.performClick()
        idle()
        assertEquals(listOf("page1", "page0"), pages(activity).map { it.tag })
        assertEquals(thumbnails.reversed(), activity.pageAdapter.bitmaps)
    }

    @Test
    fun exportWritesThePagesWithTheImageWithinThePageAndTheMetadata() {
        val folder = Files.createTempDirectory("pdf").toFile()
        val activity = newDocument(folder)
        activity.binding.addPageButton.performClick()
        waitFor("two pages") { activity.binding.pageContainer.childCount == 2 }
        idle()
        val page = activity.binding.pageContainer.getChildAt(0) as FrameLayout

        val file = export(activity, folder)

        PDDocument.load(file).use { document ->
            assertEquals(2, document.numberOfPages)
            val pdfPage = document.getPage(0)
            assertEquals(page.width.toFloat(), pdfPage.mediaBox.width, 0.5f)
            assertEquals(page.height.toFloat(), pdfPage.mediaBox.height, 0.5f)
            // The page image is placed at the origin with the page's own size.
            val tokens = PDFStreamParser(pdfPage).apply { parse() }.tokens
            val cm = tokens.indexOfFirst { it is Operator && it.name == "cm" }
            val matrix = tokens.subList(cm - 6, cm).map { (it as COSNumber).floatValue() }
            assertEquals(listOf(pdfPage.mediaBox.width, 0f, 0f, pdfPage.mediaBox.height, 0f, 0f), matrix)
            val metadata = JSONObject(document.documentInformation.cosObject.getString(COSName.getPDFName("Metadata")))
            assertEquals(2, metadata.getJSONArray("pages").length())
        }
    }

    @Test
    fun exportWithAPasswordNeedsIt() {
        val folder = Files.createTempDirectory("pdf").toFile()
        val activity = newDocument(folder)
        activity.binding.generatePdfButton.performClick()
        idle()
        activity.findViewById<CustomSwitchView>(R.id.customSwitch).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.passwordlayout).visibility)
        activity.findViewById<EditText>(R.id.password).setText("secret")
        activity.findViewById<View>(R.id.export).performClick()
        waitFor("the export") { activity.isFinishing }
        val file = folder.listFiles()!!.single { it.name.endsWith(".pdf") }

        try {
            PDDocument.load(file).close()
            throw AssertionError("opened without the password")
        } catch (expected: InvalidPasswordException) {
        }
        PDDocument.load(file, "secret").use { document ->
            assertTrue(document.isEncrypted)
            assertEquals(1, document.numberOfPages)
        }
    }

    @Test
    fun compressedExportHalvesThePages() {
        val folder = Files.createTempDirectory("pdf").toFile()
        val activity = newDocument(folder)
        val page = activity.binding.pageContainer.getChildAt(0)
        activity.binding.generatePdfButton.performClick()
        idle()
        activity.findViewById<CustomSwitchView>(R.id.compressSwitch).performClick()
        activity.findViewById<View>(R.id.export).performClick()
        waitFor("the export") { activity.isFinishing }
        val file = folder.listFiles()!!.single { it.name.endsWith(".pdf") }

        PDDocument.load(file).use { document ->
            assertFalse(document.isEncrypted)
            assertEquals((page.width / 2).toFloat(), document.getPage(0).mediaBox.width, 0.5f)
        }
    }

    private fun blankPdf(file: File, pages: Int, password: String? = null): File {
        PDDocument().use { document ->
            repeat(pages) { document.addPage(PDPage(PDRectangle(200f, 300f))) }
            if (password != null) {
                document.protect(StandardProtectionPolicy(password, password, AccessPermission()).apply {
                    encryptionKeyLength = 128
                })
            }
            document.save(file)
        }
        return file
    }

    @Test
    fun metadataRoundTripRebuildsTheEditablePages() {
        val folder = Files.createTempDirectory("pdf").toFile()
        val editor = newDocument(folder)
        editor.binding.addPageButton.performClick()
        waitFor("two pages") { editor.binding.pageContainer.childCount == 2 }
        editor.binding.scrollView.scrollTo(0, 0)
        editor.binding.addTextButton.performClick()
        idle()
        val text = (editor.binding.pageContainer.getChildAt(0) as FrameLayout).getChildAt(1) as EditText
        text.setText("hello")
        idle()
        val file = export(editor, folder)

        val reopened = open(file.absolutePath)
        waitFor("the rebuilt pages") { reopened.binding.pageContainer.childCount == 2 }
        idle()
        val page = reopened.binding.pageContainer.getChildAt(0) as FrameLayout
        val texts = (0 until page.childCount).map { page.getChildAt(it) }.filterIsInstance<EditText>()
        assertEquals(listOf("hello"), texts.map { it.text.toString() })
        assertEquals("2 Pages", reopened.binding.pageCount.text.toString())
    }

    @Test
    fun aPdfWithoutMetadataIsPreviewedPageByPage() {
        val file = blankPdf(File(Files.createTempDirectory("pdf").toFile(), "plain.pdf"), 3)
        val activity = open(file.absolutePath)
        waitFor("the previewed pages") { activity.binding.pageContainer.childCount == 3 }
        pages(activity).forEach { page ->
            assertTrue((page as FrameLayout).getChildAt(0) is BorderedImageView)
        }
    }

    @Test
    fun anEncryptedPdfAsksForItsPasswordAndRejectsAWrongOne() {
        val file = blankPdf(File(Files.createTempDirectory("pdf").toFile(), "locked.pdf"), 2, "pw")
        val activity = open(file.absolutePath)
        waitFor("the password dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val field = dialog.findViewById<EditText>(R.id.password_edit_text)

        field.setText("wrong")
        dialog.findViewById<View>(R.id.ok_button).performClick()
        waitFor("the wrong-password message") { ShadowToast.getTextOfLatestToast() == "كلمة المرور خاطئة" }
        assertTrue(dialog.isShowing)
        assertEquals(0, activity.binding.pageContainer.childCount)

        field.setText("pw")
        dialog.findViewById<View>(R.id.ok_button).performClick()
        waitFor("the pages") { activity.binding.pageContainer.childCount == 2 }
        assertFalse(dialog.isShowing)
    }
}
