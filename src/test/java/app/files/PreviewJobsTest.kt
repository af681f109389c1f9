package app.files

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.channel.preview.NetworkCallbackAdapter
import app.channel2.ChannelRepository
import app.directory.uploadToDrive
import app.download.Uploads
import app.nav.base.CommonUtils as NavCommonUtils
import brinevan.OnItemClick as ChannelItemClick
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.preview.audio.PreviewAudioChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.preview.file.PreviewFileChannelActivity
import com.cloud.sophon.android.android.activities.preview.audio.PreviewAudioActivity
import com.cloud.sophon.android.android.activities.preview.file.PreviewFileActivity
import com.cloud.sophon.android.android.activities.preview.pic.PreviewPicActivity
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.requests.ChannelFile
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.results.ChannelResult
import java.io.ByteArrayOutputStream
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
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
    private fun openFromUploadList(name: String, bytes: ByteArray = wav()): Activity =
        Uploads.openFromUploadList(Uploads.localFile(name, bytes))

    @Test fun audioOpensFromTheUploadList() {
        val screen = openFromUploadList("morning-song.wav")
        assertTrue(screen.javaClass.name, screen is PreviewAudioActivity)
        val texts = Launch.screenTexts(screen)
        assertTrue(texts.toString(), texts.any { "morning-song" in it })
        // The playlist row: the name, then the item's own duration (the upload list's items carry none).
        assertEquals(texts.toString(), "00:00", texts[texts.lastIndexOf("morning-song.wav") + 1])
    }

    @Test fun videoOpensFromTheUploadList() {
        val screen = openFromUploadList("holiday-clip.mp4")
        assertTrue(screen.javaClass.name, screen is PreviewVideoActivity)
        val texts = Launch.screenTexts(screen)
        assertTrue(texts.toString(), texts.any { "holiday-clip" in it })
        // The phone turned left side up: full screen will take reverse landscape.
        (screen as PreviewVideoActivity).orientationListener!!.onOrientationChanged(90)
        assertTrue(screen.viewModel.state.value.isReverseLandscape)
    }

    @Test fun pictureShowsItsTitleBarAfterATap() {
        val screen = openFromUploadList("beach-photo.png", png()) as PreviewPicActivity
        assertFalse("beach-photo.png" in Launch.screenTexts(screen))
        // A tap in the middle of the picture; with the paused Choreographer the title bar comes on the frames idle runs.
        val view = screen.window.decorView
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, view.width / 2f, view.height / 2f, 0))
        }
        Launch.idle(1000)
        val texts = Launch.screenTexts(screen)
        assertTrue(texts.toString(), "beach-photo.png" in texts)
    }

    @Test fun pictureOpensAtTheTappedOne() {
        val pictures = listOf("first.png", "second.png").map {
            PreviewListItem.fromDirectoryListViewItem(DirectoryListViewItem.createTestItem().copy(fileName = it, fileExtensionType = FileExtensionType.IMAGE))
        }
        SharedDataCache.putData(PreviewListIntentItem(initIndex = 1, fileExtensionType = FileExtensionType.IMAGE, previewList = pictures), "extra_preview_intent_item")
        val screen = Launch.launch(Launch.intent(PreviewPicActivity::class.java.name), 1000) as PreviewPicActivity
        assertEquals("second.png", screen.viewModel.model.value.currentItem?.fileName)
    }

    /** Opened and closed (or rotated), an audio preview leaves no default-network callback registered behind it. */
    @Test fun audioPreviewsUnregisterTheirNetworkCallback() {
        val cm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        for (page in listOf(PreviewAudioActivity::class.java, PreviewAudioChannelActivity::class.java)) {
            SharedDataCache.putData(PreviewListIntentItem(initIndex = 0, fileExtensionType = FileExtensionType.AUDIO,
                previewList = listOf(PreviewListItem.fromDirectoryListViewItem(DirectoryListViewItem.createTestItem()))), "extra_preview_intent_item")
            Robolectric.buildActivity(page).setup().pause().stop().destroy()
            assertEquals(page.name, emptyList<Any>(), cm.networkCallbacks.filterIsInstance<NetworkCallbackAdapter>())
        }
    }

    /** Rotated, the channel audio preview's top-bar back icon still closes the screen. */
    @Test fun channelAudioPreviewClosesFromItsTopBarAfterRotation() {
        SharedDataCache.putData(PreviewListIntentItem(initIndex = 0, fileExtensionType = FileExtensionType.AUDIO,
            previewList = listOf(PreviewListItem.fromDirectoryListViewItem(DirectoryListViewItem.createTestItem()))), "extra_preview_intent_item")
        // Rotated as Android does it (ActivityController.recreate draws no window here): the new instance gets the view models.
        val first = Robolectric.buildActivity(PreviewAudioChannelActivity::class.java).setup()
        ReflectionHelpers.setField(first.get(), "mChangingConfigurations", true)
        val saved = android.os.Bundle()
        first.pause().stop().saveInstanceState(saved)
        val kept = ReflectionHelpers.callInstanceMethod<Any>(first.get(), "retainNonConfigurationInstances")
        first.destroy()
        val second = Robolectric.buildActivity(PreviewAudioChannelActivity::class.java)
        ReflectionHelpers.setField(second.get(), "mLastNonConfigurationInstances", kept)
        val rotated = second.create(saved).start().resume().get()
        // What the top bar's right-hand back icon runs (PreviewAudioChannelContent).
        rotated.viewModel.previewUiState.value.activity?.finish()
        assertTrue(rotated.isFinishing)
    }

    @Test fun officeFileOpensInTheWebView() {
        val screen = openFromUploadList("budget.xlsx", "sheet".toByteArray()) as PreviewFileActivity
        val url = webViewUrl(screen)
        assertTrue(url, url!!.startsWith(server.baseUrl + "/doc-view?id=" + screen.viewModel.state.value.currentItem!!.fileId))
        assertTrue(URL(url).readText().contains("budget.xlsx"))
    }

    @Test fun channelFileOpensInTheWebView() {
        val channel = runBlocking {
            val created = ChannelRepository.createGroup(ChannelRequest(channelName = "Papers", channelAvatar = "", channelAvatarColor = "#F6D365,#FDA085"))
            ChannelListViewItem.toListViewItem((created.data as ChannelResult).channel!!)
        }
        val id = uploadToDrive("notes.docx", "words".toByteArray())
        runBlocking {
            ChannelRepository.uploadGroupToCloud(ChannelRequest(channelId = channel.id, channelDirectoryId = "",
                files = mutableListOf(ChannelFile(5, "notes.docx", id, FileExtensionType.WORD))))
        }
        NavCommonUtils.saveObject(RuntimeEnvironment.getApplication(), channel.id, "channelId")
        SharedDataCache.putData(DirectoryIntentItem(channelId = channel.id, stackId = null, fileName = "Papers", directoryPath = "/", directoryId = ""), "extra_directory_intent_item")
        BrineVanListChannelActivity.channelListItem = channel
        val page = Launch.launch(Launch.intent(BrineVanListChannelActivity::class.java.name), 2000) as BrineVanListChannelActivity
        Launch.awaitUntil("file listed") { page.viewModel.uiState.value.directoryItems.any { it.fileName == "notes.docx" } }
        page.viewModel.onIntent(ChannelItemClick(page.viewModel.uiState.value.directoryItems.first { it.fileName == "notes.docx" }))
        Launch.idle(500)
        val screen = Launch.launch(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("no preview started"), 3000)
        assertTrue(screen.javaClass.name, screen is PreviewFileChannelActivity)
        assertTrue(URL(webViewUrl(screen)!!).readText().contains("notes.docx"))
    }

    @Test fun officePreviewKeepsItsTaskWhenRotated() = assertKeepsItsTaskWhenRotated(PreviewFileActivity::class.java, FileExtensionType.EXCEL)

    @Test fun channelFilePreviewKeepsItsTaskWhenRotated() = assertKeepsItsTaskWhenRotated(PreviewFileChannelActivity::class.java, FileExtensionType.WORD)

    private fun assertKeepsItsTaskWhenRotated(page: Class<out Activity>, type: FileExtensionType) {
        SharedDataCache.putData(PreviewListIntentItem(initIndex = 0, fileExtensionType = type,
            previewList = listOf(PreviewListItem.fromDirectoryListViewItem(DirectoryListViewItem.createTestItem()))), "extra_preview_intent_item")
        val controller = Robolectric.buildActivity(page).setup()
        val rotated = controller.get()
        // Destroyed for a rotation, as Android does it (ActivityController.recreate draws no window here).
        ReflectionHelpers.setField(rotated, "mChangingConfigurations", true)
        controller.pause().stop().destroy()
        // The instance that rotation replaces does not end the task (finishAndRemoveTask marks it finishing).
        assertFalse(rotated.isFinishing)
    }

    private fun webViewUrl(screen: Activity): String? {
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(screen.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
    }

    private fun png(): ByteArray {
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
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
