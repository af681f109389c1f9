/*
 * Exercises the recognized-text screen with pages built by the test rather than by a recognizer.
 * Each test writes a small JPEG to the cache directory, pairs it with the given texts in a
 * DocumentRecognizedIntentItem, and launches DocumentRecognizedActivity. The tests then act
 * through labelled clicks or the view model's handleIntent. They check the clipboard, the started
 * chooser, the page list, or the written PDF and the upload queue. startServer signs in online
 * against a fresh StubServer before each test, and stopServer shuts it down.
 */
package app.scanner

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import app.download.UploadManager
import app.download.Uploads
import app.pdffiles.FileStorage
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.mlkit.documentrecognized.DocumentRecognizedActivity
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.models.intent.DocumentRecognizedIntentItem
import com.cloud.sophon.android.android.models.intent.DocumentRecognizedIntentItemChild
import com.cloud.sophon.android.models.enums.UploadStatus
import java.io.File
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.Loader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The recognized-text screen as the scanner opens it, with the pages and their recognized text that
 * RecognizeDocumentsSuspend hands on (ML Kit's recognizer is native code that the JVM host can't load):
 * a page's text copied, and the pages' PDF uploaded.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentRecognizedTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Uploads.signedInOnline(server)
    }

    @After fun stopServer() = server.stop()

    /**
     * Each text becomes one page, and all pages share the same image file; with no arguments there
     * is one page reading INVOICE 42.
     */
    private fun recognizedScreen(vararg texts: String = arrayOf("INVOICE 42")): DocumentRecognizedActivity {
        val app = RuntimeEnvironment.getApplication()
        val page = File(app.cacheDir, "invoice.jpg")
        // A blank 60 by 80 bitmap compressed as JPEG at quality 90 gives every page a real image
        // file to load.
        page.outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val item = DocumentRecognizedIntentItem("Scan 2026", texts.map { DocumentRecognizedIntentItemChild(page.path, it) })
        val intent = Intent(app, DocumentRecognizedActivity::class.java).putExtra("extra_document_scanner_intent_item", item)
        return Launch.launch(intent, 1500) as DocumentRecognizedActivity
    }

    @Test fun recognizedTextIsShownAndCopied() {
        val screen = recognizedScreen()
        // The whole list of screen texts is the failure message, so a miss shows what was drawn
        // instead.
        assertTrue(Launch.screenTexts(screen).toString(), "INVOICE 42" in Launch.screenTexts(screen))
        Clicks.click(screen, "Ic pdf operation copy")
        val clipboard = screen.getSystemService(ClipboardManager::class.java)!!
        assertEquals("INVOICE 42", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }

    @Test @Config(qualifiers = "w411dp-h800dp") // a phone's width: the operation row shows its three
    fun recognizedTextIsShared() {
        val screen = recognizedScreen()
        // Drains the activities already started during launch, so the next one read below is the
        // one the share tap started.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
        Clicks.click(screen, "Ic pdf operation share")
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        @Suppress("DEPRECATION")
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("INVOICE 42", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun deletingTheLastPageSelectsThePageBeforeIt() {
        val vm = recognizedScreen("PAGE ONE", "PAGE TWO").viewModel
        // Index 1 is the second and last of two pages; deleting it leaves one page, so the current
        // page must move back to index 0.
        vm.handleIntent(UpdatePageChange(1))
        vm.handleIntent(OnPageDeleteDialogConfirm.INSTANCE)
        Launch.idle(500)
        assertEquals(listOf("PAGE ONE"), vm.state.value.showList.map { it.recognizedText })
        assertEquals(0, vm.state.value.currentPage)
    }

    /** Submit: PdfCreationWorker makes the pages' PDF, which goes to the "DocumentScanner" folder through the upload queue. */
    @Test fun createdPdfIsUploadedAndTheUploadListOpens() {
        val screen = recognizedScreen()
        Clicks.click(screen, screen.getString(R.string.submit))
        // next is assigned inside the polling block, so after the wait it holds the intent that
        // ended it.
        var next: Intent? = null
        Launch.awaitUntil("upload list opened") { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        // Reads the PDF back with PDFBox; one page for the one scanned page confirms the file had
        // been written by the time the upload list opened.
        Loader.loadPDF(File(FileStorage.getPdfFilePathBackup("Scan 2026"))).use { assertEquals(1, it.numberOfPages) }
        assertTrue(Launch.launch(next!!, 1000) is TransferManagerActivity)
        // Polls the upload queue until a task named after the document title plus .pdf reaches
        // COMPLETED.
        Launch.awaitUntil("PDF uploaded") {
            runBlocking { UploadManager.getUploadList() }.flatMap { it.children }
                .any { it.fileName == "Scan 2026.pdf" && it.uploadStatus == UploadStatus.COMPLETED }
        }
    }
}
