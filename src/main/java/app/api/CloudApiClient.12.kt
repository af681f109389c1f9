package app.api

import app.api.service.CloudApi
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.PdfSignatureListRequest
import com.cloud.sophon.android.models.requests.RecycleBinRestoreRequest
import com.cloud.sophon.android.models.requests.SearchHistoryClearRequest
import com.cloud.sophon.android.models.requests.SearchHistoryRequest
import com.cloud.sophon.android.models.results.ChannelResult
import com.cloud.sophon.android.models.results.PdfSignatureListResult
import com.cloud.sophon.android.models.results.SearchHistoryResult
import config.ApiHosts
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonElement

/**
 * Ktor implementation of the cloud drive and messaging endpoints.
 */
class CloudApiClient(
    private val httpClient: HttpClient
) : CloudApi {
    /**
     * Sent to the beta host under the msg path, which is the same host and request type that
     * joinChannel and leaveChannel use.
     */
    override suspend fun renameFile(request: ChannelRequest): BaseResult<ChannelResult> =
        httpClient.post("${ApiHosts.beta}/api/msg/file/rename") {
            // Set before setBody so the request object is sent as JSON. Ktor picks the body
            // converter by this content type.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    override suspend fun searchHistory(query: SearchHistoryRequest): BaseResult<SearchHistoryResult> =
        httpClient.get("${ApiHosts.cResource}/api/cd/search/history") {
            // Every field is sent as a query parameter, and numbers go as their decimal text. The
            // types here are non-null, so all six parameters are always present.
            url {
                parameters.append("searchType", query.searchType.toString())
                parameters.append("page", query.page.toString())
                parameters.append("pageSize", query.pageSize.toString())
                parameters.append("sortType", query.sortType.toString())
                parameters.append("sortOpt", query.sortOpt)
                parameters.append("sortField", query.sortField)
            }
            contentType(ContentType.Application.Json)
        }.body()

    /**
     * Unit payload: only the BaseResult envelope carries information.
     */
    override suspend fun clearSearchHistory(request: SearchHistoryClearRequest): BaseResult<Unit> =
        httpClient.post("${ApiHosts.cResource}/api/cd/search/history/delete") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    override suspend fun listScannerImages(query: PdfSignatureListRequest): BaseResult<PdfSignatureListResult> =
        httpClient.get("${ApiHosts.beta}/api/cd/scanner/image/list") {
            // The list is filtered by parentId and manageState and paged by page and pageSize.
            // sortUrl is passed through unchanged.
            url {
                parameters.append("parentId", query.parentId.toString())
                parameters.append("manageState", query.manageState.toString())
                parameters.append("page", query.page.toString())
                parameters.append("pageSize", query.pageSize.toString())
                parameters.append("sortUrl", query.sortUrl)
                parameters.append("sortType", query.sortType.toString())
            }
            contentType(ContentType.Application.Json)
        }.body()

    /**
     * The payload is kept as a raw JsonElement, so it decodes whatever data shape the server
     * returns.
     */
    override suspend fun restoreRecycleBin(request: RecycleBinRestoreRequest): BaseResult<JsonElement> =
        httpClient.post("${ApiHosts.cResource}/api/cd/recyclebin/restore") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    override suspend fun joinChannel(request: ChannelRequest): BaseResult<ChannelResult> =
        httpClient.post("${ApiHosts.beta}/api/msg/channel/join") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    override suspend fun leaveChannel(request: ChannelRequest): BaseResult<ChannelResult> =
        httpClient.post("${ApiHosts.beta}/api/msg/channel/leave") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
}
