package app.api

import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ProductPlatformType
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.ReceiveShareListRequest
import com.cloud.sophon.android.models.requests.ReceiveShareUserRequest2
import com.cloud.sophon.android.models.requests.ShareReportRequest
import com.cloud.sophon.android.models.results.CdDirectoryListResult
import com.cloud.sophon.android.models.results.ChannelResult
import com.cloud.sophon.android.models.results.ProductListResult
import com.cloud.sophon.android.models.results.ReceiveShareConfigResult
import com.cloud.sophon.android.models.results.ReceiveShareListResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import u.ApiHosts
import ye.ApiService
import ke.AppLogger

/**
 * Implements ApiService over the injected HttpClient. Each call decodes the response body into a
 * BaseResult of the expected payload type.
 */
class CloudApiClient(val httpClient: HttpClient):ApiService {
    override suspend fun fetchProductList(platform: ProductPlatformType): BaseResult<ProductListResult> {
        // Debug builds send this request to pcHost and other builds to cdHost. The path is the
        // same for both.
        val url = (if(AppLogger.isDebug) ApiHosts.pcHost else ApiHosts.cdHost) + "/api/pc/product/list"
        return httpClient.get(url){
            parameter("app_version", DeviceId.appVersion)
            parameter("app_suit", AppSuitProvider.forceCloudSuit())
            // The enum is sent as its toString() form.
            parameter("platform", platform)
            contentType(ContentType.Application.Json)
        }.body()
    }

    override suspend fun fetchChannelDetail(request: ChannelRequest): BaseResult<ChannelResult> {
        return httpClient.get(ApiHosts.msgHost+"/api/msg/channel/detail"){
            parameter("app_version", DeviceId.appVersion)
            // This request always reports the client as online.
            parameter("is_online", 1)
            parameter("f_user_id", request.uid)
            parameter("f_session_key", request.sessionKey)
        }.body()
    }

    override suspend fun fetchShareConfig(request: ReceiveShareUserRequest2): BaseResult<ReceiveShareConfigResult> {
        return httpClient.get(ApiHosts.cdHost+"/api/cd/share/config"){
            parameter("app_version", DeviceId.appVersion)
            parameter("app_suit", AppSuitProvider.forceCloudSuit())
            parameter("security_token", request.securityToken)
            contentType(ContentType.Application.Json)
        }.body()
    }

    override suspend fun fetchDirectoryList(request: ChannelRequest): BaseResult<CdDirectoryListResult> {
        // Reads send only uid and sessionKey as query parameters. Create and delete post the whole
        // ChannelRequest as the JSON body instead.
        return httpClient.get(ApiHosts.msgHost+"/api/msg/directory/list"){
            parameter("app_version", DeviceId.appVersion)
            parameter("f_user_id", request.uid)
            parameter("f_session_key", request.sessionKey)
        }.body()
    }

    override suspend fun fetchShareView(request: ReceiveShareListRequest): BaseResult<ReceiveShareListResult> {
        // The path template is filled by text replacement. For example, shareId "abc" yields
        // "/api/cd/share/abc/view".
        return httpClient.get(ApiHosts.cdHost+"/api/cd/share/{shareId}/view".replace("{shareId}",request.shareId)){
            parameter("app_version", DeviceId.appVersion)
            parameter("app_suit", AppSuitProvider.forceCloudSuit())
            parameter("enforce", request.enforce)
            parameter("secret_key", request.secretKey)
            contentType(ContentType.Application.Json)
        }.body()
    }

    override suspend fun createDirectory(request: ChannelRequest): BaseResult<ChannelResult> {
        return httpClient.post(ApiHosts.msgHost+"/api/msg/directory/create"){
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * The result carries no payload, so callers can only inspect the BaseResult wrapper.
     */
    override suspend fun reportShare(request: ShareReportRequest): BaseResult<Unit> {
        return httpClient.post(ApiHosts.cdHost+"/api/cd/share/report"){
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun deleteDirectory(request: ChannelRequest): BaseResult<ChannelResult> {
        return httpClient.post(ApiHosts.msgHost+"/api/msg/directory/delete"){
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }
}
