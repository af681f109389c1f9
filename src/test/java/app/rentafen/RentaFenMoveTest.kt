/*
 * Drives the move picker against a stub server. The test signs up, makes two root folders through
 * DirectoryRepository, and starts RentaFenListActivity with one of them in the move list. It then
 * opens the other folder in the picker's view model, sends CancelAction, and polls the target's
 * listing until the moved folder's name appears. Each test gets a fresh StubServer from
 * startServer, which hands it to Launch.prepare, and stopServer shuts it down. folder and listing
 * block on the repository's suspend calls with runBlocking, so the test thread gets plain values.
 */
package app.rentafen

import android.content.Intent
import app.download.DirectoryRepository
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.rentafen.RentaFenListActivity
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.RentaFenIntentItem
import com.cloud.sophon.android.models.requests.dto.DirectoryCreateRequestDto
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryCreateResultDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** The move picker (RentaFenListActivity), started with the move list as the Files tab's NavigateToRentaFenList starts it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RentaFenMoveTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Launch.prepare(server)
    }

    @After fun stopServer() = server.stop()

    /**
     * Creates a folder under the root path and returns the id the server gave it; the cast expects
     * the result's data to be a DirectoryCreateResultDto and throws ClassCastException if it is
     * anything else.
     */
    private fun folder(name: String): String = runBlocking {
        val made = DirectoryRepository.createDirectory(DirectoryCreateRequestDto(name, "/", ""))
        (made.data as DirectoryCreateResultDto).directoryId
    }

    /**
     * Returns the listing of dirId only as the text of its data object, so callers can check for a
     * substring such as a folder name but not the listing's structure.
     */
    private fun listing(dirId: String): String = runBlocking {
        DirectoryRepository.listDirectory(DirectoryListRequestDto(null, "", "/", dirId), null).data.toString()
    }

    @Test fun moveFolderIntoThePickedFolder() {
        Launch.signUp(server, "mover@example.com")
        val moved = folder("Photos")
        val target = folder("Archive")
        val intent = Intent(RuntimeEnvironment.getApplication(), RentaFenListActivity::class.java)
            .putParcelableArrayListExtra("extra_directory_move_list", arrayListOf(RentaFenIntentItem(moved, "", true)))
        val picker = Launch.launch(intent, 2000) as RentaFenListActivity

        // Opens Archive by its id, the step a tap on its row would take, so the picker's current
        // directory becomes the move target.
        picker.viewModel.openDirectory(DirectoryIntentItem(stackId = null, fileName = "Archive", directoryPath = "/Archive", directoryId = target))
        // Waits until the top entry of the directory stack is the target, so the action below runs
        // inside Archive and not at the root.
        Launch.awaitUntil("Archive opened") { picker.viewModel.mutableState.value.directoryStack.lastOrNull()?.directoryId == target }
        // The move is not read back from the picker; it is confirmed only by polling the server's
        // listing of the target below.
        picker.viewModel.handleIntent(CancelAction)
        Launch.awaitUntil("Photos moved into Archive") { "Photos" in listing(target) }
    }
}
