/*
 * Checks that PreviewPDFActivity's e-sign path starts EditPDFActivity for a result. It also checks
 * that an OK result carrying the page path marks that page edited in the view model's state. Setup
 * pauses the Choreographer, starts a stub server and signs up a fresh user. The test then sets the
 * state by hand to a finished one-page preview rather than loading a PDF.
 */
package com.cloud.sophon.android.android.activities.preview.pdf

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.pdf.editPDF.EditPDFActivity
import com.cloud.sophon.android.android.models.enums.PreviewViewType
import com.cloud.sophon.android.android.models.intent.EditPDFResultItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.FragPdfItem
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer

/** The PDF preview's e-sign opens the editor on the shown page and takes back the page the editor saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewPdfEditResultTest {
    private lateinit var server: StubServer

    @Before fun signIn() {
        // With the Choreographer paused, frame callbacks do not run on their own, so screen work
        // advances only through the test's idle calls.
        ShadowChoreographer.setPaused(true)
        server = StubServer.start()
        Launch.prepare(server)
        // System.nanoTime makes the address unique, so repeated sign-ups against the server do not
        // collide.
        Launch.signUp(server, "pdfedit${System.nanoTime()}@example.com")
    }

    @After fun stopServer() = server.stop()

    @Test fun savedPageMarksThePageEdited() {
        val screen = Launch.launch(Launch.intent(PreviewPDFActivity::class.java.name), 500) as PreviewPDFActivity
        // The rendered page as PageRenderer leaves it (the page list of a one-page PDF).
        val page = File(screen.filesDir, "sophon/fragPdf/contract/contract_0.png").apply { parentFile!!.mkdirs() }
        page.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val item = FragPdfItem(0, page.path, false)
        val state = screen.viewModel.state
        // Gives the state what a finished one-page load would hold: the dir name, the current page
        // and a page list containing only that page.
        state.value = state.value.copy(currentFileDirName = "contract", currentPdfItem = item, pdfFragFileList = listOf(item), previewViewType = PreviewViewType.FINISH)
        screen.viewModel.openESign(DirectoryListViewItem.createTestItem())
        Launch.idle(300)
        // Takes the intent started for a result; null means openESign started nothing for a
        // result.
        val editor = shadowOf(screen).nextStartedActivityForResult ?: error("the editor was not started")
        assertEquals(EditPDFActivity::class.java.name, editor.intent.component?.className)
        // What EditPDFLifecycleCollector hands back once the page is saved over its image.
        val saved = Intent().putExtra("extra_edit_pdf_result_item", EditPDFResultItem(page.path))
        // Delivers RESULT_OK with the saved page path to the activity, matched to the request by
        // the editor's intent.
        shadowOf(screen).receiveResult(editor.intent, Activity.RESULT_OK, saved)
        // Page 0 is the only page, so it is the one the result must have flagged.
        assertTrue(state.value.pdfFragFileList[0].isEdited)
    }
}
