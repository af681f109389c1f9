/*
 * Checks that an uploaded zip's root listing comes back through DirectoryCompressListViewModel.
 * The test signs in against StubServer, builds a zip in memory, uploads it, and loads the listing
 * with the archive's fileId. It then polls the view model's state until entries appear.
 */
package app.api

import app.action.DirectoryCompressListViewModel
import com.cloud.sophon.android.android.Launch.Companion.awaitUntil
import app.download.Uploads
import com.cloud.sophon.android.models.requests.dto.DirectoryCompressListRequestDto
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The archive listing of DirectoryCompressListActivity: previewArchive's query carries the archive's id. */
@RunWith(RobolectricTestRunner::class)
class ArchivePreviewTest {
    /**
     * Started as the instance is built, and JUnit builds a new instance for each test, so every
     * test gets its own server.
     */
    private val server = StubServer.start()

    @After fun stopServer() = server.stop()

    @Test fun uploadedZipListsItsRootEntries() {
        Uploads.signedInOnline(server)
        val zip = ByteArrayOutputStream()
        // One entry sits at the root and one inside docs/, so the root listing should name the
        // folder and the file but not guide.txt.
        ZipOutputStream(zip).use { out ->
            for (name in listOf("readme.txt", "docs/guide.txt")) {
                out.putNextEntry(ZipEntry(name)); out.write(name.toByteArray()); out.closeEntry()
            }
        }
        val archive = Uploads.upload(Uploads.localFile("pack.zip", zip.toByteArray()))
        val viewModel = DirectoryCompressListViewModel()
        // The second argument is null, and the assertion expects the archive's top level.
        viewModel.loadDirectory(DirectoryCompressListRequestDto(archive.fileId, null))
        // The load is asynchronous, so this polls until the list is non-empty before the names are
        // compared.
        awaitUntil("archive listed") { viewModel.state.value.directoryItems.isNotEmpty() }
        assertEquals(setOf("docs", "readme.txt"), viewModel.state.value.directoryItems.map { it.fileName }.toSet())
    }
}
