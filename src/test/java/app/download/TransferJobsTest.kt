/*
 * Runs uploads and downloads end to end against a stub server. Before each test, startServer signs
 * in a fresh online account and sets a 1024-byte chunk size. Upload tests send files through
 * UploadManager, compare the bytes the server holds and look for the row in
 * TransferManagerActivity. Download tests queue work through DownloadTaskManager and poll its list
 * until the file is complete. One test calls the download service directly on a partly written
 * file to check resuming. Another drives a DownloadTask2 for an unknown file to check that pausing
 * it ends the task with a pause error.
 */
package app.download

import android.content.Intent
import api.CloudServices
import app.data.model.DownloadListItem
import app.entity.DownloadRecordItem
import app.transfer.exception.DownloadUserOperationException
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.search.SearchActivity
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import com.cloud.sophon.android.models.dto.parameter.AddDownloadTaskDto
import com.cloud.sophon.android.models.enums.DownloadStatus
import com.cloud.sophon.android.models.enums.DownloadUserOperationType
import com.cloud.sophon.android.models.enums.UploadStatus
import com.cloud.sophon.android.models.requests.DownloadSessionRequest
import com.cloud.sophon.android.models.requests.dto.AddToDownloadItemDto
import download.DownloadTask2
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The transfer jobs against the stub server: a chunked upload through the upload queue (what UploadWorker hands
 * on), a download through the download queue (what DownloadWorker hands on), the transfer manager's two lists, and
 * the resumed download (Range) that the download task rests on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TransferJobsTest {
    /**
     * Set in startServer before every test, which is why it is lateinit.
     */
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Uploads.signedInOnline(server)
        // With 1024-byte chunks, the 3000-byte upload below goes out as three chunks of 1024, 1024
        // and 952 bytes, so it takes the chunked path.
        server.chunkSize = 1024
    }

    @After fun stopServer() = server.stop()

    /**
     * Opens the transfer manager on the given page, lets it run for 4000 ms and returns every text
     * on the screen.
     */
    private fun transferScreenTexts(page: TransferPageType): List<String> {
        val intent = Intent(RuntimeEnvironment.getApplication(), TransferManagerActivity::class.java)
            .putExtra("extra_login_intent_item", TransferIntentItem(page))
        return Launch.screenTexts(Launch.launch(intent, 4000))
    }

    @Test fun uploadInChunksReachesTheServerAndTheUploadList() {
        val file = Uploads.localFile("chunked-notes.txt", Random.nextBytes(3000))
        val item = Uploads.upload(file)
        // The server's stored bytes for the returned fileId must match the local file exactly.
        assertArrayEquals(file.readBytes(), server.fileBytes(item.fileId))
        val intent = Intent(RuntimeEnvironment.getApplication(), TransferManagerActivity::class.java)
            .putExtra("extra_login_intent_item", TransferIntentItem(TransferPageType.UPLOAD))
        val screen = Launch.launch(intent, 3000) as TransferManagerActivity
        // The list is grouped, so children are flattened to reach the individual rows.
        val rows = screen.browseViewModel.state.value.showList.flatMap { it.children }
        assertTrue(rows.toString(), rows.any { it.fileId == item.fileId && it.fileName == "chunked-notes.txt" })
    }

    /** Files picked for upload on a screen that has not bound the transfer service yet (SearchActivity binds none when it starts). */
    @Test fun filesPickedBeforeTheServiceIsBoundAreUploaded() {
        val file = Uploads.localFile("picked-while-unbound.txt", Random.nextBytes(2000))
        val screen = Launch.launch(Launch.intent(SearchActivity::class.java.name), 1000) as SearchActivity
        // Setting this state is what a finished pick does on the search screen; the upload must
        // still happen without a bound transfer service.
        screen.viewModel.nullableState.value = AddTaskToUploadItem(listOf(file.path), null)
        // Each poll reads the upload list in its own runBlocking until a row with this path reads
        // COMPLETED.
        Launch.awaitUntil("the upload finished") {
            runBlocking { UploadManager.getUploadList() }.flatMap { it.children }
                .any { it.localFilePath == file.path && it.uploadStatus == UploadStatus.COMPLETED }
        }
    }

    @Test fun downloadOfAnUploadedFileIsWrittenAndListed() {
        val source = Uploads.localFile("report-to-fetch.txt", Random.nextBytes(2500))
        val uploaded = Uploads.upload(source)
        val downloaded = runBlocking {
            // The download is queued by the uploaded file's id and name and by the local file's
            // size.
            DownloadTaskManager.addDownloadTasks(
                AddDownloadTaskDto(listOf(AddToDownloadItemDto(uploaded.fileId, uploaded.fileName, source.length())))
            )
            var found: DownloadListItem? = null
            // Polls up to 200 times, idling between polls so queued work can run; if nothing
            // matches, the error message includes the current list.
            for (i in 0 until 200) {
                found = DownloadTaskManager.getDownloadList().flatMap { it.children }
                    // The row can read COMPLETED a moment before its local path is stored.
                    .firstOrNull { it.fileId == uploaded.fileId && it.downloadStatus == DownloadStatus.COMPLETED && it.localFilePath.isNotEmpty() }
                if (found != null) break
                Launch.idle()
            }
            found ?: error("download not finished: ${DownloadTaskManager.getDownloadList()}")
        }
        // The downloaded file on disk must match the uploaded source byte for byte.
        assertArrayEquals(source.readBytes(), File(downloaded.localFilePath).readBytes())
        // The download page must show a text containing the file name.
        val texts = transferScreenTexts(TransferPageType.DOWNLOAD)
        assertTrue(texts.toString(), texts.any { "report-to-fetch" in it })
    }

    @Test fun downloadResumesAfterThePartAlreadyOnDisk() {
        val source = Uploads.localFile("resume-me.bin", Random.nextBytes(4000))
        val uploaded = Uploads.upload(source)
        // The .part file already holds the first 1500 of the source's 4000 bytes, so the download
        // has to work from a partly written target.
        val target = File(source.parentFile, "resume-me.part").apply { writeBytes(source.readBytes().copyOf(1500)) }
        runBlocking {
            // The download URL comes from a session; data!! throws if the server returns none.
            val url = CloudServices.downloadService.createDownloadSession(DownloadSessionRequest(uploaded.fileId)).data!!.url
            // downloadFile yields a deferred Boolean, and awaiting it must give true.
            assertTrue(CloudServices.downloadService.downloadFile(url, target.path).await())
        }
        // When finished, the target must equal the full source.
        assertArrayEquals(source.readBytes(), target.readBytes())
    }

    /** Paused while it waits to ask again for a download link that failed: the task stops and reports the pause. */
    @Test fun pauseBeforeTheTransferStartsStopsTheTask() {
        var failure: Exception? = null
        // No file has this id on the server, so asking for a link fails and the task waits before
        // asking again. The callback records the exception it ends with.
        val task = DownloadTask2(DownloadRecordItem(fileId = "no-such-file", fileName = "gone.txt"), onExceptionCallback = { _, e -> failure = e })
        task.runJob()
        // The idle gives the first request time to fail so the task is in its wait when pause is
        // called.
        Launch.idle(1000)
        task.pause()
        // Waits up to 3000 ms for the task to report an exception.
        Launch.awaitUntil("the task ended", 3000) { failure != null }
        // The cast throws if the task ended with any other exception type.
        assertEquals(DownloadUserOperationType.PAUSE_ERROR, (failure as DownloadUserOperationException).errorType)
    }
}
