/*
 * Drives the document scanner screen under Robolectric against a stub server. Each test signs in
 * online, writes small PNGs as local files, and then reaches DocumentScannerActivity in one of two
 * ways: through the main screen's add menu and picker, or directly by an intent carrying a
 * DocumentScannerIntentItem. Assertions read the view model's uiState, whose showList can hold the
 * add tile as well as pages, so page counts filter on NORMAL. The first test follows Submit
 * through to the transfer list, the PDF written at FileStorage's path and a COMPLETED entry in the
 * upload queue. The other two drive the add tile and Undo.
 */
package com.cloud.sophon.android.android.activities.mlkit.documentscanner

import android.content.Intent
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import app.documentscanner.Undo
import app.documentscanner.UpdatePageImage
import app.download.UploadManager
import app.download.Uploads
import app.pdffiles.FileStorage
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.models.enums.DocumentScannerFromType
import com.cloud.sophon.android.android.models.enums.DocumentScannerViewType
import com.cloud.sophon.android.android.models.intent.DocumentScannerIntentItem
import com.cloud.sophon.android.android.models.intent.EditPDFResultItem
import com.cloud.sophon.android.models.enums.UploadStatus
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.Loader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The scan from the main screen's add menu, signed in: the scanner stand-in takes two page images from the picker and hands
 * them back through the app's activity-result callback (DocumentScanner, DirectoryOperationCallback); Submit turns the
 * pages into a PDF (ImagesToPdf) that goes to the "DocumentScanner" folder through the upload queue.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone's width: the add menu's row of four kinds leaves "scan" out on Robolectric's default 320 dp.
@Config(qualifiers = "w411dp-h800dp")
class DocumentScannerActivityTest {
    /**
     * JUnit 4 builds a new instance of the class for each test, so each test starts its own server
     * here and stopServer stops it.
     */
    private val server = StubServer.start()

    @After fun stopServer() = server.stop()

    @Test fun scanFromTheAddMenuOpensItsPagesAndSubmitUploadsTheirPdf() {
        // Signs in against this test's server before any screen opens.
        Uploads.signedInOnline(server)
        val app = RuntimeEnvironment.getApplication()
        // Two 40x60 ARGB bitmaps encoded as PNG; the quality of 100 has no effect because PNG is
        // lossless. Only the files' existence and non-zero length are checked later.
        val images = (1..2).map { n ->
            val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uploads.localFile("page$n.png", png.toByteArray())
        }
        val main = Uploads.mainScreen()
        // Positions are fractions of the screen: 2.5/5 puts x at half the width, and 0.99 puts y
        // just above the bottom edge.
        Clicks.clickAt(main, 2.5f / 5, 0.99f) // the bottom bar's centre "+"
        // The click below finds its target by text, so this waits until the scan entry's label is
        // among the screen's texts.
        Launch.awaitUntil("the add menu") { app.getString(R.string.select_file_type_scan_pdf) in Launch.screenTexts(main) }
        Clicks.click(main, app.getString(R.string.select_file_type_scan_pdf))
        // Hands both files to the picker that the scan entry opened; the app then starts the
        // scanner activity.
        Uploads.pick(main, *images.toTypedArray())
        // nextStartedActivity removes the most recent start from the shadow's queue; the cast
        // fails the test if that start was not the scanner.
        val screen = Launch.launch(shadowOf(app).nextStartedActivity, 1500) as DocumentScannerActivity
        val state = screen.viewModel.uiState.value
        val pages = state.showList.filter { it.viewType == DocumentScannerViewType.NORMAL }
        assertEquals(2, pages.size)
        // File.length returns 0 for a missing file, so this check fails for an absent path as well
        // as for an empty one.
        assertTrue(pages.toString(), pages.all { File(it.imagePath).length() > 0 })
        // The file name is the failure message, so a failing run shows the name that was
        // generated.
        assertTrue(state.fileName, state.fileName.startsWith(app.getString(R.string.scan_prefix)))
        Clicks.click(screen, app.getString(R.string.submit))
        // Submit ends by starting TransferManagerActivity; the PDF is only read after that start
        // has been seen.
        Launch.awaitUntil("upload list opened") { shadowOf(app).nextStartedActivity?.component?.className == TransferManagerActivity::class.java.name }
        // PDFBox opens the written PDF and expects two pages, one per image; use closes the
        // document afterwards.
        Loader.loadPDF(File(FileStorage.getPdfFilePath(state.fileName))).use { assertEquals(2, it.numberOfPages) }
        // Each upload list entry holds children, so they are flattened. The match is the generated
        // name plus .pdf, in COMPLETED state.
        Launch.awaitUntil("PDF uploaded") {
            runBlocking { UploadManager.getUploadList() }.flatMap { it.children }
                .any { it.fileName == "${state.fileName}.pdf" && it.uploadStatus == UploadStatus.COMPLETED }
        }
    }

