/*
 * Checks the task upload list against a fresh StubServer that startServer signs in online. A
 * 1200-byte random file goes through Uploads.upload, and TaskUploadListActivity is launched, where
 * the file must show with status COMPLETED. Tapping the row and then the delete action must remove
 * it. Removal is confirmed twice: in the upload queue by local id, and on screen by the row's
 * name.
 */
package app.taskupload

import android.content.Intent
import app.download.UploadManager
import app.download.Uploads
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.taskuploadlist.TaskUploadListActivity
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** The task upload list: the upload queue's tasks as rows; a row's sheet deletes its task. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaskUploadListTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Uploads.signedInOnline(server)
    }

    @After fun stopServer() = server.stop()

    @Test fun uploadedTaskIsListedAndItsSheetDeletesIt() {
        // Random bytes make the content differ on every run; item keeps the local id used later to
        // find the task in the queue.
        val item = Uploads.upload(Uploads.localFile("queued-report.txt", Random.nextBytes(1200)))
        val intent = Intent(RuntimeEnvironment.getApplication(), TaskUploadListActivity::class.java)
        val screen = Launch.launch(intent, 2000) as TaskUploadListActivity
        val texts = Launch.screenTexts(screen)
        assertTrue(texts.toString(), "queued-report.txt" in texts && "Status: COMPLETED" in texts)

        // Tapping the row opens its sheet, whose delete entry is matched by the same string
        // resource the app shows.
        Clicks.click(screen, "queued-report.txt")
        Clicks.click(screen, screen.getString(R.string.operation_delete))
        Launch.awaitUntil("task deleted") {
            runBlocking { UploadManager.getUploadList() }.flatMap { it.children }.none { it.localId == item.localId }
        }
        // The queue can lose the task before the screen redraws, so the row's disappearance is
        // awaited on its own.
        Launch.awaitUntil("row gone") { "queued-report.txt" !in Launch.screenTexts(screen) }
    }
}
