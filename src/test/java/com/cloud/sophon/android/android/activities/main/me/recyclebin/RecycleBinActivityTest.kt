package com.cloud.sophon.android.android.activities.main.me.recyclebin

import app.directory.uploadToDrive
import app.directory3.RecycleBinOperationClick
import app.download.RecycleBinRepository
import com.cloud.sophon.android.models.requests.dto.RecycleBinListRequestDto
import app.download.DirectoryRepository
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
import org.robolectric.annotation.GraphicsMode
import recyclebin.OnItemSelectedChange
import stubserver.StubServer

/** RecycleBinActivity as the Me tab starts it, signed in, with a file deleted from the drive's root. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecycleBinActivityTest {
    private lateinit var server: StubServer
    private lateinit var bin: RecycleBinActivity

    @Before fun openWithADeletedFile() {
        server = StubServer.start()
        Launch.prepare(server)
        Launch.signUp(server, "bin${System.nanoTime()}@example.com")
        val id = uploadToDrive("old notes.txt", "deleted".toByteArray())
        runBlocking { DirectoryRepository.deleteItems(listOf(DirectoryDeleteRequestDto(id, "", false))) }
        bin = Launch.launch(Launch.intent(RecycleBinActivity::class.java.name), 2000) as RecycleBinActivity
    }

    @After fun stopServer() = server.stop()

    private fun names() = bin.viewModel.state.value.directoryItems.map { it.fileName }

    @Test fun firstLoadListsTheDeletedFileWithoutError() {
        awaitUntil("listed") { names() == listOf("old notes.txt") && !bin.viewModel.state.value.isLoading }
        Launch.idle(1000)
        assertEquals(ScreenErrorType.NONE, bin.viewModel.state.value.errorType)
        assertFalse(bin.getString(R.string.tap_screen_retry) in Launch.screenTexts(bin))
    }

    @Test fun deleteForeverEmptiesTheBinForGood() {
        awaitUntil("listed") { names() == listOf("old notes.txt") && !bin.viewModel.state.value.isLoading }
        bin.viewModel.handleIntent(OnItemSelectedChange(bin.viewModel.state.value.directoryItems.single(), true))
        bin.viewModel.handleIntent(RecycleBinOperationClick(RecycleBinOperationType.PERMANENTLY_DELETE))
        awaitUntil("bin emptied") { !bin.viewModel.state.value.isLoading && names().isEmpty() }
        val left = runBlocking { RecycleBinRepository.getRecycleBinList(RecycleBinListRequestDto()) }
        assertTrue(left.data.toString(), "old notes.txt" !in left.data.toString())
    }
}
