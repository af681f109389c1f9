package app.api

import app.api.config.DownloadConfig
import app.api.logging.AppLogger
import app.api.service.CloudApi
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.requests.FileUploadSessionCompleteRequest
import com.cloud.sophon.android.models.requests.FileUploadSessionDeleteRequest
import com.cloud.sophon.android.models.requests.PdfSignatureUploadRequest
import com.cloud.sophon.android.models.requests.ResetPasswordRequest
import com.cloud.sophon.android.models.requests.TransferFileRequest
import com.cloud.sophon.android.models.results.CdDirectoryListResult
import com.cloud.sophon.android.models.results.FileUploadSessionCompleteResult
import com.cloud.sophon.android.models.results.PdfSignatureListResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonElement

// Calls to the cloud drive (cd) and user center (uc) HTTP APIs.
class CloudApiClient(
    private val httpClient: HttpClient,
    private val logger: AppLogger,
) : CloudApi {

    override suspend fun transferFile(request: TransferFileRequest): BaseResult<CdDirectoryListResult> {
        // body() decodes into the declared return type, so the response must parse as
        // BaseResult<CdDirectoryListResult>.
        return httpClient.post("${DownloadConfig.cdBaseUrl}/api/cd/file/transfer") {
            // The JSON content type tells Ktor's content negotiation to serialize the request
            // object; setBody with a plain object relies on it.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun uploadSignatureImage(request: PdfSignatureUploadRequest): BaseResult<PdfSignatureListResult.Image> {
        // The scene value is put into the path by plain text replacement, not Ktor URL templating,
        // so it is inserted without URL encoding.
        return httpClient.post("${DownloadConfig.cdBaseUrl}/api/cd/scanner/image/scene/{scene}/upload".replace("{scene}", request.serverSignatureType.scene.toString())) {
            // Unlike the JSON calls, this sends the result of uploadPdfSignature(request) rather
            // than the request itself, and sets no content type.
            setBody(uploadPdfSignature(request))
        }.body()
    }

    override suspend fun completeUploadSession(request: FileUploadSessionCompleteRequest): BaseResult<FileUploadSessionCompleteResult> {
        return httpClient.post("${DownloadConfig.cdBaseUrl}/api/cd/file/upload/session/complete") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun deactivateAccount(): BaseResult<Unit> {
        return httpClient.post("${DownloadConfig.ucBaseUrl}/api/uc/user/deactivate_account") {
            // No request body is sent, only the content type header.
            contentType(ContentType.Application.Json)
        }.body()
    }

    /**
     * The abort response stays untyped JSON.
     */
    override suspend fun abortUploadSession(request: FileUploadSessionDeleteRequest): BaseResult<JsonElement> {
        return httpClient.post("${DownloadConfig.cdBaseUrl}/api/cd/file/upload/session/abort") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun resetPasswordByEmail(request: ResetPasswordRequest): BaseResult<Unit> {
        return httpClient.post("${DownloadConfig.ucBaseUrl}/api/uc/user/reset_pass/email") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

}
