package app.api

import app.api.service.CloudApi
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.RecentClearRequest
import com.cloud.sophon.android.models.requests.RecentCreateRequest
import com.cloud.sophon.android.models.requests.RecentListRequest
import com.cloud.sophon.android.models.requests.TransferDirectoryRequest
import com.cloud.sophon.android.models.results.ChannelResult
import com.cloud.sophon.android.models.results.RecentCreateResult
import com.cloud.sophon.android.models.results.RecentListResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import config.ApiHosts

// Posts the recent-view clear and record requests and the directory move, rename and
// transfer requests, and runs the recent-view and recommended-channel queries.
// Each call builds a request, sends it through the shared HTTP client and decodes the result.
class CloudApiClient(
    val client: HttpClient,
) : CloudApi {
    override suspend fun clearRecent(request: RecentClearRequest?): BaseResult<Unit> {
        // Recent-view calls go to driveHost and directory calls to mainHost. body() decodes the
        // reply into the declared return type, so the BaseResult type argument chooses what is
        // parsed.
        return client.post("${ApiHosts.driveHost}/api/cd/recent/view/delete") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun moveDirectory(request: ChannelRequest?): BaseResult<ChannelResult> {
        return client.post("${ApiHosts.mainHost}/api/msg/directory/move") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun createRecentRecord(request: RecentCreateRequest?): BaseResult<RecentCreateResult> {
        return client.post("${ApiHosts.driveHost}/api/cd/recent/view/record/file") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun renameDirectory(request: ChannelRequest?): BaseResult<ChannelResult> {
        return client.post("${ApiHosts.mainHost}/api/msg/directory/rename") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun listRecent(request: RecentListRequest?): BaseResult<RecentListResult> {
        return client.get("${ApiHosts.driveHost}/api/cd/recent/view/list") {
            url {
                // Each field becomes a query parameter only when it is non-null, sent as its
                // toString() form (a page of 2 is sent as "2"). A null request sends the list URL
                // with no parameters.
                request?.page?.let {
                    parameters.append(Params.page, it.toString())
                }
                request?.page_size?.let {
                    parameters.append(Params.page_size, it.toString())
                }
                // page_size and pageSize are separate fields, and both are appended when both are
                // set.
                request?.pageSize?.let {
                    parameters.append(Params.pageSize, it.toString())
                }
                request?.size?.let {
                    parameters.append(Params.size, it.toString())
                }
            }
            // This GET carries no body. Parameters travel only in the URL.
            contentType(ContentType.Application.Json)
        }.body()
    }

    override suspend fun transferDirectory2(request: TransferDirectoryRequest?): BaseResult<ChannelResult> {
        return client.post("${ApiHosts.mainHost}/api/msg/directory/transfer") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun listRecommendedChannels(): BaseResult<ChannelResult> {
        // This call sends no body or parameters and decodes the same ChannelResult shape as the
        // directory calls.
        return client.get("${ApiHosts.mainHost}/api/uc/recommend/channel_list").body()
    }
}
