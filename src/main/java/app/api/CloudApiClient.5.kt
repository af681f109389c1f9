package app.api

import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.CrawlerTasksStatRequest
import com.cloud.sophon.android.models.requests.DeleteFileRequest
import com.cloud.sophon.android.models.requests.DownloadSessionRequest
import com.cloud.sophon.android.models.requests.SendMassageRequest
import com.cloud.sophon.android.models.requests.UpdateUserAvatarLocalIdRequest
import com.cloud.sophon.android.models.results.ChannelResult
import com.cloud.sophon.android.models.results.DownloadSessionCreateResult
import com.cloud.sophon.android.models.results.SendMassageResult
import app.config.ApiHosts
import app.service.CloudApi
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

// Cloud API calls: create a crawler task, archive a file transfer, send a message,
// create a download session, complete a user task, delete a file and update a user's
// avatar local id. Each call builds a JSON request, sends it and decodes the wrapped result.
class CloudApiClient internal constructor(private val httpClient: HttpClient) : CloudApi {

    override suspend fun createCrawlerTask(crawlerKey: String): BaseResult<CrawlerTasksStatRequest.CrawlerTask> {
        // Paths start with "/" and are appended to the base URL as plain strings, so a base URL
        // ending in "/" would yield "//" in the path.
        val url = ApiHosts.cloudBaseUrl + "/api/cd/crawler/tasks/create"
        val response = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            // crawlerKey goes in the query string, not the body: no body is set, so the JSON
            // content type covers an empty request. Ktor URL-encodes the value.
            url { parameters.append("crawlerKey", crawlerKey) }
        }
        // The decode target BaseResult<CrawlerTasksStatRequest.CrawlerTask> is inferred from the
        // return type; each method below decodes its own declared result type the same way.
        return response.body()
    }

    override suspend fun archiveFileTransfer(body: ChannelRequest): BaseResult<ChannelResult> {
        val url = ApiHosts.cloudBaseUrl + "/api/cd/file/transfer/archive"
        val response = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        return response.body()
    }

    override suspend fun sendMessage(body: SendMassageRequest): BaseResult<SendMassageResult> {
        val url = ApiHosts.cloudBaseUrl + "/api/msg/message"
        val response = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        return response.body()
    }

    override suspend fun createDownloadSession(body: DownloadSessionRequest): BaseResult<DownloadSessionCreateResult> {
        val url = ApiHosts.cloudBaseUrl + "/api/cd/file/download/session/create"
        val response = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        return response.body()
    }

    override suspend fun completeUserTask(taskKey: String): BaseResult<Unit> {
        // This call goes to the user host, as does the avatar update; the other calls go to the
        // cloud host.
        val url = ApiHosts.userBaseUrl + "/api/uc/user/task/complete"
        val response = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            // taskKey is passed as a query parameter, like crawlerKey, with no request body.
            url { parameters.append("taskKey", taskKey) }
        }
        return response.body()
    }

    override suspend fun deleteFile(body: DeleteFileRequest): BaseResult<Unit> {
        val url = ApiHosts.cloudBaseUrl + "/api/cd/file/delete"
        val response = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        return response.body()
    }

    override suspend fun updateUserAvatarLocalId(body: UpdateUserAvatarLocalIdRequest): BaseResult<Unit> {
        val url = ApiHosts.userBaseUrl + "/api/uc/user/profile/update/system_avatar_id"
        val response = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        return response.body()
    }

}