    /** The pager's last page is the add tile: it shows the add button, and a tap on it scans more pages in. */
    @Test fun theAddPageScansMorePagesIn() {
        Uploads.signedInOnline(server)
        val app = RuntimeEnvironment.getApplication()
        val (scanned, more) = listOf("scanned.png", "more.png").map { name ->
            val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uploads.localFile(name, png.toByteArray())
        }
        // Opens the scanner directly with one image, as if the scanner had returned it, without
        // going through the add menu.
        val intent = Intent(app, DocumentScannerActivity::class.java).putExtra("extra_document_scanner_intent_item",
            DocumentScannerIntentItem(imagePathList = listOf(scanned.path), fromType = DocumentScannerFromType.FROM_SCANNER))
        val screen = Launch.launch(intent, 1500) as DocumentScannerActivity
        screen.viewModel.selectPage(1) // the add tile, after the one page
        // The tap below lands blind, so it must wait until the add button's text is on screen.
        Launch.awaitUntil("the add button") { app.getString(R.string.scanner_add) in Launch.screenTexts(screen) }
        val view = screen.window.decorView
        // A DOWN and an UP at the same point make a tap: x is mid-width and y is 40% of the window
        // height, with the UP 50 ms after the start time.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, action, view.width / 2f, view.height * 0.4f, 0))
        }
        // Gives the tap time to open the picker before the file is handed to it.
        Launch.idle(1000)
        Uploads.pick(screen, more)
        // One scanned page plus one picked page gives 2 NORMAL entries.
        assertEquals(2, screen.viewModel.uiState.value.showList.count { it.viewType == DocumentScannerViewType.NORMAL })
    }

    @Test fun undoOnAnAddedPageBringsBackThatPage() {
        Uploads.signedInOnline(server)
        val app = RuntimeEnvironment.getApplication()
        // Only the paths are kept, so the final page list can be compared path by path.
        val (scanned, added, edited) = listOf("scanned.png", "added.png", "edited.png").map { name ->
            val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uploads.localFile(name, png.toByteArray()).path
        }
        val intent = Intent(app, DocumentScannerActivity::class.java).putExtra("extra_document_scanner_intent_item",
            DocumentScannerIntentItem(imagePathList = listOf(scanned), fromType = DocumentScannerFromType.FROM_SCANNER))
        val viewModel = (Launch.launch(intent, 1500) as DocumentScannerActivity).viewModel
        viewModel.addImages(listOf(added)) // goes before the add tile and is selected
        // Replaces the selected page's image (the added one) with edited, in the form an editor
        // result takes.
        viewModel.onIntent(UpdatePageImage(EditPDFResultItem(edited)))
        // Undo reverts that replacement, so the added page should carry its own path again.
        viewModel.onIntent(Undo)
        val pages = viewModel.uiState.value.showList.filter { it.viewType == DocumentScannerViewType.NORMAL }
        // Order matters here: scanned comes first, then added.
        assertEquals(listOf(scanned, added), pages.map { it.imagePath })
    }
}
