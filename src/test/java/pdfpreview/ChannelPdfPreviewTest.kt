package pdfpreview

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import app.channel2.ChannelRepository
import app.preview2.channelHolding
import app.preview2.openFromChannelPage
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.detail.preview.pdf.PreviewPDFChannelActivity
import com.cloud.sophon.android.android.models.enums.PreviewViewType
import com.cloud.sophon.android.models.requests.ChannelRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer

/**
 * The channel PDF preview as the channel folder page opens it: a .pdf drive file added to a channel is tapped
 * (OnItemClick -> LinkOpener.openPreviewChannel), PrepareFileChannelActivity downloads it (no local copy) and opens
 * PreviewPDFChannelActivity on the downloaded file.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChannelPdfPreviewTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        ShadowChoreographer.setPaused(true)
        server = StubServer.start()
        Launch.prepare(server)
    }

    @After fun stopServer() = server.stop()

    private lateinit var channel: ChannelListViewItem

    /** A fresh owner's channel holding the drive file [name]; its folder page taps the file's row. */
    private fun openFromChannel(name: String, bytes: ByteArray): Activity {
        Launch.signUp(server, "owner@example.com")
        channel = channelHolding("Papers", name, bytes)
        return openFromChannelPage(channel, name, 6000)
    }

    @Test fun channelPdfOpensAndShowsItsName() {
        val screen = openFromChannel("minutes.pdf", PDF.toByteArray())
        assertTrue(screen.javaClass.name, screen is PreviewPDFChannelActivity)
        val texts = Launch.screenTexts(screen)
        assertTrue(texts.toString(), texts.any { "minutes.pdf" in it })
    }

    /** A file that is no PDF: the load fails and the page shows the error view (no FINISH over it). */
    @Test fun brokenPdfShowsTheErrorView() {
        val screen = openFromChannel("broken.pdf", "not a pdf".toByteArray()) as PreviewPDFChannelActivity
        Launch.awaitUntil("load ended") { screen.viewModel.uiState.value.previewViewType != PreviewViewType.LOADING }
        assertEquals(PreviewViewType.ERROR, screen.viewModel.uiState.value.previewViewType)
        val texts = Launch.screenTexts(screen)
        assertTrue(texts.toString(), texts.any { "Tap screen retry" in it })
    }

    /** After the idle timer hid the controls and the title menu, a tap on the page brings both back. */
    @Test fun pageTapAfterAutoHideShowsTheTitleMenu() {
        val vm = (openFromChannel("minutes.pdf", PDF.toByteArray()) as PreviewPDFChannelActivity).viewModel
        Launch.awaitUntil("auto-hide", 10000) { !vm.uiState.value.isShowTitleMenu }
        vm.onPageItemClick()
        assertTrue(vm.uiState.value.isControlVisible && vm.uiState.value.isShowTitleMenu)
    }

    /** The owner's "more" -> Delete opens the confirm dialog, whose Delete removes the file from the channel. */
    @Test fun deleteFromThePreviewRemovesTheChannelFile() {
        val vm = (openFromChannel("minutes.pdf", PDF.toByteArray()) as PreviewPDFChannelActivity).viewModel
        vm.onTitleBarAction(mutableStateOf(vm.state.value))
        vm.closeSendDialog(vm.state.value.showDialogList.first { it.labelResId == R.string.operation_delete }, null)
        assertTrue(vm.state.value.isShowDeleteFileDialog)
        vm.deleteChannelFiles()
        Launch.awaitUntil("file gone from the channel", 5000) {
            runBlocking { ChannelRepository.listDirectoryWithStack(ChannelRequest(channelId = channel.id, dirParentId = "")) }
                .data!!.list.none { it.fileName == "minutes.pdf" }
        }
    }

    private companion object {
        const val PDF = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
            "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n" +
            "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 298 420] >> endobj\n" +
            "trailer << /Root 1 0 R >>\n%%EOF\n"
    }
}
