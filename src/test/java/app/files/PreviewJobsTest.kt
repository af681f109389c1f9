package app.files

import android.app.Activity
import android.content.Intent
import app.download.Uploads
import app.upload.OnItemClick
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.preview.audio.PreviewAudioActivity
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer

/**
 * The previews as the transfer manager opens them: a file is uploaded through the queue, its row in the upload list is
 * tapped (UploadListViewModel -> LinkOpener.openPreview with the item in SharedDataCache) and the started preview
 * plays it from the stub's view URL with the Bearer header.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewJobsTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        // Frames only when the test advances the clock: the album art turns while audio plays, and Robolectric's
        // idle() in ActivityController.setup would otherwise run its self-advancing frames forever.
        ShadowChoreographer.setPaused(true)
        server = StubServer.start()
        Uploads.signedInOnline(server)
    }

    @After fun stopServer() = server.stop()

    /** Uploads [name], taps its row in the upload list and brings up the preview that the tap starts. */
    private fun openFromUploadList(name: String): Activity {
        val item = Uploads.upload(Uploads.localFile(name, wav()))
        val intent = Intent(RuntimeEnvironment.getApplication(), TransferManagerActivity::class.java)
            .putExtra("extra_login_intent_item", TransferIntentItem(TransferPageType.UPLOAD))
        val list = Launch.launch(intent, 1500) as TransferManagerActivity
        val row = list.browseViewModel.state.value.showList.flatMap { it.children }.first { it.fileId == item.fileId }
        list.browseViewModel.handleIntent(OnItemClick(row))
        repeat(20) { Uploads.idle() }
        val preview = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("no preview started")
        return Launch.launch(preview, 3000)
    }

    @Test fun audioOpensFromTheUploadList() {
        val screen = openFromUploadList("morning-song.wav")
        assertTrue(screen.javaClass.name, screen is PreviewAudioActivity)
        val texts = Launch.screenTexts(screen)
        assertTrue(texts.toString(), texts.any { "morning-song" in it })
    }

    @Test fun videoOpensFromTheUploadList() {
        val screen = openFromUploadList("holiday-clip.mp4")
        assertTrue(screen.javaClass.name, screen is PreviewVideoActivity)
        val texts = Launch.screenTexts(screen)
        assertTrue(texts.toString(), texts.any { "holiday-clip" in it })
    }

    /** A second of 8 kHz mono 16-bit silence as a WAV file (the video's title shows whether or not it decodes). */
    private fun wav(): ByteArray {
        val data = 16000
        val b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(data)
        return b.array()
    }
}
