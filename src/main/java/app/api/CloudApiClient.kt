package app.api

import app.config.DownloadConfig
import app.download.DownloadException
import app.logging.AppLogger
import app.service.CloudApi
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.requests.AdConfigurationInfoRequest
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.CheckVerificationRequest
import com.cloud.sophon.android.models.requests.SharePasswordCheckRequest
import com.cloud.sophon.android.models.requests.UserFeedbackAddRequest
import com.cloud.sophon.android.models.requests.UserPasswordLoginRequest
import com.cloud.sophon.android.models.results.ChannelResult
import com.cloud.sophon.android.models.results.CheckVerificationResult
import com.cloud.sophon.android.models.results.SharePasswordCheckResult
import com.cloud.sophon.android.models.results.UserPasswordLoginResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType

/**
 * Every call builds its URL from DownloadConfig when it runs, so a changed base URL applies to the
 * next request.
 */
class CloudApiClient(val httpClient: HttpClient) : CloudApi {
    val config = AppLogger(12)

    override suspend fun updateChannel(request: ChannelRequest?): BaseResult<ChannelResult> {
        val url = "${DownloadConfig.baseUrl}/api/msg/channel/update"
        return httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun getAdConfiguration(token: String): BaseResult<AdConfigurationInfoRequest> {
        val url = "${DownloadConfig.baseUrl}/api/uc/user/business_config"
        return httpClient.get(url) {
            contentType(ContentType.Application.Json)
            url {
                // The token travels as the "token" query parameter, not in a body. append adds a
                // value rather than replacing one already in the URL.
                parameters.append("token", token)
            }
        }.body()
    }

    override suspend fun verifySharePassword(request: SharePasswordCheckRequest?): BaseResult<SharePasswordCheckResult> {
        // Unlike the other calls, this one goes to DownloadConfig.verifyUrl rather than baseUrl,
        // so the password check can be pointed at its own host.
        val url = "${DownloadConfig.verifyUrl}/api/cd/share/verify/password"
        return httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * Declares DownloadException so Java callers see it as a checked exception. Kotlin callers are
     * not forced to catch it.
     */
    @Throws(DownloadException::class)
    override suspend fun addUserFeedback(request: UserFeedbackAddRequest?): BaseResult<Unit> {
        val url = "${DownloadConfig.baseUrl}/api/uc/feedback"
        // The body is built before the request, since building it may suspend
        val content: OutgoingContent.WriteChannelContent = createFeedbackContent(request)
        // No content type is set here because an OutgoingContent body is sent as it is and carries
        // its own headers.
        return httpClient.post(url) {
            setBody(content)
        }.body()
    }

    override suspend fun verifyEmailCaptcha(request: CheckVerificationRequest?): BaseResult<CheckVerificationResult> {
        val url = "${DownloadConfig.baseUrl}/api/uc/user/captcha_code/verify/email"
        return httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun loginWithEmail(request: UserPasswordLoginRequest?): BaseResult<UserPasswordLoginResult> {
        val url = "${DownloadConfig.baseUrl}/api/uc/user/login/email"
        return httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }
}
