package app.api

import app.config.ApiHosts
import app.service.CloudApi
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.requests.ArchiveExtractRequest
import com.cloud.sophon.android.models.requests.DeleteDirectoryRequest
import com.cloud.sophon.android.models.requests.DirectoryCreateRequest
import com.cloud.sophon.android.models.requests.VerificationRequest
import com.cloud.sophon.android.models.requests.dto.DecompressListRequestDto
import com.cloud.sophon.android.models.results.DecompressListResult
import com.cloud.sophon.android.models.results.DirectoryCreateResult
import com.cloud.sophon.android.models.results.UserProfileResult
import com.cloud.sophon.android.models.results.VideoSpeedupInfoResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Ktor-backed cloud API: sends requests for archives, user profiles, directories and captcha emails,
// and decodes each response into its result type.
internal class CloudApiClient(
    val httpClient: HttpClient,
) : CloudApi {
    /**
     * The payload is kept as an untyped JsonElement rather than decoded into a model class, so
     * callers read its fields themselves.
     */
    override suspend fun extractArchive(request: ArchiveExtractRequest): BaseResult<JsonElement> =
        httpClient.post("${ApiHosts.CLOUD}/api/cd/archive/extract") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    override suspend fun getUserProfile(): BaseResult<UserProfileResult> =
        httpClient.get("${ApiHosts.USER}/api/uc/user/profile") {
            contentType(ContentType.Application.Json)
        }.body()

    override suspend fun listDecompressTasks(dto: DecompressListRequestDto): BaseResult<DecompressListResult> =
        httpClient.get("${ApiHosts.CLOUD}/api/cd/archive/list/task") {
            // the dto's fields are sent as query parameters
            url {
                // Each top-level field becomes one query parameter; fields left at their default
                // are not encoded by the default Json, so they are omitted. A nested object or
                // array field makes jsonPrimitive throw, and a null field is sent as the text
                // "null".
                Json.encodeToJsonElement(dto).jsonObject.forEach { (name, value) ->
                    parameters.append(name, value.jsonPrimitive.content)
                }
            }
            contentType(ContentType.Application.Json)
        }.body()

    /**
     * Only the BaseResult envelope is decoded into fields; its data is typed as Unit.
     */
    override suspend fun sendEmailCaptcha(request: VerificationRequest): BaseResult<Unit> =
        httpClient.post("${ApiHosts.USER}/api/uc/user/captcha_code/send/email") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    override suspend fun createDirectory(request: DirectoryCreateRequest): BaseResult<DirectoryCreateResult> =
        httpClient.post("${ApiHosts.CLOUD}/api/cd/directory/create") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    override suspend fun getVideoSpeedupInfo(itemId: String): BaseResult<VideoSpeedupInfoResult> =
        httpClient.get("${ApiHosts.CLOUD}/api/cd/videos/index/$itemId") {
            contentType(ContentType.Application.Json)
        }.body()

    /**
     * Deletion goes out as a POST with a JSON body, not as an HTTP DELETE.
     */
    override suspend fun deleteDirectory(request: DeleteDirectoryRequest): BaseResult<Unit> =
        httpClient.post("${ApiHosts.CLOUD}/api/cd/directory/delete") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
}
