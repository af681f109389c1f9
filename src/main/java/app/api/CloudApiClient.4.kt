package app.api

import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.requests.DirectoryRenameRequest
import com.cloud.sophon.android.models.requests.HomeBannerListRequest
import com.cloud.sophon.android.models.requests.MoveDirectoryRequest
import com.cloud.sophon.android.models.requests.PdfSignatureUploadRequest
import com.cloud.sophon.android.models.requests.TransferDirectoryRequest
import com.cloud.sophon.android.models.requests.UserFeedbackAddRequest
import com.cloud.sophon.android.models.results.CdDirectoryListResult
import com.cloud.sophon.android.models.results.HomeBannerListItemResult
import app.download.FileFactoryManager
import config.ApiHosts
import errors.RequestException
import service.ApiService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

// Cloud API client: the HTTP calls for home banners, directories, PDF signature uploads,
// user feedback and crawler tasks.
class CloudApiClient(val httpClient: HttpClient) : ApiService {

    override suspend fun getHomeBannerList(
        request: HomeBannerListRequest,
    ): BaseResult<List<HomeBannerListItemResult>> {
        val resp = httpClient.post("${ApiHosts.newUserHost}/api/uc/campaigns") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        // Ktor's body() deserializes into the declared BaseResult type, so a response of another
        // shape throws rather than returning null.
        return resp.body()
    }

    override suspend fun getDirectoryList(parentId: String?): BaseResult<CdDirectoryListResult> {
        val resp = httpClient.get("${ApiHosts.cloudDriveHost}/api/cd/directory/list") {
            // Ktor's parameter() skips a null value, so a null parentId sends no dirParentId at
            // all.
            parameter("dirParentId", parentId)
        }
        return resp.body()
    }

    // Reads the signature file and wraps it into a multipart upload content.
    @Throws(RequestException::class)
    override suspend fun uploadPdfSignature(request: PdfSignatureUploadRequest): PdfSignatureUploadContent {
        // The boundary is unique per call only down to the millisecond, e.g. "Boundary-" followed
        // by the current epoch milliseconds.
        val boundary = "Boundary-" + System.currentTimeMillis()
        val filePath = request.filePath
        val fileData = FileFactoryManager.readFileChunk(filePath, -1L)
        // No request is sent here; the caller sends this content with the given boundary.
        return PdfSignatureUploadContent(boundary, filePath, fileData)
    }

    override suspend fun moveDirectory(request: MoveDirectoryRequest): BaseResult<Unit> {
        val resp = httpClient.post("${ApiHosts.cloudDriveHost}/api/cd/directory/move") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return resp.body()
    }

    // Reads every image of the feedback and wraps them with the request into a multipart upload content.
    @Throws(RequestException::class)
    override suspend fun addUserFeedback(request: UserFeedbackAddRequest): UserFeedbackUploadContent {
        val boundary = "Boundary-" + System.currentTimeMillis()
        // Images keep the order of imageList and stay paired with their paths; an empty list
        // yields no image parts.
        val images = request.imageList.map { imagePath ->
            imagePath to FileFactoryManager.readFileChunk(imagePath, -1L)
        }
        return UserFeedbackUploadContent(boundary, images, request)
    }

    override suspend fun renameDirectory(request: DirectoryRenameRequest): BaseResult<Unit> {
        val resp = httpClient.post("${ApiHosts.cloudDriveHost}/api/cd/directory/rename") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return resp.body()
    }

    override suspend fun actionCrawlerTasks(taskIds: ArrayList<Long?>, index: Int): BaseResult<Unit> {
        val resp = httpClient.post("${ApiHosts.cloudDriveHost}/api/cd/crawler/tasks/action") {
            contentType(ContentType.Application.Json)
            url {
                // A null task id is written as the text "null", and an empty list sends an empty
                // taskIds value; ids travel comma-separated in the query, not in the body.
                parameters.append("taskIds", taskIds.joinToString(","))
                parameters.append("index", "$index")
            }
        }
        return resp.body()
    }

    override suspend fun transferDirectory(request: TransferDirectoryRequest): BaseResult<CdDirectoryListResult> {
        val resp = httpClient.post("${ApiHosts.cloudDriveHost}/api/cd/directory/transfer") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return resp.body()
    }

}
