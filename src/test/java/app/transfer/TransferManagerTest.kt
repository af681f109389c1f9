/*
 * Tests the transfer manager's two pages with the stub server slowed so that transfers can be
 * caught part-way. startServer signs in and sets 1024-byte chunks, and queueDownloads raises the
 * chunk size to 16384 and caps sending at 10000 a second. Each test launches
 * TransferManagerActivity on the upload or the download page and starts transfers through
 * UploadManager or DownloadTaskManager. Rows come from browseViewModel for uploads and
 * syncViewModel for downloads, filtered by file name. Buttons are pressed by sending their intents
 * to those view models, and Launch.awaitUntil polls until every row reaches the expected status.
 */
package app.transfer

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.download.DownloadTaskManager
import app.download.UploadManager
import app.download.Uploads
import app.download.ui.CancelAllClick
import app.download.ui.ClearAllClick
import app.download.ui.OnOpenFileItemClick
import app.download.ui.PauseAllClick
import app.preview.NetworkStateCallback
import app.upload.ClearIntent
import app.upload.OnRefreshItems
import app.upload.RefreshIntent
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import com.cloud.sophon.android.android.service.mainService.MainServerService
import com.cloud.sophon.android.models.dto.parameter.AddDownloadTaskDto
import com.cloud.sophon.android.models.dto.parameter.AddUploadTaskDto
import com.cloud.sophon.android.models.enums.DownloadStatus
import com.cloud.sophon.android.models.enums.UploadStatus
import com.cloud.sophon.android.models.requests.dto.AddToDownloadItemDto
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

