/*
 * Robolectric tests that open the channel folder page the way the channel detail flow does and
 * drive its view model against a StubServer started fresh for each test. Each test first builds a
 * channel through ChannelRepository: it signs up the owner, optionally adds a root folder and
 * applies channel settings. It then stores the channel id, the cached folder item and the page's
 * static channel item before launching the page. Each step is sent as a view-model intent or
 * direct call, and the result is polled from uiState until it appears.
 */
package app.channel.actions

import app.channel2.ChannelRepository
import app.download.DirectoryRepository
import app.files.SharedDataCache
import app.nav.base.CommonUtils as NavCommonUtils
import brinevan.CreateFolderConfirm
import brinevan.OnItemSelectedChange
import brinevan.RenameConfirm
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import com.cloud.sophon.android.models.results.ChannelResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** The channel folder page (BrineVanListChannelActivity on ChannelDirectoryViewModel), opened as the detail page opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChannelFolderPageTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        // Launch.prepare takes the fresh server, so it has to run after StubServer.start and
        // before any sign-up or launch.
        server = StubServer.start()
        Launch.prepare(server)
    }

    @After fun stopServer() = server.stop()

    /** Signs the owner up and creates a channel (the create dialog's request); [folder] made in its root. */
    private fun channel(folder: String? = null, change: ChannelRequest.() -> Unit = {}): ChannelListViewItem = runBlocking {
        Launch.signUp(server, "owner@example.com")
        val created = ChannelRepository.createGroup(ChannelRequest(channelName = "Films", channelAvatar = "", channelAvatarColor = "#F6D365,#FDA085"))
        val item = ChannelListViewItem.toListViewItem((created.data as ChannelResult).channel!!)
        // Only made when a name is given, and before the page opens, so the page's first listing
        // can already contain it.
        folder?.let { ChannelRepository.createGroupFolder(ChannelRequest(channelId = item.id, dirParentId = "", dirName = it)) }
        // Always sent, even when the lambda changes nothing; the lambda sets fields on a request
        // that carries only the id, for example requireMembershipToSave = 1 in the members-only
        // test.
        ChannelRepository.updateChannel(ChannelRequest(id = item.id).apply(change))
        item
    }

    /**
     * As DetailChannelEventHandler opens a folder of [channel]: the folder in SharedDataCache, the channel beside it,
     * and the channel id that app.util2.CommonUtils.startChannelDetail saved on the way to the detail page.
     */
    private fun openPage(channel: ChannelListViewItem): BrineVanListChannelActivity {
        NavCommonUtils.saveObject(RuntimeEnvironment.getApplication(), channel.id, "channelId")
        SharedDataCache.putData(DirectoryIntentItem(channelId = channel.id, stackId = null, fileName = "Films", directoryPath = "/", directoryId = ""), "extra_directory_intent_item")
        // Assigned before the launch; the member tests pass a copy with isOwner or
        // requireMembershipToSave changed, which is how the page is opened as a non-owner.
        BrineVanListChannelActivity.channelListItem = channel
        return Launch.launch(Launch.intent(BrineVanListChannelActivity::class.java.name), 2000) as BrineVanListChannelActivity
    }

    private fun names(page: BrineVanListChannelActivity) = page.viewModel.uiState.value.directoryItems.map { it.fileName }

    /**
     * first throws if no row has that name, so every caller waits for the name to be listed before
     * selecting it.
     */
    private fun select(page: BrineVanListChannelActivity, name: String) =
        page.viewModel.onIntent(OnItemSelectedChange(page.viewModel.uiState.value.directoryItems.first { it.fileName == name }, true))

    private fun driveRoot(): String = runBlocking {
        // Lists the drive root through DirectoryRepository and flattens the result with toString,
        // so a check matches the name anywhere in that text.
        DirectoryRepository.listDirectory(DirectoryListRequestDto(null, "", "/", ""), null).data.toString()
    }

    @Test fun createFolderShowsItInTheList() {
        val page = openPage(channel())
        page.viewModel.onIntent(CreateFolderConfirm("Docs"))
        Launch.awaitUntil("folder listed") { "Docs" in names(page) }
    }

    @Test fun renameSelectedFolder() {
        val page = openPage(channel(folder = "Docs"))
        Launch.awaitUntil("folder listed") { "Docs" in names(page) }
        select(page, "Docs")
        page.viewModel.onIntent(RenameConfirm("Papers"))
        // Comparing the whole list also proves that the old name is gone and that no second row
        // appeared.
        Launch.awaitUntil("folder renamed") { names(page) == listOf("Papers") }
    }

    @Test fun deleteSelectedFolder() {
        val page = openPage(channel(folder = "Docs"))
        Launch.awaitUntil("folder listed") { "Docs" in names(page) }
        select(page, "Docs")
        page.viewModel.deleteSelected()
        Launch.awaitUntil("folder deleted") { names(page).isEmpty() }
    }

    @Test fun memberSavesAFolderToTheDrive() {
        val channel = channel(folder = "Docs")
        runBlocking {
            // The second account signs up after the channel exists, so the join, the page and the
            // drive check all run after this sign-up.
            Launch.signUp(server, "guest@example.com")
            ChannelRepository.joinGroup(ChannelRequest(channelId = channel.id))
        }
        val page = openPage(channel.copy(isOwner = 0))
        Launch.awaitUntil("folder listed") { "Docs" in names(page) }
        select(page, "Docs")
        page.viewModel.save()
        Launch.awaitUntil("folder in the drive") { "Docs" in driveRoot() }
    }

    @Test fun membersOnlySaveStopsARegularUser() {
        val channel = channel(folder = "Docs") { requireMembershipToSave = 1 }
        runBlocking {
            Launch.signUp(server, "guest@example.com")
            ChannelRepository.joinGroup(ChannelRequest(channelId = channel.id))
        }
        // The flag is set both on the server's channel (through the lambda passed to channel) and
        // on the page's item, so both sides carry the members-only rule.
        val page = openPage(channel.copy(isOwner = 0, requireMembershipToSave = 1))
        Launch.awaitUntil("folder listed") { "Docs" in names(page) }
        select(page, "Docs")
        page.viewModel.save()
        // An absence gives nothing to poll for, so the test idles for a fixed time and then checks
        // that the folder never reached the drive.
        Launch.idle(2000)
        assertFalse(driveRoot().contains("Docs"))
    }
}
