package app.api

import app.api.contract.CloudApi
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.DirectorySearchRequest
import com.cloud.sophon.android.models.requests.RecentListRequest
import com.cloud.sophon.android.models.requests.ShareCreateRequest
import com.cloud.sophon.android.models.requests.UploadSessionCreateRequest
import com.cloud.sophon.android.models.results.ChannelResult
import com.cloud.sophon.android.models.results.DirectorySearchResult
import com.cloud.sophon.android.models.results.ShareCreateResult
import com.cloud.sophon.android.models.results.UploadSessionCreateResult
import endpoints.ApiHosts
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import logging.AppLogger

/**
 * Each method calls one fixed endpoint and returns the decoded BaseResult. Only
 * createUploadSession logs through config or wraps parse failures.
 */
class CloudApiClient(
    private val httpClient: HttpClient,
    private val config: AppLogger
) : CloudApi {

    override suspend fun listChannels(request: RecentListRequest): BaseResult<ChannelResult> {
        val url = ApiHosts.messageBaseUrl + "/api/msg/channel/list"

        val response = httpClient.get {
            url(url)
            // Query parameters are appended to the path set just above, so url(url) must come
            // first.
            url {
                parameters.append("page", "${request.page}")
                parameters.append("pageSize", "${request.pageSize}")
                parameters.append("type", "${request.type}")
            }
        }

        // Decoding failures here propagate to the caller unlogged.
        return response.body()
    }

    override suspend fun searchDirectory(request: DirectorySearchRequest): BaseResult<DirectorySearchResult> {
        val url = ApiHosts.cdBaseUrl + "/api/cd/search/query"

        val response = httpClient.post {
            url(url)
            // The JSON content type lets the client serializer encode the request object as the
            // body.
            contentType(ContentType.Application.Json)
            setBody(request)
        }

        return response.body()
    }

    override suspend fun listChannelMembers(request: RecentListRequest): BaseResult<ChannelResult> {
        val url = ApiHosts.messageBaseUrl + "/api/msg/channel/members/list"

        val response = httpClient.get {
            url(url)
            url {
                // A null channelId leaves the "id" parameter out of the query entirely rather than
                // sending it empty.
                request.channelId?.let {
                    parameters.append("id", it)
                }

                parameters.append("pageSize", request.pageSize.toString())
                parameters.append("page", request.page.toString())
            }
        }

        return response.body()
    }

    override suspend fun createShare(request: ShareCreateRequest): BaseResult<ShareCreateResult> {
        val url = ApiHosts.cdBaseUrl + "/api/cd/share/create"

        val response = httpClient.post {
            url(url)
            contentType(ContentType.Application.Json)
            setBody(request)
        }

        return response.body()
    }

    override suspend fun removeChannelMembers(request: ChannelRequest): BaseResult<ChannelResult> {
        val url = ApiHosts.messageBaseUrl + "/api/msg/channel/members/remove"

        val response = httpClient.post {
            url(url)
            contentType(ContentType.Application.Json)
            setBody(request)
        }

        return response.body()
    }

    override suspend fun createUploadSession(request: UploadSessionCreateRequest): BaseResult<UploadSessionCreateResult> {
        val url = ApiHosts.cdBaseUrl + "/api/cd/file/upload/session/create"

        val response = httpClient.post {
            url(url)
            // Non-2xx statuses are not raised as exceptions for this call, so an error payload
            // still reaches the BaseResult parse below, with its status logged.
            expectSuccess = false
            contentType(ContentType.Application.Json)
            setBody(request)
        }

        return try {
            val body = response.body<BaseResult<UploadSessionCreateResult>>()

            config.info(
                message = "Parsed BaseResult successfully. url = $url, http status code = ${response.status}, responseBody = $body"
            )
            body
        }catch (e: Exception){
            // On a parse failure the raw body is read for the log and the thrown message
            val errorBody = response.bodyAsText()

            config.error(
                message = "Failed to parse response to BaseResult<Unit>. url = $url, errorBody = $errorBody",
                tr = e
            )
            // The original exception is kept as the cause. Callers get a thrown Exception, never a
            // BaseResult, when the body does not match.
            throw Exception(
                "Failed to parse response: " + response.status + " - " + errorBody,
                e
            )
        }
    }
}