/**
 * The transfer manager's buttons, signed in, against the stub server: the upload list's pause-all/resume-all, cancel-all
 * and clear, and the download list's. Uploads go in 1 kB chunks and downloads come at 10 kB a second, so each is seen
 * running before it is tapped.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TransferManagerTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Uploads.signedInOnline(server)
        // With 1024-byte chunks, a 12000-byte file takes about 12 chunks, leaving time to see it
        // IN_PROGRESS and pause it between chunks.
        server.chunkSize = 1024
    }

    @After fun stopServer() = server.stop()

    /**
     * Opens the manager on the page named by the TransferIntentItem, passed under the key the
     * activity reads.
     */
    private fun transferManager(page: TransferPageType) = Launch.launch(
        Intent(RuntimeEnvironment.getApplication(), TransferManagerActivity::class.java)
            .putExtra("extra_login_intent_item", TransferIntentItem(page)), 1500
    ) as TransferManagerActivity

    /**
     * Flattens the grouped show list into file rows and keeps only this test's names, so rows from
     * other files can't affect the checks.
     */
    private fun uploadRows(screen: TransferManagerActivity, names: List<String>) =
        screen.browseViewModel.state.value.showList.flatMap { it.children }.filter { it.fileName in names }

    /**
     * Same as uploadRows, read from the download page's view model.
     */
    private fun downloadRows(screen: TransferManagerActivity, names: List<String>) =
        screen.syncViewModel.state.value.showList.flatMap { it.children }.filter { it.fileName in names }

    /** Files uploaded, then queued for download (what DownloadWorker hands on), sent at 10 kB a second. */
    private fun queueDownloads(vararg files: File): List<String> {
        // Larger chunks with a rate cap: a 40000-byte file at 10000 a second takes about four
        // seconds, long enough to pause or cancel it mid-way.
        server.chunkSize = 16_384
        server.downloadRate = 10_000
        // Every file is uploaded first so the server holds it; each download task is built from
        // the uploaded item's file id, name and length.
        val uploaded = files.map { Uploads.upload(it) }
        runBlocking {
            DownloadTaskManager.addDownloadTasks(AddDownloadTaskDto(uploaded.map { AddToDownloadItemDto(it.fileId, it.fileName, it.contentLength) }))
        }
        return files.map { it.name }
    }

    @Test fun uploadListPausesAllAndResumesAll() {
        val files = (1..2).map { Uploads.localFile("paused-$it.bin", Random.nextBytes(12_000)) }
        val names = files.map { it.name }
        val screen = transferManager(TransferPageType.UPLOAD)
        runBlocking { UploadManager.addUploadTask(AddUploadTaskDto(files.map { it.path }, "")) }
        // Tasks are added after the screen opens, and the wait ends as soon as either file is seen
        // uploading.
        Launch.awaitUntil("uploads running") { uploadRows(screen, names).any { it.uploadStatus == UploadStatus.IN_PROGRESS } }
        screen.browseViewModel.handleIntent(OnRefreshItems) // the header's pause-all button
        // Both rows must reach PAUSE, not just the one that was running.
        Launch.awaitUntil("all paused") { uploadRows(screen, names).all { it.uploadStatus == UploadStatus.PAUSE } }
        // Records each row's bytes sent, idles for 1500, and requires the same totals afterwards,
        // showing that paused uploads send nothing more.
        val sent = uploadRows(screen, names).map { it.bytesSentTotal }
        Launch.idle(1500)
        assertEquals(sent, uploadRows(screen, names).map { it.bytesSentTotal })
        screen.browseViewModel.handleIntent(OnRefreshItems) // the same button, now resume-all
        Launch.awaitUntil("all uploaded") { uploadRows(screen, names).all { it.uploadStatus == UploadStatus.COMPLETED } }
        // After resume-all, the server's bytes for each file id must equal the local file's bytes.
        uploadRows(screen, names).forEach { row -> assertArrayEquals(File(row.localFilePath).readBytes(), server.fileBytes(row.fileId)) }
    }

    @Test fun uploadListCancelsTheUnfinishedAndClearsTheFinished() {
        val names = listOf("finished.bin", "unfinished.bin")
        // names[0] goes through Uploads.upload before the screen opens and is the finished one;
        // names[1], at 40000 bytes, is the one caught running.
        Uploads.upload(Uploads.localFile(names[0], Random.nextBytes(2000)))
        val screen = transferManager(TransferPageType.UPLOAD)
        runBlocking { UploadManager.addUploadTask(AddUploadTaskDto(listOf(Uploads.localFile(names[1], Random.nextBytes(40_000)).path), "")) }
        Launch.awaitUntil("upload running") { uploadRows(screen, names).any { it.uploadStatus == UploadStatus.IN_PROGRESS } }
        screen.browseViewModel.handleIntent(RefreshIntent) // the unfinished group's cancel-all button
        // Only the first name may remain: the cancel must drop the running upload and keep the
        // finished one.
        Launch.awaitUntil("unfinished upload gone") { uploadRows(screen, names).map { it.fileName } == names.take(1) }
        screen.browseViewModel.handleIntent(ClearIntent) // the finished group's clear button
        Launch.awaitUntil("finished upload cleared") { uploadRows(screen, names).isEmpty() }
    }

    @Test fun downloadListPausesAllAndResumesAll() {
        val source = Uploads.localFile("fetch-paused.bin", Random.nextBytes(40_000))
        val screen = transferManager(TransferPageType.DOWNLOAD)
        val names = queueDownloads(source)
        Launch.awaitUntil("download running") { downloadRows(screen, names).any { it.downloadStatus == DownloadStatus.IN_PROGRESS } }
        screen.syncViewModel.handleIntent(PauseAllClick.INSTANCE) // the header's "Pause all"
        Launch.awaitUntil("download paused") { downloadRows(screen, names).all { it.downloadStatus == DownloadStatus.PAUSE } }
        // Leaves the download paused for 1100 before resuming, so resume acts on a download that
        // has sat paused rather than one still winding down.
        Launch.idle(1100)
        screen.syncViewModel.handleIntent(PauseAllClick.INSTANCE) // the same button, now "Resume all"
        Launch.awaitUntil("download finished") {
            // A finished row must also carry a local path, because the byte comparison below opens
            // that file.
            downloadRows(screen, names).all { it.downloadStatus == DownloadStatus.COMPLETED && it.localFilePath.isNotEmpty() }
        }
        assertArrayEquals(source.readBytes(), File(downloadRows(screen, names).single().localFilePath).readBytes())
    }

    /** Wi-Fi lost mid-download (the service pauses it), cellular comes up first, then Wi-Fi again. */
    @Test fun downloadPausedByALostNetworkGoesOnWhenWifiReturnsAfterCellular() {
        val screen = transferManager(TransferPageType.DOWNLOAD)
        val names = queueDownloads(Uploads.localFile("fetch-offline.bin", Random.nextBytes(40_000)))
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // Only network 81 is given the Wi-Fi transport here; network 82 below gets no capabilities
        // set.
        val wifi = ShadowNetwork.newInstance(81)
        shadowOf(cm).setNetworkCapabilities(wifi, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        // The callback is built directly around a Robolectric-built MainServerService and the
        // connectivity manager, so the test can call onLost and onAvailable itself.
        val callback = NetworkStateCallback(Robolectric.buildService(MainServerService::class.java).get(), cm, 1)
        Launch.awaitUntil("download running") { downloadRows(screen, names).any { it.downloadStatus == DownloadStatus.IN_PROGRESS } }
        // Lets part of the file arrive before Wi-Fi is lost, so the pause hits a download already
        // under way.
        Launch.idle(1100)
        callback.onLost(wifi)
        Launch.awaitUntil("download paused") { downloadRows(screen, names).all { it.downloadStatus == DownloadStatus.PAUSE } }
        // The second network arrives first and 1500 passes; only after Wi-Fi returns is completion
        // required, and the state in between is not asserted.
        callback.onAvailable(ShadowNetwork.newInstance(82)) // cellular
        Launch.idle(1500)
        callback.onAvailable(wifi)
        Launch.awaitUntil("download finished") { downloadRows(screen, names).all { it.downloadStatus == DownloadStatus.COMPLETED } }
    }

    @Test fun downloadListCancelsTheUnfinishedAndClearsTheFinished() {
        val screen = transferManager(TransferPageType.DOWNLOAD)
        val finishedName = queueDownloads(Uploads.localFile("fetched.bin", Random.nextBytes(2000)))
        // The small download must finish before the large one is queued, so exactly one row is
        // finished when cancel-all is sent.
        Launch.awaitUntil("download finished") { downloadRows(screen, finishedName).singleOrNull()?.downloadStatus == DownloadStatus.COMPLETED }
        // 400000 bytes at 10000 a second would take about 40 seconds, so this download is still
        // running when it is cancelled.
        val names = finishedName + queueDownloads(Uploads.localFile("fetch-cancelled.bin", Random.nextBytes(400_000)))
        Launch.awaitUntil("download running") { downloadRows(screen, names).any { it.downloadStatus == DownloadStatus.IN_PROGRESS } }
        screen.syncViewModel.handleIntent(CancelAllClick.INSTANCE) // "Cancel all transfer"
        Launch.awaitUntil("unfinished download gone") { downloadRows(screen, names).map { it.fileName } == finishedName }
        // Keeps the finished file's path, because after Clear all the file itself must be deleted,
        // not only its row.
        val finished = File(downloadRows(screen, names).single().localFilePath)
        screen.syncViewModel.handleIntent(ClearAllClick.INSTANCE) // "Clear all"
        Launch.awaitUntil("finished download cleared") { downloadRows(screen, names).isEmpty() }
        assertFalse(finished.exists())
    }

    /** Six downloads queued at once: five run and the sixth waits for one of them to end. */
    @Test fun sixQueuedDownloadsRunAtMostFiveAtOnce() {
        val screen = transferManager(TransferPageType.DOWNLOAD)
        val names = queueDownloads(*(1..6).map { Uploads.localFile("fetch-queued-$it.bin", Random.nextBytes(30_000)) }.toTypedArray())
        // most keeps the largest IN_PROGRESS count seen across polls; the assert requires exactly
        // five, so a cap below five fails as well as one above.
        var most = 0
        Launch.awaitUntil("all downloaded", 60000) {
            val rows = downloadRows(screen, names)
            most = maxOf(most, rows.count { it.downloadStatus == DownloadStatus.IN_PROGRESS })
            // The wait ends only when all six rows exist and are COMPLETED, so every poll while
            // they run feeds the maximum.
            rows.size == 6 && rows.all { it.downloadStatus == DownloadStatus.COMPLETED }
        }
        assertEquals(5, most)
    }

    @Test fun longClickSharesTheSavedCopyAsReadableContent() {
        val screen = transferManager(TransferPageType.DOWNLOAD)
        val names = queueDownloads(Uploads.localFile("shared.txt", "shared bytes".toByteArray()))
        Launch.awaitUntil("download finished") { downloadRows(screen, names).singleOrNull()?.downloadStatus == DownloadStatus.COMPLETED }
        // The copy already saved to the public folder that the long-click looks in; as on a device, the public
        // folders lie under the external storage root (Robolectric keeps them apart).
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Moves the shadowed external storage root to the public Downloads folder's parent, so
        // paths the app builds under that root fall inside it.
        ShadowEnvironment.setExternalStorageDirectory(downloads.parentFile!!.toPath())
        // Writes the saved copy by hand with the same text as the download; the stream handed to
        // the chooser must read back exactly this text.
        File(downloads, "AcmeDownloads/CloudDrive/shared.txt").apply { parentFile!!.mkdirs() }.writeText("shared bytes")
        screen.syncViewModel.handleIntent(OnOpenFileItemClick(downloadRows(screen, names).single()))
        var chooser: Intent? = null
        Launch.awaitUntil("the share chooser") {
            // Skips any started activity that is not a chooser; nextStartedActivity removes the
            // intent it returns, so each poll moves one intent further.
            chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        val stream = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared stream must be a content URI, and its bytes are read back through the content
        // resolver as a receiving app would read them.
        assertEquals("content", stream.scheme)
        assertEquals("shared bytes", RuntimeEnvironment.getApplication().contentResolver.openInputStream(stream)!!.use { it.reader().readText() })
    }
}
