package app.preview2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import androidx.media3.common.Player
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.channel.detail.preview.audio.PreviewAudioChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer

/**
 * The channel previews as the channel folder page opens them: a drive file is added to a channel, its row is tapped
 * (ChannelDirectoryViewModel OnItemClick -> NavigateToPreview -> LinkOpener.openPreviewChannel) and the started
 * channel preview is brought up.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChannelPreviewTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        // Frames only as the test advances the clock (the audio page's album art turns while it plays).
        ShadowChoreographer.setPaused(true)
        server = StubServer.start()
        Launch.prepare(server)
    }

    @After fun stopServer() = server.stop()

    /** A channel of a fresh owner holding the drive file [name]; its folder page taps the file's row. */
    private fun openFromChannel(name: String, bytes: ByteArray = wav()): Activity {
        Launch.signUp(server, "owner@example.com")
        return openFromChannelPage(channelHolding("Films", name, bytes), name, 3000)
    }

    @Test fun channelVideoOpensAndShowsItsName() {
        val screen = openFromChannel("holiday-clip.mp4")
        assertTrue(screen.javaClass.name, screen is PreviewVideoChannelActivity)
        val texts = Launch.screenTexts(screen)
        assertTrue(texts.toString(), "holiday-clip.mp4" in texts)
    }

    @Test fun channelPictureShowsItsName() {
        val screen = openFromChannel("beach-photo.png", png())
        assertTrue(screen.javaClass.name, screen is PreviewVideoChannelActivity)
        val texts = Launch.screenTexts(screen)
        assertTrue(texts.toString(), "beach-photo.png" in texts)
    }

    @Test fun channelAudioPlays() {
        val screen = openFromChannel("morning-song.wav") as PreviewAudioChannelActivity
        Launch.awaitUntil("audio ready") { screen.exoPlayer.playbackState == Player.STATE_READY || screen.exoPlayer.playbackState == Player.STATE_ENDED }
        assertTrue(screen.exoPlayer.duration > 0)
        val texts = Launch.screenTexts(screen)
        assertTrue(texts.toString(), texts.any { "morning-song" in it })
    }

    private fun png(): ByteArray {
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** A second of 8 kHz mono 16-bit silence as a WAV file. */
    private fun wav(): ByteArray {
        val data = 16000
        val b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(data)
        return b.array()
    }
}
