package app.api

import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.FileRenameRequest
import com.cloud.sophon.android.models.requests.MoveFileRequest
import com.cloud.sophon.android.models.requests.OwnAnalyticsLogEventRequest
import com.cloud.sophon.android.models.requests.PdfSignatureDeleteRequest
import com.cloud.sophon.android.models.requests.UpdateUserNicknameRequest
import com.cloud.sophon.android.models.results.FileUploadSessionCompleteResult
import config.ApiHosts
import http.HttpRequestHelper
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonElement
import service.ApiService
import unnamed.appendTwoStrings

/**
 * Each call joins a host from ApiHosts with a fixed path, sends one request on the shared
 * httpClient, and parses the reply as a BaseResult envelope.
 */
class CloudApiClient(@JvmField val httpClient: HttpClient) : ApiService {
    override suspend fun getFileDetail(request: ChannelRequest): BaseResult<FileUploadSessionCompleteResult> {
        // A null fileId throws NullPointerException here, before any request is sent.
        val fileId = request.fileId!!
        // The id goes into the path as given, so it must already be a valid single path segment.
        val path = "/api/cd/file/detail/{fileId}".replace("{fileId}", fileId)
        val url = HttpRequestHelper.newStringBuilder(null).append(ApiHosts.cloudHost).append(path).toString()
        val builder = HttpRequestHelper.createRequest(url)
        val response = HttpRequestHelper.getStatement(HttpMethod.Companion, builder, builder, httpClient).execute()
        // The HTTP status is not checked, so the body is parsed whatever it is; a reply that
        // doesn't fit the envelope makes body() throw.
        return response.body<BaseResult<FileUploadSessionCompleteResult>>()
    }

    override suspend fun updateNickname(request: UpdateUserNicknameRequest): BaseResult<Unit> {
        val url = appendTwoStrings(HttpRequestHelper.newStringBuilder(null), ApiHosts.apiHost, "/api/uc/user/profile/update/nickname")
        val builder = HttpRequestHelper.createRequest(url)
        // Without the JSON content type, content negotiation has no converter for the request
        // object and sending fails.
        builder.contentType(ContentType.Application.Json)
        builder.setBody(request)
        val response = HttpRequestHelper.postStatement(HttpMethod.Companion, builder, builder, httpClient).execute()
        return response.body<BaseResult<Unit>>()
    }

    override suspend fun moveFile(request: MoveFileRequest): BaseResult<Unit> {
        val url = appendTwoStrings(HttpRequestHelper.newStringBuilder(null), ApiHosts.cloudHost, "/api/cd/file/move")
        val builder = HttpRequestHelper.createRequest(url)
        builder.contentType(ContentType.Application.Json)
        builder.setBody(request)
        val response = HttpRequestHelper.postStatement(HttpMethod.Companion, builder, builder, httpClient).execute()
        return response.body<BaseResult<Unit>>()
    }

    /**
     * JsonElement accepts any data shape the server returns.
     */
    override suspend fun trackEvent(request: OwnAnalyticsLogEventRequest): BaseResult<JsonElement> {
        val url = appendTwoStrings(HttpRequestHelper.newStringBuilder(null), ApiHosts.apiHost, "/api/uc/track/track_event")
        val builder = HttpRequestHelper.createRequest(url)
        builder.contentType(ContentType.Application.Json)
        builder.setBody(request)
        val response = HttpRequestHelper.postStatement(HttpMethod.Companion, builder, builder, httpClient).execute()
        return response.body<BaseResult<JsonElement>>()
    }

    override suspend fun renameFile(request: FileRenameRequest): BaseResult<Unit> {
        val url = appendTwoStrings(HttpRequestHelper.newStringBuilder(null), ApiHosts.cloudHost, "/api/cd/file/rename")
        val builder = HttpRequestHelper.createRequest(url)
        builder.contentType(ContentType.Application.Json)
        builder.setBody(request)
        val response = HttpRequestHelper.postStatement(HttpMethod.Companion, builder, builder, httpClient).execute()
        return response.body<BaseResult<Unit>>()
    }

    override suspend fun deleteScannerImage(request: PdfSignatureDeleteRequest): BaseResult<Unit> {
        // Unlike the other /api/cd/ calls, this one goes to apiHost, not cloudHost.
        val url = appendTwoStrings(HttpRequestHelper.newStringBuilder(null), ApiHosts.apiHost, "/api/cd/scanner/image/delete")
        val builder = HttpRequestHelper.createRequest(url)
        builder.contentType(ContentType.Application.Json)
        builder.setBody(request)
        val response = HttpRequestHelper.postStatement(HttpMethod.Companion, builder, builder, httpClient).execute()
        return response.body<BaseResult<Unit>>()
    }
}
