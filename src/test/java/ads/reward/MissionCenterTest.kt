package ads.reward

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.download.DeviceInfoHolder
import app.download.HomeBannerRepository
import app.download.UserGuideRepository
import app.webview.JsBridge
import app.webview.ResourceIdWithIcon
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.main.h5.MainH5Activity
import com.cloud.sophon.android.android.activities.mission.MissionCenterActivity
import com.cloud.sophon.android.android.models.enums.ToastIconType
import com.cloud.sophon.android.models.results.UserTasksResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** The task center: the user's tasks from the server, the Telegram task completed on it, the premium card's ad task on stand-in ads; the start-up task. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MissionCenterTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Launch.prepare(server)
        Launch.signUp(server, "mission@example.com")
    }

    @After fun stopServer() = server.stop()

    private fun serverTasks() = (runBlocking { HomeBannerRepository.getUserTasks() }.data as List<*>)
        .filterIsInstance<UserTasksResult>()

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test fun telegramTaskIsCompletedOnTheServerAndCreditedOnReturn() {
        val controller = Robolectric.buildActivity(MissionCenterActivity::class.java).setup()
        Launch.idle(2000)
        val center = controller.get()
        val list = center.viewModel.state.value.list
        assertEquals(serverTasks().map { it.taskType }, list.map { it.taskType })
        val telegram = list.single { it.taskType == 4 }
        assertFalse(telegram.isCompleted)

        center.viewModel.handleIntent(MissionItemClick(telegram))
        Launch.idle(2000)
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainH5Activity::class.java.name, open?.component?.className)
        controller.pause()
        val page = Launch.launch(open!!, 1000) as MainH5Activity
        // The page's script reports the Telegram group opened; the page completes the task on the server.
        val bridge = shadowOf(webView(page.window.decorView)!!).getJavascriptInterface("native") as JsBridge
        bridge.sendMessageToApp("OPEN_TELEGRAM", "groupUrl=https://t.me/example")
        Launch.idle(2000)
        assertTrue(serverTasks().single { it.taskType == 4 }.isCompleted)
        assertTrue(page.isFinishing)

        shadowOf(center).receiveResult(open, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        controller.resume()
        Launch.idle(2000)
        assertTrue(center.viewModel.state.value.list.single { it.taskType == 4 }.isCompleted)
    }

    @Config(qualifiers = "w411dp-h800dp")
    @Test fun unlockNowWithNoAdToShowEarnsNothing() {
        val controller = Robolectric.buildActivity(MissionCenterActivity::class.java).setup()
        Launch.idle(2000)
        val center = controller.get()
        // "Unlock now" is the premium card's button: it plays the ads of the type 3 task.
        val adTask = center.viewModel.state.value.list.single { it.taskType == 3 }
        val messages = mutableListOf<Any>()
        CoroutineScope(Dispatchers.Main).launch { center.viewModel.eventsFlow.collect { messages += it } }
        Launch.draw(center)
        Clicks.click(center, "Unlock now")
        Launch.idle(2000)
        assertTrue(messages.toString(), ResourceIdWithIcon(R.string.ad_loading_error, ToastIconType.WARNING) in messages)
        // The stand-in ad networks never fill: every config is tried, the spinner stops, and no reward is claimed.
        val state = center.viewModel.state.value
        assertFalse(state.isOperationLoading)
        assertEquals(-1, state.currentAdTaskType)
        assertEquals(adTask.completedCount, state.list.single { it.taskType == adTask.taskType }.completedCount)
        assertEquals(0, serverTasks().single { it.taskType == adTask.taskType }.completedCount)
    }

    @Test fun rulesSheetsButtonIsLabelledAndClosesTheSheet() {
        val controller = Robolectric.buildActivity(MissionCenterActivity::class.java).setup()
        Launch.idle(2000)
        val center = controller.get()
        Clicks.click(center, "Mission rules")
        assertTrue(Launch.screenTexts(center).toString(), "Activity rules" in Launch.screenTexts(center))
        // The sheet's one button reads the app's confirm label; it closes the sheet.
        Clicks.click(center, center.getString(R.string.dialog_confirm))
        Launch.idle(1000)
        assertFalse(Launch.screenTexts(center).toString(), "Activity rules" in Launch.screenTexts(center))
    }

    @Test fun startUpTaskSetsTheDeviceInfoAndStoresTheBusinessConfig() {
        // The signed-in start: the splash runs the start-up task before it opens the main screen.
        Launch.launch(Launch.intent(), 4000)
        assertEquals("1.0.26.1", DeviceInfoHolder.deviceInfo?.appVersion)
        // The business config's returning-user guide page, as the stand-in serves it.
        assertEquals(60L, UserGuideRepository.getUserGuide()?.countdownMinutes)
    }
}
