package app.editpdf

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import app.download.SignatureRepository
import app.download.Uploads
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.pdf.editPDF.EditPDFActivity
import com.cloud.sophon.android.android.models.intent.EditPDFIntentItem
import com.cloud.sophon.android.android.models.intent.EditPDFResultItem
import com.cloud.sophon.android.models.enums.SignatureType
import com.cloud.sophon.android.models.requests.dto.PdfSignatureUploadRequestDto
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The PDF page editor as the PDF preview starts it (EditPDFActivity.start on a page image of the PDF, signed in): a
 * listed signature is placed on the page, the page is saved and handed back to the caller.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditPdfTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        signedIn(server)
    }

    @After fun stopServer() = server.stop()

    @Test fun signaturePlacedOnThePageIsSavedAndHandedBack() {
        val ink = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val png = File(RuntimeEnvironment.getApplication().filesDir, "sign.png")
        png.outputStream().use { ink.compress(Bitmap.CompressFormat.PNG, 100, it) }
        runBlocking { SignatureRepository.uploadSignature(PdfSignatureUploadRequestDto(SignatureType.HANDWRITTEN, png.path)) }
        val editor = openEditor()
        assertEquals(1, editor.editViewModel.state.value.eSignPaths.size)
        editor.editViewModel.onIntent(OverlayBitmapClickEvent(0))
        // Robolectric draws no frames; the overlay box reports its laid-out size once the window is drawn.
        val decor = editor.window.decorView
        val frame = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        Launch.awaitUntil("signature placed") {
            decor.draw(frame)
            (editor.editViewModel.state.value.pdfBitmapMap[0]?.overlayWidthInView ?: 0f) > 0f
        }
        editor.editViewModel.onIntent(ModeEvent)
        Launch.awaitUntil("page handed back") { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val result = shadowOf(editor).resultIntent.getParcelableExtra("extra_edit_pdf_result_item", EditPDFResultItem::class.java)!!
        val saved = BitmapFactory.decodeFile(result.filePath)
        val blue = (0 until saved.width).flatMap { x -> (0 until saved.height).map { y -> saved.getPixel(x, y) } }.count { it == Color.BLUE }
        assertTrue("signature pixels on the saved page: $blue", blue > 100)
    }

    companion object {
        /** Signed in and online, with the storage permission that EditPDFActivity asks for granted. */
        fun signedIn(server: StubServer) {
            Uploads.signedInOnline(server)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        }

        /** Opens the editor as PreviewPDFActivity does, on a white page image as the preview renders a page of the PDF. */
        fun openEditor(): EditPDFActivity {
            val app = RuntimeEnvironment.getApplication()
            val page = File(app.filesDir, "page_0.png")
            val bitmap = Bitmap.createBitmap(200, 280, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            page.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val intent = Intent(app, EditPDFActivity::class.java)
                .putExtra("extra_edit_pdf_intent_item", EditPDFIntentItem(page.path, "contract.pdf"))
            return Launch.launch(intent, 2000) as EditPDFActivity
        }
    }
}
