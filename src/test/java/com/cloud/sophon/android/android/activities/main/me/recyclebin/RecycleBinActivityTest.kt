/*
 * Tests the recycle bin screen with a file already deleted from the drive's root. Setup signs up
 * and uploads a file through the repositories, deletes it, then launches RecycleBinActivity
 * directly. The tests work on the view model's state and wait with awaitUntil. The last test
 * reaches the bin from the Me tab by taps at fixed screen fractions instead, and checks the server
 * and the Files tab afterwards.
 */
package com.cloud.sophon.android.android.activities.main.me.recyclebin

import app.directory.uploadToDrive
import app.directory3.RecycleBinOperationClick
import app.download.RecycleBinRepository
import com.cloud.sophon.android.models.requests.dto.RecycleBinListRequestDto
import app.download.DirectoryRepository
import app.download.Uploads
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.Launch.Companion.awaitUntil
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.RecycleBinOperationType
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.requests.dto.DirectoryDeleteRequestDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import recyclebin.OnItemSelectedChange
import stubserver.StubServer

/** RecycleBinActivity as the Me tab starts it, signed in, with a file deleted from the drive's root. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecycleBinActivityTest {
    private lateinit var server: StubServer
    /**
     * Reassigned in the last test to the bin screen that the Me tab started.
     */
    private lateinit var bin: RecycleBinActivity

    @Before fun openWithADeletedFile() {
        server = StubServer.start()
        Launch.prepare(server)
        // nanoTime gives each run its own address.
        Launch.signUp(server, "bin${System.nanoTime()}@example.com")
        // uploadToDrive returns the new file's id, which the delete request needs.
        val id = uploadToDrive("old notes.txt", "deleted".toByteArray())
        runBlocking { DirectoryRepository.deleteItems(listOf(DirectoryDeleteRequestDto(id, "", false))) }
        bin = Launch.launch(Launch.intent(RecycleBinActivity::class.java.name), 2000) as RecycleBinActivity
    }

    @After fun stopServer() = server.stop()

    /**
     * File names in list order, so equality checks also check the order.
     */
    private fun names() = bin.viewModel.state.value.directoryItems.map { it.fileName }

    @Test fun firstLoadListsTheDeletedFileWithoutError() {
        // Waits for loading to end as well, so the check is not made on a list that is still
        // loading.
        awaitUntil("listed") { names() == listOf("old notes.txt") && !bin.viewModel.state.value.isLoading }
        // Extra idling gives a late error time to show before the asserts.
        Launch.idle(1000)
        assertEquals(ScreenErrorType.NONE, bin.viewModel.state.value.errorType)
        assertFalse(bin.getString(R.string.tap_screen_retry) in Launch.screenTexts(bin))
    }

    @Test fun deleteForeverEmptiesTheBinForGood() {
        awaitUntil("listed") { names() == listOf("old notes.txt") && !bin.viewModel.state.value.isLoading }
        // `single()` requires exactly the one deleted file. It is marked selected before the
        // operation acts on the selection.
        bin.viewModel.handleIntent(OnItemSelectedChange(bin.viewModel.state.value.directoryItems.single(), true))
        bin.viewModel.handleIntent(RecycleBinOperationClick(RecycleBinOperationType.PERMANENTLY_DELETE))
        awaitUntil("bin emptied") { !bin.viewModel.state.value.isLoading && names().isEmpty() }
        // Asks the server's bin directly; the failure message shows the data it returned.
        val left = runBlocking { RecycleBinRepository.getRecycleBinList(RecycleBinListRequestDto()) }
        assertTrue(left.data.toString(), "old notes.txt" !in left.data.toString())
    }

    /** From the Me tab, by taps: the bar's restore puts the newer file back in the Files tab, its delete forever (through the sheet) drops the other for good. */
    @Test @Config(qualifiers = "w411dp-h800dp")
    fun barRestoresAndDeletesForeverFromTheMeTab() {
        val plan = uploadToDrive("plan.txt", "back again".toByteArray())
        runBlocking { DirectoryRepository.deleteItems(listOf(DirectoryDeleteRequestDto(plan, "", false))) }
        val main = Uploads.mainScreen()
        // 4.5/5 is 0.9 of the width, the middle of the last of five equal slots; 0.99 is near the
        // bottom edge.
        Clicks.clickAt(main, 4.5f / 5, 0.99f) // the bottom bar's Me tab
        // The first bin screen serves only to read the string resource.
        awaitUntil("the Me tab") { bin.getString(R.string.userinfo_recycle_bin) in Launch.screenTexts(main) }
        Clicks.click(main, bin.getString(R.string.userinfo_recycle_bin))
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every started intent and launches the last one that targets RecycleBinActivity.
        // `last` throws if there is none.
        bin = Launch.launch(generateSequence { started.nextStartedActivity }.last { it.component?.className == RecycleBinActivity::class.java.name }, 2000) as RecycleBinActivity
        awaitUntil("both listed") { names() == listOf("plan.txt", "old notes.txt") }
        // With the w411dp-h800dp qualifiers, the fractions land 375 dp across and 157 dp down.
        Clicks.clickAt(bin, 375f / 411, 157f / 800) // the first row's tick box
        Clicks.click(bin, bin.getString(R.string.operation_reduction))
        awaitUntil("restored") { names() == listOf("old notes.txt") }
        // The remaining file's id is kept so that the server can be checked after the permanent
        // delete.
        val old = bin.viewModel.state.value.directoryItems.single().fileId
        // After the restore, the first row is "old notes.txt".
        Clicks.clickAt(bin, 375f / 411, 157f / 800)
        Clicks.click(bin, bin.getString(R.string.operation_recycle_bin_delete))
        // Confirms in the sheet; without it nothing is deleted.
        Clicks.click(bin, bin.getString(R.string.recycle_bin_dialog_permanently_delete))
        // fileBytes null means the server no longer holds the file's content, not only that the
        // list is empty.
        awaitUntil("bin emptied") { names().isEmpty() && server.fileBytes(old) == null }
        // The sheet's text is gone, so the sheet closed.
        assertFalse(bin.getString(R.string.recycle_bin_dialog_content) in Launch.screenTexts(bin))
        // 3.5/5 is 0.7 of the width, the middle of the fourth of five slots.
        Clicks.clickAt(main, 3.5f / 5, 0.99f) // the Files tab
        awaitUntil("plan.txt back in the root") { "plan.txt" in Launch.screenTexts(main) }
    }
}
