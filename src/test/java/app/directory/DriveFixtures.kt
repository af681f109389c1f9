package app.directory

import app.api.CloudApiClient
import android.content.Intent
import app.api.LazyServices
import app.files.LinkOpener
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.main.MainActivity
import org.robolectric.RuntimeEnvironment
import app.download.DirectoryRepository
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.requests.FileUploadSessionCompleteRequest
import com.cloud.sophon.android.models.requests.UploadSessionCreateRequest
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.models.requests.dto.DirectoryCreateRequestDto
import com.cloud.sophon.android.models.requests.dto.GalteFenRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryCreateResultDto
import com.cloud.sophon.android.models.results.dto.DirectoryListDto
import com.cloud.sophon.android.models.results.dto.ShareCreateResultDto
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Puts a file into the signed-in user's drive with the app's upload-session calls (create, one chunk, complete); returns its id. */
fun uploadToDrive(name: String, bytes: ByteArray, parentDirId: String? = null): String = runBlocking {
    val api = LazyServices.getService() as CloudApiClient
    val session = api.createUploadSession(
        UploadSessionCreateRequest(fileName = name, fileSize = bytes.size.toString(), parentDirId = parentDirId)
    ).data!!
    api.httpClient.post(session.uploadUrl + "/0") {
        contentType(ContentType.Application.OctetStream)
        setBody(bytes)
    }
    api.completeUploadSession(FileUploadSessionCompleteRequest(session.sessionId)).data!!.fileInfo.id
}

/** Makes the folder [name] in the signed-in user's root and shares it for good with a password; returns the share. */
fun sharedFolder(name: String): ShareCreateResultDto = runBlocking {
    val dir = DirectoryRepository.createDirectory(DirectoryCreateRequestDto(name, null, null)).data as DirectoryCreateResultDto
    val item = GalteFenRequestDto.GalteFenRequestItemDto(dir.directoryId, "", true)
    DirectoryRepository.createShare(GalteFenRequestDto(ShareExpirationType.PERMANENT, true, listOf(item))).data as ShareCreateResultDto
}

/** A zip archive holding one entry per name, each entry's text its own name. */
fun zipBytes(vararg names: String): ByteArray {
    val zip = ByteArrayOutputStream()
    ZipOutputStream(zip).use { out ->
        for (name in names) {
            out.putNextEntry(ZipEntry(name)); out.write(name.toByteArray()); out.closeEntry()
        }
    }
    return zip.toByteArray()
}

/** The preview item that a list screen hands to LinkOpener.openPreview for the root file [name]. */
fun previewOf(name: String): PreviewListIntentItem = runBlocking {
    val dto = (DirectoryRepository.listDirectory(null, null).data as DirectoryListDto).list.first { it.fileName == name }
    val view = DirectoryListViewItem.fromDirectoryItemDto(dto)
    PreviewListIntentItem(0, view.fileExtensionType, listOf(PreviewListItem.fromDirectoryListViewItem(view)))
}

/** Opens the root file [name] from MainActivity's list as LinkOpener.openPreview does; returns the intent it started. */
fun openFromMain(name: String): Intent {
    val main = Launch.launch(Launch.intent(MainActivity::class.java.name), 300)
    val app = shadowOf(RuntimeEnvironment.getApplication())
    while (app.nextStartedActivity != null) continue
    LinkOpener.openPreview(main, previewOf(name))
    return app.nextStartedActivity
}
