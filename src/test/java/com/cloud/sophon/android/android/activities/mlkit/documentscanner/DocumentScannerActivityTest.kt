package com.cloud.sophon.android.android.activities.mlkit.documentscanner

import android.graphics.Bitmap
import android.net.Uri
import app.download.UploadManager
import app.download.Uploads
import app.pdffiles.FileStorage
import app.scanner.DocumentScannerLauncher
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.models.enums.DocumentScannerFromType
import com.cloud.sophon.android.android.models.enums.DocumentScannerViewType
import com.cloud.sophon.android.android.models.intent.DocumentScannerIntentItem
import com.cloud.sophon.android.models.enums.UploadStatus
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
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The scanner's pages opened as DirectoryOperationCallback hands a finished scan on, signed in; Submit turns them into
 * a PDF (ImagesToPdf) that goes to the "DocumentScanner" folder through the upload queue.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentScannerActivityTest {
    private val server = StubServer.start()

    @After fun stopServer() = server.stop()

    @Test fun scannedPagesOpenAndSubmitUploadsTheirPdf() {
        Uploads.signedInOnline(server)
        val app = RuntimeEnvironment.getApplication()
        // The stand-in scanner's pages are file Uris of JPEGs; the app hands on their paths (DocumentScanner.kt).
        val pages = (1..2).map { n ->
            val file = File(app.cacheDir, "page$n.jpg")
            file.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Uri.fromFile(file).path!!
        }
        DocumentScannerLauncher.start(app, DocumentScannerIntentItem(imagePathList = pages, fromType = DocumentScannerFromType.FROM_SCANNER))
        val screen = Launch.launch(shadowOf(app).nextStartedActivity, 1500) as DocumentScannerActivity
        val state = screen.viewModel.uiState.value
        assertEquals(pages, state.showList.filter { it.viewType == DocumentScannerViewType.NORMAL }.map { it.imagePath })
        assertEquals(DocumentScannerViewType.ADD, state.showList.last().viewType)
        assertTrue(state.fileName, state.fileName.startsWith(app.getString(R.string.scan_prefix)))
        Clicks.click(screen, app.getString(R.string.submit))
        Launch.awaitUntil("upload list opened") { shadowOf(app).nextStartedActivity?.component?.className == TransferManagerActivity::class.java.name }
        Loader.loadPDF(File(FileStorage.getPdfFilePath(state.fileName))).use { assertEquals(2, it.numberOfPages) }
        Launch.awaitUntil("PDF uploaded") {
            runBlocking { UploadManager.getUploadList() }.flatMap { it.children }
                .any { it.fileName == "${state.fileName}.pdf" && it.uploadStatus == UploadStatus.COMPLETED }
        }
    }
}
