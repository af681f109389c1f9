package app.api

import app.api.service.ApiService
import app.channel.RequestInit
import app.config.ApiHosts
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.RecycleBinDeleteRequest
import com.cloud.sophon.android.models.requests.RecycleBinListRequest
import com.cloud.sophon.android.models.results.ChannelEntry
import com.cloud.sophon.android.models.results.ChannelResult
import com.cloud.sophon.android.models.results.RecommendResult
import com.cloud.sophon.android.models.results.RecycleBinListResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonElement

// Ktor-backed implementation of ApiService: channel file upload, short drama list,
// channel entry, recycle bin delete and list, and file delete and move requests.
class CloudApiClient(val httpClient: HttpClient) : ApiService {
    /**
     * Content type is set before the body so the request object is sent as JSON. body() converts
     * the response to the declared return type and throws if it cannot be read as that BaseResult.
     */
    override suspend fun uploadDiskFile(request: ChannelRequest): BaseResult<ChannelResult> {
        // The base URL is read from ApiHosts on every call rather than kept in the client.
        val url = "${ApiHosts.primaryBaseUrl}/api/msg/channel/disk_file/upload"
        val httpRequest = HttpRequestBuilder().apply { url(url) }
        httpRequest.contentType(ContentType.Application.Json)
        httpRequest.setBody(request)
        return httpClient.post(httpRequest).body()
    }

    /**
     * This call takes no arguments and sends no body, so the list depends only on the fixed path.
     */
    override suspend fun getShortDramaList(): BaseResult<RecommendResult> {
        val url = "${ApiHosts.primaryBaseUrl}/api/uc/recommend/short_drama_list"
        val httpRequest = HttpRequestBuilder().apply { url(url) }
        return httpClient.get(httpRequest).body()
    }

    override suspend fun getChannelEntry(request: ChannelRequest): BaseResult<ChannelEntry> {
        val url = "${ApiHosts.primaryBaseUrl}/api/msg/channel/entry"
        val httpRequest = HttpRequestBuilder().apply { url(url) }
        httpRequest.contentType(ContentType.Application.Json)
        httpRequest.setBody(request)
        return httpClient.get(httpRequest).body()
    }

    /**
     * Recycle bin calls go to secondaryBaseUrl, while every other endpoint here uses
     * primaryBaseUrl. The result is left as a raw JsonElement, so callers read its fields
     * themselves.
     */
    override suspend fun deleteRecycleBinItems(request: RecycleBinDeleteRequest): BaseResult<JsonElement> {
        val url = "${ApiHosts.secondaryBaseUrl}/api/cd/recyclebin/delete"
        val httpRequest = HttpRequestBuilder().apply { url(url) }
        httpRequest.contentType(ContentType.Application.Json)
        httpRequest.setBody(request)
        return httpClient.post(httpRequest).body()
    }

    override suspend fun deleteFile(request: ChannelRequest): BaseResult<ChannelResult> {
        val url = "${ApiHosts.primaryBaseUrl}/api/msg/file/delete"
        val httpRequest = HttpRequestBuilder().apply { url(url) }
        httpRequest.contentType(ContentType.Application.Json)
        httpRequest.setBody(request)
        return httpClient.post(httpRequest).body()
    }

    override suspend fun listRecycleBin(request: RecycleBinListRequest): BaseResult<RecycleBinListResult> {
        val url = "${ApiHosts.secondaryBaseUrl}/api/cd/recyclebin/list"
        val httpRequest = HttpRequestBuilder().apply { url(url) }
        // The list request's values are carried in the URL, not in the body
        httpRequest.url(RequestInit(request, 22))
        httpRequest.contentType(ContentType.Application.Json)
        return httpClient.get(httpRequest).body()
    }

    /**
     * This uses the same request type and host as deleteFile. Only the path selects the move
     * operation.
     */
    override suspend fun moveFile(request: ChannelRequest): BaseResult<ChannelResult> {
        val url = "${ApiHosts.primaryBaseUrl}/api/msg/file/move"
        val httpRequest = HttpRequestBuilder().apply { url(url) }
        httpRequest.contentType(ContentType.Application.Json)
        httpRequest.setBody(request)
        return httpClient.post(httpRequest).body()
    }

}
