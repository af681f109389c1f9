package com.cloud.sophon.android.android.activities.channel

import android.app.Activity
import app.channel.ChannelTalk
import app.channel.CreateEvent
import app.channel.ShowCreateChannel
import app.channel.UpdateBrowserCurrentKey
import app.channel.join.SubmitPassword
import app.channel.join.UpdateInputPasswordValues
import app.channel.members.DeleteAccountAction
import app.channel.members.OnItemSelectedChange
import app.channel.resetnickname.SubmitNickname
import app.channel.resetnickname.UpdateNicknameAction
import app.channel.settings.PrivateLink
import app.api.CloudApiClient
import app.api.LazyServices
import app.channel2.ChannelRepository
import app.search2.OnTopSelectAllClick
import app.download.AuthRepository
import app.download.DirectoryRepository
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.save.SaveActivity
import app.util2.CommonUtils
import app.util.AppUtils
import app.nav.base.CommonUtils as NavCommonUtils
import app.channel.create.SubmitPasswordAction
import app.directory.uploadToDrive
import app.download.Uploads
import com.cloud.sophon.android.android.activities.channel.create.ChannelCreateActivity
import com.cloud.sophon.android.android.activities.channel.detail.search.SearchChannelActivity
import com.cloud.sophon.android.models.requests.ChannelFile
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.detail.DetailChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.setting.resetnickname.ResetChannelNameActivity
import app.channel.detail.DeleteChannelFiles
import app.channel.detail.OnItemSelectedFilesChange
import app.channel.detail.OnItemSelectedChange as PickFile
import app.channel.detail.UpdateOperationAddDialogVisible
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.detail.setting.ChannelSettingActivity
import com.cloud.sophon.android.android.activities.channel.detail.setting.manbers.ChannelMembersActivity
import com.cloud.sophon.android.android.activities.channel.join.ChannelJoinActivity
import com.cloud.sophon.android.android.activities.channel.recommend.RecommendActivity
import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.dto.UserPasswordLoginDto
import com.cloud.sophon.android.models.results.ChannelResult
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
import stubserver.StubServer

