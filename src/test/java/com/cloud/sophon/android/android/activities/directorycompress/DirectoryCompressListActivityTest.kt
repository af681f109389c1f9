/*
 * Robolectric test: signs a fresh account up on a stub server, uploads a zip holding readme.txt
 * and docs/guide.txt, and opens it as the main list would. It then sends the extract-all action
 * and waits until the drive root lists more than one entry.
 */
package com.cloud.sophon.android.android.activities.directorycompress

import app.action.ExtractAllClickAction
import com.cloud.sophon.android.android.Launch.Companion.awaitUntil
import app.directory.openFromMain
import app.directory.uploadToDrive
import app.directory.zipBytes
import app.download.DirectoryRepository
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.models.results.dto.DirectoryListDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** An archive of the drive opened as a list screen opens it (LinkOpener.openPreview), signed in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DirectoryCompressListActivityTest {
    private lateinit var server: StubServer
    private lateinit var screen: DirectoryCompressListActivity

    @Before fun openArchive() {
        server = StubServer.start()
        Launch.prepare(server)
        // nanoTime makes each email unique, so repeated sign-ups never collide on the server.
        Launch.signUp(server, "zip${System.nanoTime()}@example.com")
        uploadToDrive("pack.zip", zipBytes("readme.txt", "docs/guide.txt"))
        // The cast fails the test if the link opened any other screen.
        screen = Launch.launch(openFromMain("pack.zip"), 500) as DirectoryCompressListActivity
    }

    @After fun stopServer() = server.stop()

    @Test fun extractAllUnpacksIntoDrive() {
        // Extract-all is sent only after the archive's current item is loaded.
        awaitUntil("archive opened") { screen.viewModel.state.value.currentItem != null }
        screen.viewModel.handleIntent(ExtractAllClickAction.instance)
        awaitUntil("extracted folder in the root") {
            // Before extraction the root (null, null listing) holds just pack.zip, so a size above
            // one means the extraction added an entry there.
            runBlocking { (DirectoryRepository.listDirectory(null, null).data as DirectoryListDto).list.size > 1 }
        }
    }
}
