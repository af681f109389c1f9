package app.bot

import android.content.Intent
import android.content.pm.PackageInfo
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.bot.BotActivity
import com.cloud.sophon.android.android.activities.bot.tg.BotBindingTGActivity
import app.bot.binding.BotBindingIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** The download bot's chat and its Telegram binding page, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BotTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Launch.prepare(server)
        Launch.signUp(server, "bot@example.com")
    }

    @After fun stopServer() = server.stop()

    @Test fun linkSentToTheBotComesBackAsATask() {
        val chat = Launch.launch(Launch.intent(BotActivity::class.java.name), 3000) as BotActivity
        val vm = chat.viewModel as BotViewModel
        assertEquals("bot-download", vm.uiState.value.botInfo?.id)
        // The stub bot can only save links to its own files; an outside link comes back as a failed task.
        vm.handleIntent("save this https://example.com/video.mp4 please")
        Launch.idle(2000)
        val messages = vm.uiState.value.messages
        assertTrue(messages.toString(), messages.any { it.isMe })
        val task = messages.flatMap { it.tasks }.single()
        assertEquals("https://example.com/video.mp4", task.url)
        assertEquals(DownloadStatus2.FAILED, task.status)
    }

    @Test fun bindingPageListsTheBindingAndOpensTheBotInTheClient() {
        server.bindThirdPlatform("bot@example.com", "tg", "tg_user_1")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "org.telegram.messenger" })
        val page = Launch.launch(Launch.intent(BotBindingTGActivity::class.java.name), 3000) as BotBindingTGActivity
        val state = page.viewModel.state.value
        assertTrue(state.bindTG)
        assertEquals(listOf("tg_user_1"), state.bindTGDataList.map { it.userName })
        Launch.awaitUntil("the binding's row") { Launch.screenTexts(page).any { "tg_user_1" in it } }

        page.viewModel.handleIntent(BotBindingIntent.BindTriggerEvent)
        Launch.idle(2000)
        val open: Intent = shadowOf(app).nextStartedActivity ?: error("nothing opened")
        assertEquals("org.telegram.messenger", open.`package`)
        assertTrue(open.data.toString(), open.data.toString().startsWith("https://t.me/") && "start=bindapp_" in open.data.toString())
    }
}
