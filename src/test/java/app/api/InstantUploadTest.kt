package app.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.database2.DatabaseHolder
import app.download.UploadManager
import app.entity.UploadRecordEntityItem
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.models.dto.parameter.AddUploadTaskDto
import com.cloud.sophon.android.models.enums.UploadStatus
import java.io.File
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * The instant upload: a file whose checksum matches bytes the server already holds. createUploadSession answers
 * FILE_ALREADY_UPLOADED (110004) with the new file in its data, and the upload queue takes that as done.
 */
@RunWith(AndroidJUnit4::class)
class InstantUploadTest {
    private lateinit var server: StubServer

    @Before fun signIn() {
        server = StubServer.start()
        Launch.prepare(server)
        Launch.signUp(server, "instant-${System.nanoTime()}@example.com")
        // The chunk endpoint is kept for the process once set; this test has its own server.
        ke.ApiEndpoints.sessionUploadUrl = ""
    }

    @After fun stopServer() = server.stop()

    /** Queues [file] as the upload worker does and waits until its record has finished. */
    private fun upload(file: File): UploadRecordEntityItem {
        val before = UploadManager.tasks.keys.toSet()
        runBlocking { UploadManager.addUploadTask(AddUploadTaskDto(listOf(file.path), null)) }
        val rowId = UploadManager.tasks.keys.single { it !in before }
        val done = setOf(UploadStatus.COMPLETED.code, UploadStatus.FAILED.code)
        Launch.awaitUntil("upload ended") { UploadManager.tasks[rowId]!!.uploadStatus in done }
        return UploadManager.tasks[rowId]!!.also { assertEquals(it.errorMessage, UploadStatus.COMPLETED.code, it.uploadStatus) }
    }

    @Test fun sameBytesAgainEndAtOnceWithoutChunks() {
        val bytes = Random(5).nextBytes(2500)
        val file = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "clip.bin").apply { writeBytes(bytes) }
        val first = upload(file)
        assertTrue(DatabaseHolder.uploadChunkDao!!.findChunks(first.rowId).isNotEmpty())

        val second = upload(file)
        assertTrue(DatabaseHolder.uploadChunkDao!!.findChunks(second.rowId).isEmpty())
        assertNotEquals(first.fileId, second.fileId)
        assertArrayEquals(bytes, server.fileBytes(second.fileId))
    }
}
