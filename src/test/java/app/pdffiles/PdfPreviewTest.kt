package app.pdffiles

import android.os.SystemClock
import android.view.MotionEvent
import app.download.Uploads
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.preview.pdf.PreviewPDFActivity
import com.cloud.sophon.android.android.models.enums.PreviewViewType
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer

/**
 * The PDF previews as the app opens them: a .pdf uploaded through the queue is tapped in the upload list, which
 * sends it (no local copy) to PrepareFileActivity; that downloads it from the stub and opens PreviewPDFActivity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfPreviewTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        ShadowChoreographer.setPaused(true)
        server = StubServer.start()
        Uploads.signedInOnline(server)
    }

    @After fun stopServer() = server.stop()

    @Test fun pdfOpensFromTheUploadList() {
        val screen = Uploads.openFromUploadList(Uploads.localFile("quarterly-report.pdf", pdf(2)), 6000)
        assertTrue(screen.javaClass.name, screen is PreviewPDFActivity)
        // The pages, drawn by the PDF renderer, are the PNGs that the pager shows.
        val state = (screen as PreviewPDFActivity).viewModel.state
        Launch.awaitUntil("the pages") { state.value.previewViewType == PreviewViewType.FINISH }
        assertEquals(2, state.value.currentPDFTotal)
        val pages = state.value.pdfFragFileList.map { ImageIO.read(File(it.fragBitmapPath)) }
        assertEquals(listOf(298 to 420, 298 to 420), pages.map { it.width to it.height })
        assertEquals(0xFFFF0000.toInt(), pages[0].getRGB(70, 70)) // the red square near the top left
        assertEquals(0, pages[0].getRGB(200, 300) ushr 24) // no paint elsewhere
        // The title bar hides 5 s after the last touch; a tap on the page brings it back.
        Launch.awaitUntil("the title bar hides") { !state.value.isShowTitleMenu }
        val view = screen.window.decorView
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, view.width / 2f, view.height / 2f, 0))
        }
        Launch.idle(1000)
        val texts = Launch.screenTexts(screen)
        assertTrue(texts.toString(), texts.any { "quarterly-report" in it })
    }

    /** A PDF of [pages] A6 pages, each with a red square near its top left, with its cross-reference table. */
    private fun pdf(pages: Int): ByteArray {
        val kids = (0 until pages).joinToString(" ") { "${3 + it} 0 R" }
        val square = "1 0 0 rg 20 300 100 100 re f"
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [$kids] /Count $pages >>") +
            List(pages) { "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 298 420] /Contents ${3 + pages} 0 R >>" } +
            "<< /Length ${square.length} >>\nstream\n$square\nendstream"
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray()
    }
}
