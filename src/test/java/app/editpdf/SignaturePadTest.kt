/*
 * Walks the handwriting flow from the editor to the signature pad and back. The editor's add-type
 * dialog and handwriting event start ESignPDFActivity for a result, and the test builds that
 * activity from the recorded intent. It draws one stroke on the pad's LinePathView with raw touch
 * events, then taps the Compose control labelled "Input name done" through its semantics tree. The
 * pad's result is returned to the editor, whose signature ids must match, in order, what the
 * server lists for the handwritten type.
 */
package app.editpdf

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.download.SignatureRepository
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.pdf.eSignPDF.ESignPDFActivity
import com.cloud.sophon.android.android.activities.pdf.eSignPDF.view.LinePathView
import com.cloud.sophon.android.models.dto.entity.PdfSignaturesItemDto
import com.cloud.sophon.android.models.enums.RequestMethodType
import com.cloud.sophon.android.models.enums.SignatureType
import com.cloud.sophon.android.models.requests.dto.PdfSignatureListRequestDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The editor's "handwriting" choice: it opens the signature pad (ESignPDFActivity), the drawn signature is uploaded,
 * and back in the editor the signature list shows it as the server lists it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignaturePadTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        EditPdfTest.signedIn(server)
    }

    @After fun stopServer() = server.stop()

    /**
     * Returns the view and every descendant depth-first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Clicks the clickable node that holds [text], as a tap on it does. */
    private fun click(activity: Activity, text: String) {
        // Depth-first search for the first node with a Text entry equal to text.
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        // The Compose root is the first view implementing ViewRootForTest. The unmerged tree keeps
        // text nodes apart from their clickable parents. The !! throws if no node holds the text.
        var node = find(views(activity.window.decorView).filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode)!!
        // The text node often has no click action itself, so the loop climbs to the nearest
        // ancestor that has one; parent!! throws if the root is reached first.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        // Runs the click action directly instead of injecting touch events.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test fun signatureDrawnOnThePadIsUploadedAndListed() {
        val editor = EditPdfTest.openEditor()
        // Opens the add-type dialog, then picks handwriting; each idle lets the event take effect
        // before the next one.
        editor.editViewModel.onIntent(ESignAddTypeDialogEvent(true))
        Launch.idle(500)
        editor.editViewModel.onIntent(ESignHandWrittenEvent)
        Launch.idle(500)
        val started = shadowOf(editor).nextStartedActivityForResult
        assertEquals(ESignPDFActivity::class.java.name, started.intent.component?.className)
        // The recorded request does not start the pad, so it is built and set up from the same
        // intent.
        val pad = Robolectric.buildActivity(ESignPDFActivity::class.java, started.intent).setup().get()
        Launch.idle(500)
        val line = views(pad.window.decorView).filterIsInstance<LinePathView>().first()
        val t = SystemClock.uptimeMillis()
        // A single down, move and up stroke from (20, 20) to (120, 60) over 100 ms, so the pad has
        // a drawn path before it is confirmed.
        line.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        line.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120f, 60f, 0))
        line.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120f, 60f, 0))
        click(pad, "Input name done")
        Launch.awaitUntil("pad closed") { pad.isFinishing }
        // Hands the pad's result code and intent back to the editor, as the system would on
        // return.
        shadowOf(editor).receiveResult(started.intent, shadowOf(pad).resultCode, shadowOf(pad).resultIntent)
        Launch.awaitUntil("signature listed") { editor.editViewModel.state.value.eSignPaths.isNotEmpty() }
        val listed = runBlocking {
            SignatureRepository.getNetworkSignatures(PdfSignatureListRequestDto(SignatureType.HANDWRITTEN, RequestMethodType.NETWORK_ONLY))
        }
        @Suppress("UNCHECKED_CAST")
        assertEquals((listed.data as List<PdfSignaturesItemDto>).map { it.signatureId }, editor.editViewModel.state.value.eSignPaths.map { it.signatureId })
    }
}
