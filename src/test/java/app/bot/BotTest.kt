/*
 * Drives the download bot's chat and its Telegram binding page against StubServer, each test
 * starting from a fresh server and a signed-up user. Tests mostly act through the view models,
 * with handleIntent or direct state copies, wait with Launch.idle or awaitUntil, and then read
 * uiState. One test changes the server's stored conversation by reflection. The add-menu test
 * clicks screen points given as fractions, which is why it fixes the screen size with @Config.
 */
package app.bot

import android.content.Intent
import android.content.pm.PackageInfo
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.bot.BotActivity
import com.cloud.sophon.android.android.activities.bot.tg.BotBindingTGActivity
import app.bot.binding.BotBindingIntent
import app.directory.uploadToDrive
import app.download.DirectoryRepository
import app.download.Uploads
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.models.requests.dto.GalteFenRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryListDto
import com.cloud.sophon.android.models.results.dto.ShareCreateResultDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** The download bot's chat and its Telegram binding page, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BotTest {
    private lateinit var server: StubServer

    /**
     * The server must be running before Launch.prepare and signUp, since both are given it.
     */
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
        // single() fails unless all the messages together hold exactly one task.
        val task = messages.flatMap { it.tasks }.single()
        assertEquals("https://example.com/video.mp4", task.url)
        assertEquals(DownloadStatus2.FAILED, task.status)
    }

    /** A message of type Detecting (code 3) reads "Detecting". */
    @Test fun detectingMessageReadsDetecting() {
        val chat = Launch.launch(Launch.intent(BotActivity::class.java.name), 3000) as BotActivity
        val vm = chat.viewModel as BotViewModel
        vm.handleIntent("hello")
        Launch.idle(2000)
        // Reads StubServer's private conversations map by reflection, and single() needs exactly
        // one conversation, the one that "hello" created. Editing the stored map changes what the
        // server returns on the next load.
        val conversation = (StubServer::class.java.getDeclaredField("conversations").apply { isAccessible = true }.get(server) as Map<*, *>).values.single()!!
        @Suppress("UNCHECKED_CAST")
        val stored = conversation.javaClass.getDeclaredField("messages").apply { isAccessible = true }.get(conversation) as List<MutableMap<String, Any>>
        stored.last()["messageType"] = MessageType.Detecting.code // the bot's reply
        // Reloads page 1 of the saved conversation so the edited messageType comes back from the
        // server.
        runBlocking { vm.loadMessages(vm.savedConversationId, 1, true) }
        assertEquals(R.string.detecting, vm.uiState.value.messages.single { it.messageType == MessageType.Detecting }.stringResourceId)
    }

    /** A further page loaded while the server holds more keeps paging on. */
    @Test fun olderPageLeavesMoreToLoad() {
        val chat = Launch.launch(Launch.intent(BotActivity::class.java.name), 3000) as BotActivity
        val vm = chat.viewModel as BotViewModel
        // The page size is set by copying the state before any message is sent, so later loads ask
        // for one item per page.
        vm.uiState.value = vm.uiState.value.copy(pageSize = 1)
        vm.handleIntent("one")
        Launch.idle(2000)
        vm.handleIntent("two")
        Launch.idle(2000)
        // Loads page 2 within this runBlocking scope. The assertions expect two messages in total
        // and hasMoreData still true.
        runBlocking { LoadMoreMessagesLambda(vm, 2)(this) }
        assertEquals(2, vm.uiState.value.messages.size)
        assertTrue(vm.uiState.value.hasMoreData)
    }

    /** The main screen's add menu: its tip opens the bot, and a share link on this server comes back saved into the drive. */
    @Test @Config(qualifiers = "w411dp-h800dp")
    fun addMenuTipOpensTheBotThatSavesASharedFileIntoTheDrive() {
        val app = RuntimeEnvironment.getApplication()
        // The owner uploads and shares one file, then saver signs up and becomes the current user.
        // The share is therefore saved by a different account from the one that made it.
        Launch.signUp(server, "owner@example.com")
        val fileId = uploadToDrive("clip.mp4", "clip-bytes".toByteArray())
        val item = GalteFenRequestDto.GalteFenRequestItemDto(fileId, "", false)
        val share = runBlocking { DirectoryRepository.createShare(GalteFenRequestDto(ShareExpirationType.PERMANENT, false, listOf(item))).data as ShareCreateResultDto }
        Launch.signUp(server, "saver@example.com")
        val main = Uploads.mainScreen()
        // Points are fractions of the screen's width and height: 2.5f / 5 is half the width. The
        // fixed 411x800 dp qualifier keeps them on the intended buttons.
        Clicks.clickAt(main, 2.5f / 5, 0.99f) // the centre "+"
        // Any of these three tips may be shown, so the test waits for one to appear and then
        // clicks whichever is on screen.
        val tips = listOf(R.string.quickly_save_content, R.string.social_link_downloader, R.string.download_multiple_files).map(app::getString)
        Launch.awaitUntil("the add menu's tip") { Launch.screenTexts(main).any { it in tips } }
        Clicks.click(main, Launch.screenTexts(main).first { it in tips })
        // Drains the started activities until BotActivity turns up, skipping any other activity
        // the main screen started.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == BotActivity::class.java.name }
        val chat = Launch.launch(opened, 3000) as BotActivity
        Clicks.type(chat, share.link)
        // 374/411 and 758/800 place the tap near the right edge at the bottom of the 411x800 dp
        // screen.
        Clicks.clickAt(chat, 374f / 411, 758f / 800) // send
        val tasks = { (chat.viewModel as BotViewModel).uiState.value.messages.flatMap { it.tasks } }
        Launch.awaitUntil("the bot's task") { tasks().isNotEmpty() }
        assertEquals(DownloadStatus2.COMPLETED, tasks().single().status)
        // The saver's root listing must hold exactly the shared file, under its original name.
        val mine = runBlocking { (DirectoryRepository.listDirectory(null, null).data as DirectoryListDto).list.map { it.fileName } }
        assertEquals(listOf("clip.mp4"), mine)
    }

    @Test fun bindingPageListsTheBindingAndOpensTheBotInTheClient() {
        // The binding is stored on the server before the page opens, so the page's first load
        // lists it.
        server.bindThirdPlatform("bot@example.com", "tg", "tg_user_1")
        val app = RuntimeEnvironment.getApplication()
        // With the Telegram package installed, the page's bind intent is expected to target it,
        // which the package assertion checks.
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
        // The link must be a t.me address whose start parameter begins with bindapp_.
        assertTrue(open.data.toString(), open.data.toString().startsWith("https://t.me/") && "start=bindapp_" in open.data.toString())
    }
}
