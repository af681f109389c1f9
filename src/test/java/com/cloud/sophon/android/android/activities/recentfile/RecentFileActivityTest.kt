/*
 * Tests RecentFileActivity's recent and hidden lists against a stub server. Files are uploaded to
 * the drive and registered as recently viewed or hidden through the repositories. The screen then
 * opens, and the view model's uiState is polled until its directoryItems match. Each operation
 * test selects the file through OnItemSelectedChange before sending OperationClick, and waits for
 * the list to end empty. Paging is checked by pointing ApiHosts.baseCloudUrl at a local address
 * for one load-more and restoring it for the next.
 */
package com.cloud.sophon.android.android.activities.recentfile

import com.cloud.sophon.android.android.Launch.Companion.awaitUntil
import app.directory.uploadToDrive
import app.directory3.OperationClick
import app.download.HideListRepository
import app.download.RecentRequestHandler
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.models.enums.DirectoryOperationType
import com.cloud.sophon.android.android.models.views.RecentFileIntentItem
import com.cloud.sophon.android.models.requests.HideFileRequest
import com.cloud.sophon.android.models.requests.dto.RecentCreateRequestDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import recentfile.LoadMoreDirectoryList
import recentfile.OnItemSelectedChange
import stubserver.StubServer
import u.ApiHosts

/** RecentFileActivity as the home tab starts it (extra_login_intent_item = RecentFileIntentItem), signed in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecentFileActivityTest {
    private lateinit var server: StubServer

    @Before fun signIn() {
        server = StubServer.start()
        Launch.prepare(server)
        Launch.signUp(server, "recent${System.nanoTime()}@example.com")
    }

    @After fun stopServer() = server.stop()

    /**
     * hidden picks the list: false opens the recent list and true opens the hidden list, as the
     * tests below use it.
     */
    private fun open(hidden: Boolean): RecentFileActivity {
        val intent = Launch.intent(RecentFileActivity::class.java.name).putExtra("extra_login_intent_item", RecentFileIntentItem(hidden))
        return Launch.launch(intent, 500) as RecentFileActivity
    }

    /**
     * File names in the order the view model holds them, so whole lists can be compared.
     */
    private fun RecentFileActivity.names() = viewModel.uiState.value.directoryItems.map { it.fileName }

    @Test fun recentListShowsViewedFile() {
        val id = uploadToDrive("notes.txt", "some notes".toByteArray())
        // Registers the uploaded file as recently viewed on the server before the screen loads its
        // list.
        runBlocking { RecentRequestHandler.create(RecentCreateRequestDto(id)) }
        val screen = open(hidden = false)
        awaitUntil("recent list") { screen.names() == listOf("notes.txt") }
    }

    /** Opens the recent list with one viewed file, selects it and runs [operation] on it; the list ends empty. */
    private fun recentFileGoneAfter(operation: DirectoryOperationType) {
        val id = uploadToDrive("seen.txt", "viewed".toByteArray())
        runBlocking { RecentRequestHandler.create(RecentCreateRequestDto(id)) }
        val screen = open(hidden = false)
        awaitUntil("recent list") { screen.names() == listOf("seen.txt") }
        // Selects the single item with true; the operation click that follows applies to the
        // selection.
        screen.viewModel.handleIntent(OnItemSelectedChange(screen.viewModel.uiState.value.directoryItems[0], true))
        screen.viewModel.handleIntent(OperationClick(operation))
        // isLoading must also be false, so an empty list seen while a reload is still running is
        // not taken as the result.
        awaitUntil("gone from the recent list") { !screen.viewModel.uiState.value.isLoading && screen.names().isEmpty() }
    }

    @Test fun hiddenFileLeavesRecentList() = recentFileGoneAfter(DirectoryOperationType.HIDE)

    @Test fun clearedFileLeavesRecentList() = recentFileGoneAfter(DirectoryOperationType.CLEAR)

    @Test fun hiddenListShowsHiddenFileUntilUnhidden() {
        val id = uploadToDrive("diary.txt", "dear diary".toByteArray())
        // Hides the file on the server before the hidden list is opened.
        runBlocking { HideListRepository.hideFile(HideFileRequest(listOf(id), true)) }
        val screen = open(hidden = true)
        awaitUntil("hidden list") { screen.names() == listOf("diary.txt") }
        screen.viewModel.handleIntent(OnItemSelectedChange(screen.viewModel.uiState.value.directoryItems[0], true))
        // Once the item is selected, the operation list must offer UN_HIDE.
        assertTrue(screen.viewModel.operationState.value.operationList.any { it.operationType == DirectoryOperationType.UN_HIDE })
        screen.viewModel.handleIntent(OperationClick(DirectoryOperationType.UN_HIDE))
        awaitUntil("unhidden") { !screen.viewModel.uiState.value.isLoading && screen.names().isEmpty() }
    }

    /** A load-more that fails with no network, then another: the second brings the page the first missed. */
    @Test fun loadMoreAfterAFailedOneBringsTheMissedPage() {
        // Uploads 11 files; the first page holds 10 of them, which leaves exactly one for
        // load-more.
        repeat(11) { i ->
            val id = uploadToDrive("seen$i.txt", "viewed $i".toByteArray())
            runBlocking { RecentRequestHandler.create(RecentCreateRequestDto(id)) }
        }
        val screen = open(hidden = false)
        awaitUntil("first page") { screen.names().size == 10 }
        // Keeps the working URL so it can be put back after the failing request.
        val live = ApiHosts.baseCloudUrl
        // Requests now go to a local address where the load-more fails.
        ApiHosts.baseCloudUrl = "http://127.0.0.1:9"
        screen.viewModel.handleIntent(LoadMoreDirectoryList.instance)
        // isLoadingMore turning false marks the end of the failed attempt.
        awaitUntil("load-more failed") { !screen.viewModel.uiState.value.isLoadingMore }
        // The URL is restored only after the failure, so the next load-more reaches the server.
        ApiHosts.baseCloudUrl = live
        screen.viewModel.handleIntent(LoadMoreDirectoryList.instance)
        // 11 names means the retry fetched the page that the failed attempt did not bring.
        awaitUntil("second page") { screen.names().size == 11 }
    }
}
