package app.api

import app.config.ApiHosts
import app.service.ApiService
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.requests.BusinessConfigNetRequest
import com.cloud.sophon.android.models.requests.UserThirdBindRequest
import com.cloud.sophon.android.models.requests.UserThirdPartyLoginRequest
import com.cloud.sophon.android.models.results.AppVersionInfoResult
import com.cloud.sophon.android.models.results.BillingPortalResult
import com.cloud.sophon.android.models.results.BindResult
import com.cloud.sophon.android.models.results.BotInfoResult
import com.cloud.sophon.android.models.results.BusinessConfigResult
import com.cloud.sophon.android.models.results.UserPasswordLoginResult
import com.cloud.sophon.android.models.results.UserTasksResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

// Request methods for the user, account, billing, bot and business-config endpoints.
class CloudApiClient(val httpClient: HttpClient) : ApiService {

    override suspend fun checkAppVersion(): BaseResult<AppVersionInfoResult> =
        httpClient.get {
            url("${ApiHosts.ucBaseUrl}/api/uc/check_app_version")
            contentType(ContentType.Application.Json)
        }.body()

    override suspend fun thirdPartyLogin(request: UserThirdPartyLoginRequest): BaseResult<UserPasswordLoginResult> =
        httpClient.post {
            url("${ApiHosts.ucBaseUrl}/api/uc/user/login/third-party")
            // The JSON content type lets content negotiation serialize the request object passed
            // to setBody.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    override suspend fun billingPortal(): BaseResult<BillingPortalResult> =
        httpClient.get {
            // Billing and bot calls go to apiBaseUrl, and the uc calls go to ucBaseUrl.
            url("${ApiHosts.apiBaseUrl}/api/pc/billing_portal")
            contentType(ContentType.Application.Json)
        }.body()

    override suspend fun userTasks(): BaseResult<List<UserTasksResult>> {
        return httpClient.get {
            url("${ApiHosts.ucBaseUrl}/api/uc/user/tasks")
            contentType(ContentType.Application.Json)
        }.body()
    }


    override suspend fun botInfo(): BaseResult<List<BotInfoResult>> {
        return httpClient.get {
            url("${ApiHosts.apiBaseUrl}/api/msg/bot")
            contentType(ContentType.Application.Json)
        }.body()
    }

    /**
     * Takes an absolute URL rather than one of the ApiHosts bases. The response is returned
     * undecoded, so the caller reads the status and body itself.
     */
    suspend fun getRaw(url: String): HttpResponse {
        return httpClient.get {
            url(url)
            accept(ContentType.Any)
        }
    }

    override suspend fun businessConfig(
        request: BusinessConfigNetRequest?
    ): BaseResult<BusinessConfigResult> = httpClient.get {
        // This must come before the url { } block: url(String) resets the builder, so placing it
        // later would drop the query parameters. A null request sends none.
        url("${ApiHosts.apiBaseUrl}/api/uc/user/business_config")
        // The request's fields travel as query parameters
        url { request?.let { parameters.appendAll(it.toParameters()) } }
        contentType(ContentType.Application.Json)
    }.body()

    override suspend fun bindInfoList(request: UserThirdBindRequest?): BaseResult<BindResult> =
        httpClient.get {
            // This stays ahead of the url { } block below so that resetting the URL from the
            // string cannot wipe out the appended query parameters.
            url("${ApiHosts.ucBaseUrl}/api/uc/third_platform/get_bind_info_list")
            contentType(ContentType.Application.Json)
            // The request's fields travel as query parameters
            url { request?.let { parameters.appendAll(it.toParameters()) } }
        }.body()
}
