package app.api

import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.HideFileRequest
import com.cloud.sophon.android.models.requests.HideListRequest
import com.cloud.sophon.android.models.requests.SignUpRequest
import com.cloud.sophon.android.models.requests.dto.DirectoryCompressListRequestDto
import com.cloud.sophon.android.models.results.ChannelResult
import com.cloud.sophon.android.models.results.HideListResult
import com.cloud.sophon.android.models.results.InCompressListResult
import com.cloud.sophon.android.models.results.UserPasswordLoginResult
import com.cloud.sophon.android.models.results.UserStorage2Result
import hosts.ApiHosts
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import logging.AppLogger
import service.ApiService

// Calls the cloud HTTP endpoints.
internal class CloudApiClient(
    private val httpClient: HttpClient,
    private val logger: AppLogger
) : ApiService {

    // --- Hide ---
    override suspend fun hideFile(request: HideFileRequest): BaseResult<Unit> {
        // Drive operations use driveHost, while auth and message endpoints use mainHost. A new
        // endpoint must use the host that matches its path prefix.
        val response = httpClient.post(ApiHosts.driveHost + "/api/cd/hide/file") {
            // The request object is sent as a JSON body, so setBody needs a JSON content converter
            // installed on httpClient.
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        // body() takes its target type from the declared return type, so BaseResult<Unit> decides
        // how the response is parsed.
        return response.body()
    }

    // --- Auth ---
    override suspend fun signUp(request: SignUpRequest): BaseResult<UserPasswordLoginResult> {
        val response = httpClient.post(ApiHosts.mainHost + "/api/uc/user/signup/email") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return response.body()
    }

    // --- Hide list ---
    override suspend fun hideList(request: HideListRequest?): BaseResult<HideListResult> {
        val response = httpClient.get(ApiHosts.driveHost + "/api/cd/hide/list") {
            // This is a GET, so the nullable request is sent as query parameters rather than a
            // body.
            url { parameters.from(request) }
            contentType(ContentType.Application.Json)
        }
        return response.body()
    }

    // --- Storage ---
    override suspend fun getStorageSpace(): BaseResult<UserStorage2Result> {
        val response = httpClient.get(ApiHosts.driveHost + "/api/cd/storage_space")
        return response.body()
    }

    // --- Channel ---
    override suspend fun createChannel(request: ChannelRequest): BaseResult<ChannelResult> {
        val response = httpClient.post(ApiHosts.mainHost + "/api/msg/channel/create") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return response.body()
    }

    // --- Archive ---
    override suspend fun previewArchive(dto: DirectoryCompressListRequestDto?): BaseResult<InCompressListResult> {
        val response = httpClient.get(ApiHosts.driveHost + "/api/cd/archive/preview") {
            url { parameters.from(dto) }
            contentType(ContentType.Application.Json)
        }
        return response.body()
    }

    override suspend fun deleteChannel(request: ChannelRequest): BaseResult<ChannelResult> {
        // Deletion is a POST to its own path, carrying the same ChannelRequest as creation rather
        // than using HTTP DELETE.
        val response = httpClient.post(ApiHosts.mainHost + "/api/msg/channel/delete") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return response.body()
    }

}
