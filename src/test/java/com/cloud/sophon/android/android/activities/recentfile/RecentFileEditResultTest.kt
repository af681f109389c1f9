/*
 * Checks the recent list's round trip through the PDF editor. A NavigateToEditPdfAction emitted on
 * the view model's event flow makes RecentFileActivity start EditPDFActivity for a result. An OK
 * result carrying the saved page path then finishes the activity. The page path and file name are
 * plain strings, and no file is written for them.
 */
package com.cloud.sophon.android.android.activities.recentfile

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.pdf.editPDF.EditPDFActivity
import com.cloud.sophon.android.android.models.intent.EditPDFResultItem
import com.cloud.sophon.android.android.models.views.RecentFileIntentItem
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import recentfile.NavigateToEditPdfAction
import stubserver.StubServer

/** The recent list hands a file to the PDF editor and takes back the page that the editor saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecentFileEditResultTest {
    private lateinit var server: StubServer

    @Before fun signIn() {
        server = StubServer.start()
        Launch.prepare(server)
        Launch.signUp(server, "recentedit${System.nanoTime()}@example.com")
    }

    @After fun stopServer() = server.stop()

    @Test fun savedPageFromTheEditorClosesTheList() {
        val intent = Launch.intent(RecentFileActivity::class.java.name).putExtra("extra_login_intent_item", RecentFileIntentItem(false))
        val screen = Launch.launch(intent, 500) as RecentFileActivity
        // emit suspends, so it runs in a coroutine on the activity's lifecycle scope, where the
        // screen collects the flow.
        screen.lifecycleScope.launch { screen.viewModel.eventFlow.emit(NavigateToEditPdfAction("/pages/contract_0.png", "contract.pdf")) }
        // Lets the collector run and start the editor before the started-activity queue is read.
        Launch.idle(300)
        val editor = shadowOf(screen).nextStartedActivityForResult ?: error("the editor was not started")
        // The intent started for a result must name EditPDFActivity.
        assertEquals(EditPDFActivity::class.java.name, editor.intent.component?.className)
        // What EditPDFLifecycleCollector hands back once the page is saved.
        val saved = Intent().putExtra("extra_edit_pdf_result_item", EditPDFResultItem("/pages/contract_0.png"))
        // The result reaches the activity's result handler; isFinishing being true shows that the
        // handler closed the list.
        shadowOf(screen).receiveResult(editor.intent, Activity.RESULT_OK, saved)
        assertTrue(screen.isFinishing)
    }
}
