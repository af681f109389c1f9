package app.download

import app.data.model.DownloadListItem
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.DownloadStatus
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * A file as a system picker hands it (a content:// address), uploaded from the main screen's add menu, then fetched
 * back from its folder. A class of its own: DownloadWorker reads its batch through WorkManager's context, which stays
 * the first test's Application for the whole JVM.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickedFileTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Uploads.signedInOnline(server)
        server.chunkSize = 1024
    }

    @After fun stopServer() = server.stop()

    /** Then ticked in its folder and downloaded from the selection bar, as a user fetches it back. */
    @Test @Config(qualifiers = "w411dp-h800dp")
    fun fileFromThePickerUploadsFromTheMainAddMenuShowsInItsFolderAndDownloadsBack() {
        val app = RuntimeEnvironment.getApplication()
        val file = Uploads.localFile("picked-notes.txt", Random.nextBytes(2500))
        val main = Uploads.mainScreen()
        Clicks.clickAt(main, 3.5f / 5, 0.99f) // the bottom bar's Files tab
        Launch.awaitUntil("the Files tab") { app.getString(R.string.all_files) in Launch.screenTexts(main) }
        Clicks.clickAt(main, 2.5f / 5, 0.99f) // its centre "+"
        Launch.awaitUntil("the add menu") { app.getString(R.string.select_file_type_file) in Launch.screenTexts(main) }
        Clicks.click(main, app.getString(R.string.select_file_type_file))
        Uploads.pick(main, file)
        Launch.awaitUntil("the upload in its folder") {
            main.directoryViewModel().stateFlow.value.directoryItems.any { it.fileName == file.name }
        }
        val row = main.directoryViewModel().stateFlow.value.directoryItems.first { it.fileName == file.name }
        assertEquals(2500L, row.fileSize)
        assertArrayEquals(file.readBytes(), server.fileBytes(row.fileId))
        // Compose lays a lazy list's new rows out when the window is drawn, and Robolectric draws no frames.
        Launch.writePng(main, File(app.cacheDir, "files.png"))
        Clicks.tapTick(main, file.name)
        Clicks.click(main, app.getString(R.string.operation_download))
        var fetched: DownloadListItem? = null
        Launch.awaitUntil("the download") {
            fetched = runBlocking { DownloadTaskManager.getDownloadList() }.flatMap { it.children }
                .firstOrNull { it.fileId == row.fileId && it.downloadStatus == DownloadStatus.COMPLETED && it.localFilePath.isNotEmpty() }
            fetched != null
        }
        assertArrayEquals(file.readBytes(), File(fetched!!.localFilePath).readBytes())
    }
}
