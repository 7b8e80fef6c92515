package com.example.garterio.view.pdf

import android.content.Intent
import android.Manifest
import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.example.garterio.view.pdf.CustomViews.DrawingView
import com.example.garterio.view.pdf.CustomViews.ShapeView
import com.orhanobut.hawk.Hawk
import com.skydoves.colorpickerview.ColorPickerView
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The PDF editor, started as the folders screen starts it: "file_path" is the folder for a new
 * document, or the PDF file to open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ImageDecoderFdShadow::class])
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


    private fun page(activity: PDFActivity, index: Int = 0) =
        activity.binding.pageContainer.getChildAt(index) as FrameLayout

    private inline fun <reified T : View> elements(activity: PDFActivity, index: Int = 0): List<T> {
        val page = page(activity, index)
        return (0 until page.childCount).map { page.getChildAt(it) }.filterIsInstance<T>()
    }

    /** A finger at (x, y) in the view: the event's raw coordinates are where that is on the screen. */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val event = MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + y, 0)
        event.offsetLocation(-at[0].toFloat(), -at[1].toFloat())
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun tap(view: View) {
        touch(view, MotionEvent.ACTION_DOWN, 200f, 200f)
        touch(view, MotionEvent.ACTION_UP, 200f, 200f)
    }

    private fun stroke(view: View) {
        touch(view, MotionEvent.ACTION_DOWN, 20f, 20f)
        touch(view, MotionEvent.ACTION_MOVE, 80f, 60f)
        touch(view, MotionEvent.ACTION_UP, 80f, 60f)
        idle()
    }

    private fun wheel(view: View): ColorPickerView? = when (view) {
        is ColorPickerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { wheel(view.getChildAt(it)) }
        else -> null
    }

    /** In the colour picker that is showing, picks red on the wheel and presses OK. */
    private fun pickRedOnTheWheel() {
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        wheel(dialog.window!!.decorView)!!.selectByHsvColor(Color.RED)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

        private fun pngFile(file: File): File {
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file)
        return file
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

    @Test
    fun textTakesTheColourPickedAndItsSize() {
        val folder = Files.createTempDirectory("pdf").toFile()
        val activity = newDocument(folder)
        activity.binding.addTextButton.performClick()
        val text = elements<EditText>(activity).single()
        text.setText("red words")
        waitFor("the text tools") { activity.binding.textlayout.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.binding.deleteButton.visibility)

        activity.binding.textColor.performClick()
        pickRedOnTheWheel()
        waitFor("the red text") { text.currentTextColor == Color.RED }

        activity.binding.textSize.performClick()
        idle()
        shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).clickOnItem(8)
        assertEquals(24f, text.textSize, 0.1f)

        // The export keeps the colour after the size was changed.
        val file = export(activity, folder)
        PDDocument.load(file).use { document ->
            val metadata = JSONObject(document.documentInformation.cosObject.getString(COSName.getPDFName("Metadata")))
            val elements = metadata.getJSONArray("pages").getJSONObject(0).getJSONArray("elements")
            val saved = (0 until elements.length()).map { elements.getJSONObject(it) }.single { it.optString("type") == "EditText" }
            assertEquals(text.currentTextColor, saved.getInt("textColor"))
            assertEquals(24, saved.getInt("textSize"))
        }
    }

    @Test
    fun doneKeepsTheTypedText() {
        val activity = newDocument(Files.createTempDirectory("pdf").toFile())
        activity.binding.addTextButton.performClick()
        val text = elements<EditText>(activity).single()
        text.setText("kept")
        text.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertEquals(listOf("kept"), elements<EditText>(activity).map { it.text.toString() })
    }

    @Test
    fun aDotDrawnWithOneTapSurvivesSavingAndReopening() {
        val folder = Files.createTempDirectory("pdf").toFile()
        val editor = newDocument(folder)
        editor.binding.enableDrawButton.performClick()
        idle()
        tap(elements<DrawingView>(editor).single())
        val reopened = open(export(editor, folder).absolutePath)
        waitFor("the rebuilt page") { reopened.binding.pageContainer.childCount == 1 }
        assertEquals(1, elements<DrawingView>(reopened).single().paths.size)
    }

    @Test
    fun eachShapeIsAddedThenColouredAndRotated() {
        val activity = newDocument(Files.createTempDirectory("pdf").toFile())
        listOf(
            activity.binding.addRectangleButton, activity.binding.addLineButton,
            activity.binding.addArrowButton, activity.binding.addCircleButton
        ).forEach { button ->
            activity.binding.addShapeButton.performClick()
            button.performClick()
            idle()
        }
        val shapes = elements<ShapeView>(activity)
        assertEquals(4, shapes.size)
        // New shapes come selected: the colour and rotation panels show.
        waitFor("the shape panels") { activity.binding.shapeColorDialog.visibility == View.VISIBLE }

        activity.binding.shapecolor.performClick()
        pickRedOnTheWheel()
        waitFor("the red shapes") { shapes.all { it.colorTint == Color.RED } }

        activity.binding.rotateRight.performClick()
        assertEquals(List(4) { 10f }, shapes.map { it.rotation })
    }

    @Test
    fun anImageFromTheGalleryIsAdded() {
        val activity = newDocument(Files.createTempDirectory("pdf").toFile())
        activity.binding.addImageButton.performClick()
        activity.binding.pickfromphotos.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)

        val picked = pngFile(File(Files.createTempDirectory("gallery").toFile(), "photo.png"))
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitFor("the image") { elements<BorderedImageView>(activity).isNotEmpty() }
        // The image shown is the app's own copy of the picked one.
        val copy = activity.filesDir.listFiles()!!.single { it.name.startsWith("image_") }
        assertTrue(copy.readBytes().contentEquals(picked.readBytes()))
    }

    @Test
    fun aPhotoFromTheCameraIsReadFromWhereTheCameraWroteIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        val activity = newDocument(Files.createTempDirectory("pdf").toFile())
        activity.binding.addImageButton.performClick()
        activity.binding.takeapicture.performClick()
        waitFor("the camera") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals(3, capture.requestCode)

        // The camera writes the photo through the FileProvider address it was given.
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val photo = pngFile(File(Files.createTempDirectory("camera").toFile(), "shot.png")).readBytes()
        app.contentResolver.openOutputStream(output)!!.use { it.write(photo) }
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null)

        waitFor("the photo") { elements<BorderedImageView>(activity).isNotEmpty() }
        assertTrue(File(activity.currentPhotoPath).readBytes().contentEquals(photo))
    }

    @Test
    fun freehandDrawingUsesThePaletteColour() {
        val activity = newDocument(Files.createTempDirectory("pdf").toFile())
        activity.binding.enableDrawButton.performClick()
        idle()
        assertEquals(View.VISIBLE, activity.binding.colorDialog.visibility)
        activity.binding.red.performClick()
        idle()
        val drawing = elements<DrawingView>(activity).single()
        stroke(drawing)
        assertEquals(listOf(Color.RED), drawing.paths.map { it.color })
    }

    @Test
    fun aSignatureIsDrawnSavedAndPicked() {
        val activity = newDocument(Files.createTempDirectory("pdf").toFile())
        fun cell(position: Int): View {
            val recycler = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.bottom_sheet_recycler_view)
            recycler.measure(
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
            )
            recycler.layout(0, 0, 2000, 400)
            return recycler.findViewHolderForAdapterPosition(position)!!.itemView
        }
        activity.binding.signatureButton.performClick()
        idle()
        cell(0).performClick()  // the "add" cell opens the pad
        idle()
        assertEquals(View.VISIBLE, activity.binding.addsignature.visibility)
        activity.binding.redcolor.performClick()
        stroke(activity.findViewById<DrawingView>(R.id.drawing_view_bottom_sheet))
        activity.binding.done.performClick()
        idle()

        val keys = Hawk.get<List<String>>("signature_keys")
        assertEquals(1, keys.size)
        assertEquals(Color.RED, Hawk.get<Int>("${keys[0]}_color"))
        cell(0).performClick()  // the saved signature
        waitFor("the signature on the page") { elements<BorderedImageView>(activity).isNotEmpty() }
    }

    @Test
    fun anElementIsSelectedMovedResizedAndDeleted() {
        val activity = newDocument(Files.createTempDirectory("pdf").toFile())
        activity.binding.addShapeButton.performClick()
        activity.binding.addRectangleButton.performClick()
        idle()
        val shape = elements<ShapeView>(activity).single()
        waitFor("the delete button") { activity.binding.deleteButton.visibility == View.VISIBLE }

        tap(shape)  // deselects the new shape
        waitFor("no selection") { activity.binding.deleteButton.visibility == View.GONE }

        // The shape moves by the finger's movement.
        val (x, y) = shape.x to shape.y
        touch(shape, MotionEvent.ACTION_DOWN, 200f, 200f)
        touch(shape, MotionEvent.ACTION_MOVE, 250f, 260f)
        touch(shape, MotionEvent.ACTION_UP, 250f, 260f)
        assertEquals(x + 50, shape.x)
        assertEquals(y + 60, shape.y)

        val width = shape.width
        touch(shape, MotionEvent.ACTION_DOWN, 10f, 200f)  // at the left edge: resize
        touch(shape, MotionEvent.ACTION_MOVE, 60f, 200f)
        touch(shape, MotionEvent.ACTION_UP, 60f, 200f)
        assertEquals(width - 50, shape.layoutParams.width)

        tap(shape)
        waitFor("the delete button") { activity.binding.deleteButton.visibility == View.VISIBLE }
        activity.binding.deleteButton.performClick()
        idle()
        assertTrue(elements<ShapeView>(activity).isEmpty())
        waitFor("the delete button hidden") { activity.binding.deleteButton.visibility == View.GONE }
    }

    @Test
    fun aScanAddsItsPages() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A phone with 4 GB and Play services that offers the scanner.
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30 })
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.gms"
            longVersionCode = 240000000
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.gms" }
        })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent("com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT").setPackage("com.google.android.gms"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.google.android.gms"; name = "Scan" } })
        val activity = newDocument(Files.createTempDirectory("pdf").toFile())

        activity.binding.addImageButton.performClick()
        activity.binding.scanDocument.performClick()
        waitFor("the scanner") { shadowOf(activity).lastIntentSenderRequest != null }
        val request = shadowOf(activity).lastIntentSenderRequest
        val scanner = Robolectric.buildActivity(
            GmsDocumentScanningDelegateActivity::class.java, shadowOf(app).nextStartedActivity
        ).setup().get()

        // The user takes the page from the gallery.
        val pick = shadowOf(scanner).nextStartedActivityForResult
        val photo = pngFile(File(Files.createTempDirectory("scan").toFile(), "page.png"))
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(scanner.isFinishing)
        activity.activityResultRegistry.dispatchResult(
            request.requestCode, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent
        )

        waitFor("the scanned page") { activity.binding.pageContainer.childCount == 2 }
        assertTrue(page(activity, 1).getChildAt(0) is BorderedImageView)
    }

    @Test
    fun closingWithoutSavingLeavesNoFile() {
        val folder = Files.createTempDirectory("pdf").toFile()
        val activity = newDocument(folder)
        activity.binding.addTextButton.performClick()
        activity.binding.back.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.no).performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertEquals(0, folder.listFiles()!!.size)
    }

    @Test
    fun closingWithSavingExportsFirst() {
        val folder = Files.createTempDirectory("pdf").toFile()
        val activity = newDocument(folder)
        activity.binding.addTextButton.performClick()
        activity.binding.back.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.yes).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)
        activity.findViewById<View>(R.id.export).performClick()
        waitFor("the export") { activity.isFinishing }
        assertEquals(1, folder.listFiles()!!.count { it.name.endsWith(".pdf") })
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
        // A tap selects a page's image.
        tap(page(activity, 1).getChildAt(0))
        waitFor("the delete button") { activity.binding.deleteButton.visibility == View.VISIBLE }
    }

    @Test
    fun shapesAndImagesAreExportedWithTheFilesTheyShow() {
        // A PDF without metadata: its page comes back as an image of the page.
        val folder = Files.createTempDirectory("pdf").toFile()
        val activity = open(blankPdf(File(folder, "plain.pdf"), 1).absolutePath)
        waitFor("the previewed page") { activity.binding.pageContainer.childCount == 1 }
        activity.binding.addShapeButton.performClick()
        activity.binding.addRectangleButton.performClick()
        activity.binding.addImageButton.performClick()
        activity.binding.pickfromphotos.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        val picked = pngFile(File(folder, "photo.png"))
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitFor("the image") { elements<BorderedImageView>(activity).size == 2 }
        val copy = activity.filesDir.listFiles()!!.single { it.name.startsWith("image_") }
        val shape = activity.filesDir.listFiles()!!.single { it.name.startsWith("signature_") }

        val file = export(activity, folder)
        PDDocument.load(file).use { document ->
            val metadata = JSONObject(document.documentInformation.cosObject.getString(COSName.getPDFName("Metadata")))
            val elements = metadata.getJSONArray("pages").getJSONObject(0).getJSONArray("elements")
            val uris = (0 until elements.length()).map { elements.getJSONObject(it) }.filter { it.has("uri") }
                .map { it.getString("type") to it.getString("uri") }
            assertEquals(setOf("ImageView" to "null", "ShapeView" to Uri.fromFile(shape).toString(),
                "ImageView" to Uri.fromFile(copy).toString()), uris.toSet())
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