/**
 * The home screen's channel row, and the channel list, detail, join, settings, members, search and edit screens,
 * started as their callers start them, on the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChannelJobsTest {
    private lateinit var server: StubServer

    /**
     * prepare must follow start: it saves and applies server.baseUrl as all four of the app's
     * hosts, creates the manifest's providers, gives the active network Wi-Fi capabilities and
     * restarts Compose's dispatcher if it is stuck.
     */
    @Before fun startServer() {
        server = StubServer.start()
        Launch.prepare(server)
    }

    /**
     * JUnit runs this even when the test failed, so no server outlives its test.
     */
    @After fun stopServer() = server.stop()

    /** Signs [owner] up and creates a channel as the create dialog's request does; [password] set as the settings do. */
    private fun ownChannel(owner: String, password: String? = null): ChannelListViewItem = runBlocking {
        // Launch.signUp leaves the owner signed in, so the create request below goes out as the
        // owner.
        Launch.signUp(server, owner)
        // The name "Films" is what later tests look for among screen texts and list rows.
        val created = ChannelRepository.createGroup(
            ChannelRequest(channelName = "Films", channelAvatar = "", channelAvatarColor = "#F6D365,#FDA085", channelDescription = "")
        )
        // A response without a ChannelResult fails the cast, and one without a channel fails the
        // !!, so a broken create stops the test here rather than later.
        val item = ChannelListViewItem.toListViewItem((created.data as ChannelResult).channel!!)
        // Only a non-null password causes this second request; the returned item was built before
        // it, so its fields do not reflect the password.
        password?.let { ChannelRepository.updateChannel(ChannelRequest(id = item.id, password = it)) }
        item
    }

    /**
     * Leaves [email] signed in after joining, so a test that next acts as the owner must call
     * signIn first.
     */
    private fun joinAs(email: String, channel: ChannelListViewItem) = runBlocking {
        Launch.signUp(server, email)
        ChannelRepository.joinGroup(ChannelRequest(channelId = channel.id))
    }

    private fun signIn(email: String) = runBlocking {
        // "start-pass-1" is Launch.signUp's default password, so this works only for accounts made
        // with that default; a failed login throws from check.
        val result = AuthRepository.loginWithPassword(UserPasswordLoginDto(email, "start-pass-1"))
        check(result.code == ResponseCode.SUCCESS.code) { "sign-in failed: $result" }
    }

    /**
     * Resolves resources through the app, so the expected texts match what the screens show.
     */
    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** The activity that the last tap started, brought up as Android does. */
    private fun started(millis: Long = 2000): Activity =
        Launch.launch(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("nothing started"), millis)

    /**
     * Runs as whoever is signed in, so isInChannel answers for that user; tests that may get no
     * channel back cast to ChannelResult? instead.
     */
    private fun info(channel: ChannelListViewItem) =
        runBlocking { ChannelRepository.fetchChannelInfo(ChannelRequest(id = channel.id)) }

    /** The screen that [open] starts from the channel list, brought up as Android does. */
    private fun openFromChannelList(open: (Activity) -> Unit): Activity {
        // 1000 ms lets the list's first load settle before [open] acts on it.
        val list = Launch.launch(Launch.intent(ChannelActivity::class.java.name), 1000)
        open(list)
        // Takes the intent that [open] caused; Launch.launch then follows any further starts for
        // 2000 ms, so the returned activity is the one on top, not necessarily the one [open]
        // started.
        return Launch.launch(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity, 2000)
    }

    @Test fun createChannelFromTheListAddsItToTheList() {
        Launch.signUp(server, "maker@example.com")
        // The explicit intent skips the splash screen, so the list comes up directly with the
        // account just signed up.
        val list = Launch.launch(Launch.intent(ChannelActivity::class.java.name), 1000) as ChannelActivity
        // With no channel the page shows its empty view; the list takes its place once there is one.
        val empty = text(R.string.generate_a_shareable_link)
        assertTrue(empty in Launch.screenTexts(list))
        // The name is set first and CreateEvent then submits it; creating the channel reads the
        // name from this state.
        list.viewModel.handleIntent(UpdateBrowserCurrentKey("Holiday films"))
        list.viewModel.handleIntent(CreateEvent)
        Launch.awaitUntil("new channel listed") { list.viewModel.state.value.channelList.any { it.channelName == "Holiday films" } }
        // The create flag must be cleared once the new channel is listed.
        assertFalse(list.viewModel.state.value.isCreateChannel)
        // Screen texts are read again at each step, because the empty view leaves only after a
        // recomposition that idle's layout step lets happen.
        Launch.awaitUntil("the empty view gone") { empty !in Launch.screenTexts(list) }
    }

    @Test fun moreMenuOfAChannelWithoutALinkOpens() {
        val channel = ownChannel("owner@example.com")
        val list = Launch.launch(Launch.intent(ChannelActivity::class.java.name), 1000) as ChannelActivity
        // As the row's more button sends it, for a channel that has no link.
        list.viewModel.handleIntent(ChannelTalk(channel.copy(channelUrl = null)))
        Launch.awaitUntil("menu shown") { text(R.string.channel_pin) in Launch.screenTexts(list) }
        assertEquals("", list.viewModel.state.value.linkShow)
    }

    @Test fun detailPageOpenedWithoutAChannelStopsLoading() {
        Launch.signUp(server, "owner@example.com")
        // No channel extra and no channel id saved on the way.
        val page = Launch.launch(Launch.intent(DetailChannelActivity::class.java.name), 1000) as DetailChannelActivity
        // With nothing to load, the page must not be left in its loading state once launch's 1000
        // ms have passed.
        assertFalse(page.viewModel.uiState.value.isLoading)
    }

    @Test fun channelRenamedFromItsPageShowsItsNewNameOnItsPageAndInTheListOnTheWayBack() {
        val films = ownChannel("maker@example.com")
        // Built directly, not through Launch.launch, so the test keeps the controller to pause and
        // resume the list; Launch.launch would follow the detail page on its own.
        val list = Robolectric.buildActivity(ChannelActivity::class.java, Launch.intent(ChannelActivity::class.java.name)).setup()
        Launch.idle(1000)
        val model = list.get().viewModel
        // Renamed as the settings' name page saves it, while the channel's page is open; then back to the page and the list.
        fun renameOnItsPage(id: String?, name: String) {
            // Creating a channel and tapping a row both start the detail page; this takes that
            // start off the queue.
            val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(DetailChannelActivity::class.java.name, opened?.component?.className)
            val page = Robolectric.buildActivity(DetailChannelActivity::class.java, opened).setup()
            Launch.idle(1000)
            // The rename goes through the repository while the page is open, as a save from the
            // settings' name page would.
            runBlocking { ChannelRepository.updateChannel(ChannelRequest(id = id, channelName = name)) }
            // Pausing, stopping, restarting and resuming is what coming back to the page does; the
            // new name shows only if the page reloads then.
            page.pause().stop().restart().resume()
            // A text containing the name is enough, e.g. "Harbor Club Two" inside a longer line,
            // while the old text "Harbor Club" does not contain it.
            Launch.awaitUntil("its page shows $name") { Launch.screenTexts(page.get()).any { name in it } }
            page.pause().stop().destroy()
            // The list is brought back the same way after the page is destroyed, as a back press
            // would do.
            list.pause().stop().restart().resume()
            // Matching both id and name means the old entry with the same id does not pass.
            Launch.awaitUntil("the list shows $name") { model.state.value.channelList.any { it.id == id && it.channelName == name } }
        }
        // A channel just created from the list, then a channel opened from its row.
        model.handleIntent(UpdateBrowserCurrentKey("Harbor Club"))
        model.handleIntent(CreateEvent)
        Launch.awaitUntil("new channel listed") { model.state.value.channelList.any { it.channelName == "Harbor Club" } }
        // The exact match picks the just-created channel, not "Films".
        renameOnItsPage(model.state.value.channelList.first { it.channelName == "Harbor Club" }.id, "Harbor Club Two")
        // A tap on the "Films" row starts that channel's detail page, which renameOnItsPage then
        // picks up.
        Clicks.click(list.get(), "Films")
        renameOnItsPage(films.id, "Series")
    }

    @Test fun joinByLinkTakesTheChannelPassword() {
        val channel = ownChannel("owner@example.com", password = "pw-7")
        // The guest's sign-up leaves the guest signed in, so the join and the info checks run as
        // the guest.
        Launch.signUp(server, "guest@example.com")
        val join = openFromChannelList { CommonUtils.startJoinChannel(it, channel) } as ChannelJoinActivity

        join.viewModel.handleIntent(UpdateInputPasswordValues("wrong"))
        join.viewModel.handleIntent(SubmitPassword("wrong"))
        // The wrong password is answered once loading ends; the page must still be open and the
        // guest still outside.
        Launch.awaitUntil("wrong password answered") { !join.viewModel.state.value.isLoading }
        assertFalse("a wrong password keeps the join page", join.isFinishing)
        assertEquals(false, (info(channel).data as ChannelResult?)?.channel?.isInChannel)

        join.viewModel.handleIntent(UpdateInputPasswordValues("pw-7"))
        join.viewModel.handleIntent(SubmitPassword("pw-7"))
        // A right password finishes the join page, and only then is the guest a member.
        Launch.awaitUntil("join page closes") { join.isFinishing }
        assertEquals(true, (info(channel).data as ChannelResult).channel?.isInChannel)
    }

    @Test fun settingsShowTheChannelAndSaveThePrivateSwitch() {
        val channel = ownChannel("owner@example.com")
        val settings = openFromChannelList { CommonUtils.openChannelSettings(it, channel) } as ChannelSettingActivity
        // Read right after launch's 2000 ms, so the settings must show the name and the code
        // without a further wait.
        val texts = Launch.screenTexts(settings)
        // The code is searched for inside a text, since it may be shown beside a label.
        assertTrue(texts.toString(), "Films" in texts && texts.any { channel.channelCode!! in it })

        // isCheck = true is the switch turned on; the channel is then expected to come back with
        // isPublic == 0.
        settings.viewModel.handleIntent(PrivateLink().apply { isCheck = true })
        Launch.awaitUntil("channel made private") { (info(channel).data as ChannelResult).channel?.isPublic == 0 }
    }

    @Test fun leavingFromSettingsKeepsTheChannelForItsOwner() {
        val channel = ownChannel("owner@example.com")
        joinAs("guest@example.com", channel)
        // isOwner = 0 makes the page show the member's rows, including the exit row.
        val settings = openFromChannelList { CommonUtils.openChannelSettings(it, channel.copy(isOwner = 0)) }
        // The exit row opens its dialog, whose confirm button leaves.
        Clicks.click(settings, text(R.string.dialog_exit))
        Launch.awaitUntil("exit dialog shown") { text(R.string.exit_this_channel) in Launch.screenTexts(settings) }
        // The same label is tapped again, now for the open dialog's confirm button.
        Clicks.click(settings, text(R.string.dialog_exit))
        // info runs as the guest here, who should no longer be in the channel.
        Launch.awaitUntil("guest left") { (info(channel).data as ChannelResult?)?.channel?.isInChannel == false }
        signIn("owner@example.com")
        // The owner alone remains, so the member count reads "1".
        assertEquals("1", (info(channel).data as ChannelResult).channel?.members)
    }

    @Test fun ownerListsAndRemovesMembers() {
        val channel = ownChannel("owner@example.com")
        joinAs("guest@example.com", channel)
        // joinAs left the guest signed in; only the owner may list and remove members.
        signIn("owner@example.com")
        // As the settings page's members row starts it (ActivityLaunchAction).
        val members = openFromChannelList {
            it.startActivity(android.content.Intent(it, ChannelMembersActivity::class.java).putExtra("extra_login_intent_item", channel))
        } as ChannelMembersActivity
        // Two members: the owner and the guest.
        Launch.awaitUntil("two members listed") { members.viewModel.state.value.memberItems.size == 2 }

        // The guest's row is found by the id the server gave the guest's account.
        val guest = members.viewModel.state.value.memberItems.first { it.id == server.userId("guest@example.com") }
        members.viewModel.handleIntent(OnItemSelectedChange(guest, true))
        // The screen's own load-more runs when its list has been shown; removing waits for it, as a user does.
        Launch.awaitUntil("list settled") { members.viewModel.state.value.pageIndex == 2 && !members.viewModel.state.value.isLoadingMore }
        members.viewModel.handleIntent(DeleteAccountAction())
        Launch.awaitUntil("guest removed") { members.viewModel.state.value.memberItems.size == 1 }
        assertEquals("1", (info(channel).data as ChannelResult).channel?.members)
    }

    /** The channel id saved as app.util2.CommonUtils.startChannelDetail saves it on the way to the detail page. */
    private fun openedChannel(channel: ChannelListViewItem) =
        NavCommonUtils.saveObject(RuntimeEnvironment.getApplication(), channel.id, "channelId")

    /** Puts [name] into the signed-in user's drive and adds it to [channel], as the channel's cloud import does. */
    private fun addDriveFile(channel: ChannelListViewItem, name: String, text: String, type: FileExtensionType) = runBlocking {
        // The file goes into the signed-in user's drive first; its returned id is what the channel
        // entry points to.
        val id = uploadToDrive(name, text.toByteArray())
        ChannelRepository.uploadGroupToCloud(ChannelRequest(channelId = channel.id, channelDirectoryId = "",
            files = mutableListOf(ChannelFile(5, name, id, type))))
    }

    @Test fun searchInTheChannelFindsAFileByNameAndKeepsTheWord() {
        val channel = ownChannel("owner@example.com")
        addDriveFile(channel, "holiday.mp4", "frames", FileExtensionType.VIDEO)
        // openSearchChannel gets null for its channel, so the search page reads the channel from
        // this saved id.
        openedChannel(channel)
        // As the folder page's search button starts it (ChannelFlowObserver: BrineVanListChannelActivity.channelListItem, null here).
        val search = openFromChannelList { AppUtils.openSearchChannel(it, null) } as SearchChannelActivity
        search.viewModel.updateSearchText("holiday")
        search.viewModel.submitSearch()
        Launch.awaitUntil("file found") { search.viewModel.state.value.directoryItems.any { it.fileName == "holiday.mp4" } }
        // A tap on the result: the page carries out the view model's navigation while it is started.
        search.viewModel.onItemClick(search.viewModel.state.value.directoryItems.first { it.fileName == "holiday.mp4" })
        Launch.awaitUntil("preview opened") {
            // Peeking leaves the recorded start in the queue, so this only checks that a preview
            // screen was started.
            shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className?.contains(".preview.") == true
        }
        // The search page opened again lists the word in its history.
        val again = openFromChannelList { AppUtils.openSearchChannel(it, null) } as SearchChannelActivity
        Launch.awaitUntil("word in the history") { again.viewModel.state.value.searchHistory.any { it.history == "holiday" } }
    }

    @Test fun channelSearchFieldTakesTheFocusAndTheKeyboardOnOpening() {
        openedChannel(ownChannel("owner@example.com"))
        val search = openFromChannelList { AppUtils.openSearchChannel(it, null) }
        // After launch's 2000 ms, the focused view must be a text editor, or the keyboard would
        // have nowhere to type.
        assertTrue("the keyboard has no text field to type into", search.window.decorView.findFocus().onCheckIsTextEditor())
    }

    @Test fun selectAllInTheChannelSearchSelectsEveryResult() {
        val channel = ownChannel("owner@example.com")
        addDriveFile(channel, "holiday.mp4", "frames", FileExtensionType.VIDEO)
        addDriveFile(channel, "holiday-2.mp4", "more frames", FileExtensionType.VIDEO)
        openedChannel(channel)
        val search = openFromChannelList { AppUtils.openSearchChannel(it, null) } as SearchChannelActivity
        search.viewModel.updateSearchText("holiday")
        search.viewModel.submitSearch()
        // Both uploads match "holiday", so the search must list two items before select-all runs.
        Launch.awaitUntil("files found") { search.viewModel.state.value.directoryItems.size == 2 }
        search.viewModel.handleSearchIntent(OnTopSelectAllClick())
        // Sorted so the order of selection does not matter: "holiday-2.mp4" comes first because
        // '-' sorts before '.'.
        assertEquals(listOf("holiday-2.mp4", "holiday.mp4"), search.viewModel.state.value.selectDirectoryItems.map { it.fileName }.sorted())
    }

    @Test fun channelNameIsChangedOnItsEditPage() {
        val channel = ownChannel("owner@example.com")
        openedChannel(channel)
        // As the joined channel's detail page starts it: no extra, the channel read from the saved id.
        val edit = openFromChannelList { it.startActivity(android.content.Intent(it, ChannelCreateActivity::class.java)) } as ChannelCreateActivity
        // Takes the ChannelEditViewModel from the activity's ViewModelStore by its class, the
        // store the screen's own model lives in.
        val model = androidx.lifecycle.ViewModelProvider(edit)[app.channel.create.ChannelEditViewModel::class.java]
        Launch.awaitUntil("channel loaded") { model.uiState.value.channelListViewItem?.channelName == "Films" }
        // SubmitPasswordAction carries the new name here; the rename is then read back from the
        // server.
        model.handleIntent(SubmitPasswordAction("Series"))
        Launch.awaitUntil("channel renamed") { (info(channel).data as ChannelResult).channel?.channelName == "Series" }
    }

    @Test fun homeChannelRowOpensTheChannelList() {
        Launch.signUp(server, "home@example.com")
        val main = Uploads.mainScreen()
        Launch.awaitUntil("channel row shown") { text(R.string.hot_resources) in Launch.screenTexts(main) }
        Clicks.click(main, text(R.string.hot_resources))
        // A 500 ms launch is enough to check which activity the tap started.
        assertTrue(started(500) is ChannelActivity)
    }

    @Test fun sharedListRecommendsAChannelThatItsRecommendPageSubscribesTo() {
        // The password makes Subscribe go through the join page, where it is typed.
        val channel = ownChannel("owner@example.com", password = "pw-3")
        Launch.signUp(server, "reader@example.com")
        // The reader, signed in last, sees the owner's channel recommended on the shared list.
        val shared = Launch.launch(Launch.intent(IxlaRiaListActivity::class.java.name), 1000)
        Launch.awaitUntil("recommended channel") { "Films" in Launch.screenTexts(shared) }
        Clicks.click(shared, text(R.string.Recommend))
        val page = started() as RecommendActivity
        Launch.awaitUntil("channel on the Recommend page") { "Films" in Launch.screenTexts(page) }
        Clicks.click(page, text(R.string.Subscribe))
        // Subscribe to a channel with a password opens the join page rather than joining at once.
        val join = started() as ChannelJoinActivity
        Clicks.type(join, "pw-3")
        Clicks.click(join, text(R.string.share_input_pwd_submit))
        Launch.awaitUntil("joined") { join.isFinishing }
        // Checked as the reader, who is still signed in.
        assertEquals(true, (info(channel).data as ChannelResult).channel?.isInChannel)
    }

    @Test fun ownerAddsAFolderAndADriveFileToAnEmptyChannel() {
        val channel = ownChannel("owner@example.com")
        // Uploaded as the owner, who is signed in, so the cloud import below lists it.
        val fileId = uploadToDrive("notes.txt", "hello".toByteArray())
        val page = openFromChannelList { CommonUtils.startChannelDetail(it, channel) } as DetailChannelActivity
        // A lambda, so each wait reads the current list rather than the one at this point.
        val names = { page.viewModel.uiState.value.directoryItems.map { it.fileName } }
        Launch.awaitUntil("empty channel shown") { text(R.string.upload_channel) in Launch.screenTexts(page) }
        // The empty page's upload button opens the menu; choosing create, typing "Docs" and
        // confirming makes a folder.
        Clicks.click(page, text(R.string.upload_channel))
        Clicks.click(page, text(R.string.select_file_type_create))
        Clicks.type(page, "Docs")
        Clicks.click(page, text(R.string.dialog_confirm))
        Launch.awaitUntil("folder listed") { "Docs" in names() }

        // The list holds the folder now: the floating add button opens the add menu.
        page.viewModel.handleIntent(UpdateOperationAddDialogVisible(true))
        // Idling composes the menu before its cloud import entry is tapped.
        Launch.idle(1000)
        Clicks.click(page, text(R.string.cloud_import))
        Launch.awaitUntil("drive listed") { page.viewModel.uiState.value.directoryFolderItems.any { it.fileId == fileId } }
        // The file is found in the drive listing by the id that the upload returned.
        page.viewModel.handleIntent(OnItemSelectedFilesChange(page.viewModel.uiState.value.directoryFolderItems.first { it.fileId == fileId }, true))
        Clicks.click(page, text(R.string.dialog_confirm))
        Launch.awaitUntil("file listed") { "notes.txt" in names() }
    }

    @Test fun cloudImportThatFailsSaysSo() {
        val channel = ownChannel("owner@example.com")
        val fileId = uploadToDrive("notes.txt", "hello".toByteArray())
        val page = openFromChannelList { CommonUtils.startChannelDetail(it, channel) } as DetailChannelActivity
        Launch.awaitUntil("empty channel shown") { text(R.string.upload_channel) in Launch.screenTexts(page) }
        Clicks.click(page, text(R.string.upload_channel))
        Clicks.click(page, text(R.string.cloud_import))
        Launch.awaitUntil("drive listed") { page.viewModel.uiState.value.directoryFolderItems.any { it.fileId == fileId } }
        page.viewModel.handleIntent(OnItemSelectedFilesChange(page.viewModel.uiState.value.directoryFolderItems.first { it.fileId == fileId }, true))
        // The server is stopped after the file is picked, so only the import request fails.
        server.stop()
        Clicks.click(page, text(R.string.dialog_confirm))
        // The popup may sit in a window of its own, so every window of the page is searched for a
        // non-empty message.
        Launch.awaitUntil("failure shown") { Launch.windows(page).any { it.findViewById<android.widget.TextView>(R.id.tv_popup_message)?.text?.isNotEmpty() == true } }
    }

    @Test fun deleteThatFailsSaysSo() {
        val channel = ownChannel("owner@example.com")
        addDriveFile(channel, "notes.txt", "hello", FileExtensionType.OTHER)
        val page = openFromChannelList { CommonUtils.startChannelDetail(it, channel) } as DetailChannelActivity
        Launch.awaitUntil("file listed") { page.viewModel.uiState.value.directoryItems.any { it.fileName == "notes.txt" } }
        page.viewModel.handleIntent(PickFile(page.viewModel.uiState.value.directoryItems.first { it.fileName == "notes.txt" }, true, true))
        // Stopped after the pick, so the delete request is the one that fails.
        server.stop()
        page.viewModel.handleIntent(DeleteChannelFiles.instance)
        Launch.awaitUntil("failure shown") { Launch.windows(page).any { it.findViewById<android.widget.TextView>(R.id.tv_popup_message)?.text?.isNotEmpty() == true } }
    }

    @Test fun descriptionTypedOnItsPageIsSaved() {
        val channel = ownChannel("owner@example.com")
        val settings = openFromChannelList { CommonUtils.openChannelSettings(it, channel) }
        Clicks.click(settings, text(R.string.channel_description))
        // The description row starts its own page; launch follows it for 1000 ms.
        val page = started(1000)
        Clicks.type(page, "Weekly film drops")
        Clicks.click(page, text(R.string.personal_data_save))
        Launch.awaitUntil("description saved") { (info(channel).data as ChannelResult).channel?.channelDescription == "Weekly film drops" }
    }

    @Test fun settingsNameRowOpensTheNameEditor() {
        val channel = ownChannel("owner@example.com")
        val settings = openFromChannelList { CommonUtils.openChannelSettings(it, channel) }
        Clicks.click(settings, text(R.string.channel_name))
        assertTrue(started(500) is ResetChannelNameActivity)
    }

    @Test fun settingsShareSheetCopiesTheChannelLink() {
        val channel = ownChannel("owner@example.com")
        val settings = openFromChannelList { CommonUtils.openChannelSettings(it, channel) }
        Clicks.click(settings, text(R.string.share_channel))
        Launch.awaitUntil("share sheet shown") { text(R.string.share_copy_link) in Launch.screenTexts(settings) }
        Clicks.click(settings, text(R.string.share_copy_link))
        // A missing clip yields the string "null", which fails the check below with the clip
        // shown.
        val clip = settings.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text.toString()
        assertTrue(clip, channel.channelCode!! in clip)
    }

    @Test fun memberReportsTheChannelFromSettings() {
        val channel = ownChannel("owner@example.com")
        joinAs("guest@example.com", channel)
        // isOwner = 0 gives the member's settings, where the report row is shown.
        val settings = openFromChannelList { CommonUtils.openChannelSettings(it, channel.copy(isOwner = 0)) }
        Clicks.click(settings, text(R.string.report))
        Clicks.click(settings, text(R.string.reason_spam))
        Clicks.click(settings, text(R.string.submit))
        // The server counts reports per account; exactly one from the guest must arrive.
        Launch.awaitUntil("report received") { server.reportCount("guest@example.com") == 1 }
    }

    @Test fun ownerPicksAnAvatarImage() {
        val channel = ownChannel("owner@example.com")
        val settings = openFromChannelList { CommonUtils.openChannelSettings(it, channel) } as ChannelSettingActivity
        // The avatar shows the name's first letter; tapping it starts the image picker for a
        // result.
        Clicks.click(settings, channel.channelNameFirst!!)
        val pick = shadowOf(settings).nextStartedActivityForResult ?: error("no picker")
        // An 8 by 8 PNG, so the width read back later identifies this image.
        val png = java.io.File(settings.cacheDir, "avatar.png").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        // A Uri that cannot be opened leaves the avatar as it was.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(java.io.File(settings.cacheDir, "gone.png"))))
        assertEquals(null, settings.viewModel.uiState.value.bitmap)
        // The system picker hands back the picked image's Uri.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(png)))
        // The picked image's width, 8, shows it was decoded into the state.
        assertEquals(8, settings.viewModel.uiState.value.bitmap?.width)
    }

    @Test fun clipboardDialogOnTheHomeScreenLeadsToThePasswordPage() {
        val channel = ownChannel("owner@example.com")
        val link = runBlocking {
            // A members-only channel with a password, so the guest's Join must lead to the
            // password page.
            ChannelRepository.updateChannel(ChannelRequest(id = channel.id, password = "pw-7", membershipOnly = 1))
            (LazyServices.getService() as CloudApiClient).createChannelShare(ChannelRequest(channelId = channel.id)).data!!.link!!
        }
        Launch.signUp(server, "guest@example.com")
        // The link is placed on the clipboard before the home screen comes up and reads it.
        RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)!!
            .setPrimaryClip(android.content.ClipData.newPlainText("", link))
        val main = Uploads.mainScreen()
        Launch.awaitUntil("join dialog shown") { text(R.string.join) in Launch.screenTexts(main) }
        // A members-only channel: a regular user's Join opens the password page.
        Clicks.click(main, text(R.string.join))
        val join = started() as ChannelJoinActivity
        Clicks.type(join, "pw-7")
        Clicks.click(join, text(R.string.share_input_pwd_submit))
        Launch.awaitUntil("guest joined") { (info(channel).data as ChannelResult?)?.channel?.isInChannel == true }
    }

    @Test fun memberSavesAChannelFileIntoTheDrive() {
        val channel = ownChannel("owner@example.com")
        addDriveFile(channel, "notes.txt", "hello", FileExtensionType.OTHER)
        joinAs("guest@example.com", channel)
        // A member's channel row opens the join detail page; a file picked there shows the save button.
        val page = openFromChannelList { (it as ChannelActivity).openChannel(channel.copy(isOwner = 0)) } as JoinDetailChannelActivity
        Launch.awaitUntil("file listed") { page.viewModel.uiState.value.directoryItems.any { it.fileName == "notes.txt" } }
        page.viewModel.handleIntent(PickFile(page.viewModel.uiState.value.directoryItems.first { it.fileName == "notes.txt" }, true))
        // Idling lets the save button show for the picked file.
        Launch.idle(500)
        Clicks.click(page, text(R.string.share_save))
        // Peeking waits for the save page without taking its intent off the queue; the next line
        // takes it and reads its folder extra.
        Launch.awaitUntil("save page started") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className == SaveActivity::class.java.name }
        val folder = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<DirectoryIntentItem>("extra_directory_stack_intent_item")!!
        // The folder named in the intent is listed as the guest, who must now hold the saved file.
        val listed = runBlocking { DirectoryRepository.listDirectory(DirectoryListRequestDto(null, folder.fileName, folder.directoryPath, folder.directoryId), null).data.toString() }
        assertTrue(listed, "notes.txt" in listed)
    }

    @Test fun channelLinkAtTheStartJoinsTheChannel() {
        val channel = ownChannel("owner@example.com")
        Launch.signUp(server, "guest@example.com")
        // The channel link rides on the launcher's intent; 2000 ms let the splash route it.
        Launch.launch(Launch.intent(data = "sophon://channel/content?channelId=${channel.id}"), 2000)
        Launch.awaitUntil("guest joined") { (info(channel).data as ChannelResult?)?.channel?.isInChannel == true }
    }

    @Test fun channelCodeCopiedFromSettingsJoinsFromTheHomeScreen() {
        val channel = ownChannel("owner@example.com")
        val settings = openFromChannelList { CommonUtils.openChannelSettings(it, channel) }
        // The row's text is the label, a space, and the code; tapping it copies the code.
        Clicks.click(settings, text(R.string.channel_id) + " " + channel.channelCode)
        Launch.signUp(server, "guest@example.com")
        // The copied code is looked up on the home screen, which offers the channel it names.
        val main = Uploads.mainScreen()
        Launch.awaitUntil("join dialog shown") { text(R.string.join) in Launch.screenTexts(main) }
        Clicks.click(main, text(R.string.join))
        Launch.awaitUntil("guest joined") { (info(channel).data as ChannelResult?)?.channel?.isInChannel == true }
    }

    @Test fun createDialogKeepsTheSpacesOfANameAndGivesItOneHash() {
        Launch.signUp(server, "maker@example.com")
        val list = Launch.launch(Launch.intent(ChannelActivity::class.java.name), 1000) as ChannelActivity
        // Typed into the create dialog and confirmed, as a user does.
        fun create(typed: String) {
            list.viewModel.handleIntent(ShowCreateChannel(true))
            Launch.idle(1000)
            Clicks.type(list, typed)
            Clicks.click(list, text(R.string.dialog_confirm))
            Launch.idle(2000)
        }
        // "Kelp Club" must come back as "#Kelp Club": one hash added and the inner space kept.
        create("Kelp Club")
        Launch.awaitUntil("#Kelp Club listed") { list.viewModel.state.value.channelList.any { it.channelName == "#Kelp Club" } }
        // " #Dock Club" must come back as "#Dock Club": the leading space dropped and no second
        // hash added.
        create(" #Dock Club")
        Launch.awaitUntil("#Dock Club listed") { list.viewModel.state.value.channelList.any { it.channelName == "#Dock Club" } }
        // No channel may end up with a doubled hash.
        assertFalse(list.viewModel.state.value.channelList.any { it.channelName?.startsWith("##") == true })
    }

    @Test fun nameEditorSavesATwoLetterName() {
        val channel = ownChannel("owner@example.com")
        val settings = openFromChannelList { CommonUtils.openChannelSettings(it, channel) }
        Clicks.click(settings, text(R.string.channel_name))
        val editor = started(1000) as ResetChannelNameActivity
        editor.viewModel.handleIntent(UpdateNicknameAction("Go"))
        // valueInput true means the two-letter name counts as valid input before submitting.
        assertTrue(editor.viewModel.state.value.valueInput)
        editor.viewModel.handleIntent(SubmitNickname.INSTANCE)
        Launch.awaitUntil("channel renamed") { (info(channel).data as ChannelResult).channel?.channelName == "Go" }
    }
}
