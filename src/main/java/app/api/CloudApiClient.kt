/*
 * Turns each CloudApi operation into one HTTP request on the shared Ktor HttpClient and decodes
 * the reply into a BaseResult of that operation's type. Requests are built in three ways: a
 * builder lambda passed to post, get or request; an HttpRequestBuilder filled first and then
 * passed to post or get; or a builder from HttpRequestHelper run as a statement and decoded
 * through an explicit TypeInfo. Writes mostly send a JSON body, reads mostly put their fields in
 * the query, and the two uploads read local files into multipart content first. Calls share no
 * state beyond the client and logger, and none must run before another.
 */
package app.api

import app.config.DownloadConfig
import app.download.FileFactoryManager
import app.download.VideoFileUtils
import app.transfer.exception.DownloadException
import app.transfer.exception.FileFactoryException
import app.upload2.ChunkResultListener
import app.utils.HttpRequestHelper
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ProductPlatformType
import com.cloud.sophon.android.models.requests.AdConfigurationInfoRequest
import com.cloud.sophon.android.models.requests.AppConfigRequest
import com.cloud.sophon.android.models.requests.ArchiveExtractRequest
import com.cloud.sophon.android.models.requests.BusinessConfigNetRequest
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.CheckVerificationRequest
import com.cloud.sophon.android.models.requests.CrawlerDomainCheckRequest
import com.cloud.sophon.android.models.requests.CrawlerTasksStatRequest
import com.cloud.sophon.android.models.requests.CrawlerVideosRequest
import com.cloud.sophon.android.models.requests.DeleteDirectoryRequest
import com.cloud.sophon.android.models.requests.DeleteFileRequest
import com.cloud.sophon.android.models.requests.DirectoryCreateRequest
import com.cloud.sophon.android.models.requests.DirectoryRenameRequest
import com.cloud.sophon.android.models.requests.DirectorySearchRequest
import com.cloud.sophon.android.models.requests.DownloadSessionRequest
import com.cloud.sophon.android.models.requests.FileRenameRequest
import com.cloud.sophon.android.models.requests.FileUploadSessionCompleteRequest
import com.cloud.sophon.android.models.requests.FileUploadSessionDeleteRequest
import com.cloud.sophon.android.models.requests.HideFileRequest
import com.cloud.sophon.android.models.requests.HideListRequest
import com.cloud.sophon.android.models.requests.HomeBannerListRequest
import com.cloud.sophon.android.models.requests.MassageListRequest
import com.cloud.sophon.android.models.requests.MoveDirectoryRequest
import com.cloud.sophon.android.models.requests.MoveFileRequest
import com.cloud.sophon.android.models.requests.OrderCallBackRequest
import com.cloud.sophon.android.models.requests.OrderCreateRequest
import com.cloud.sophon.android.models.requests.OwnAnalyticsLogEventRequest
import com.cloud.sophon.android.models.requests.PdfSignatureDeleteRequest
import com.cloud.sophon.android.models.requests.PdfSignatureListRequest
import com.cloud.sophon.android.models.requests.PdfSignatureUploadRequest
import com.cloud.sophon.android.models.requests.ReceiveShareListRequest
import com.cloud.sophon.android.models.requests.ReceiveShareUserRequest2
import com.cloud.sophon.android.models.requests.RecentClearRequest
import com.cloud.sophon.android.models.requests.RecentCreateRequest
import com.cloud.sophon.android.models.requests.RecentListRequest
import com.cloud.sophon.android.models.requests.RecycleBinDeleteRequest
import com.cloud.sophon.android.models.requests.RecycleBinListRequest
import com.cloud.sophon.android.models.requests.RecycleBinRestoreRequest
import com.cloud.sophon.android.models.requests.ResetPasswordRequest
import com.cloud.sophon.android.models.requests.SearchHistoryClearRequest
import com.cloud.sophon.android.models.requests.SearchHistoryRequest
import com.cloud.sophon.android.models.requests.SendMassageRequest
import com.cloud.sophon.android.models.requests.ShareCreateRequest
import com.cloud.sophon.android.models.requests.SharePasswordCheckRequest
import com.cloud.sophon.android.models.requests.ShareReportRequest
import com.cloud.sophon.android.models.requests.SignUpRequest
import com.cloud.sophon.android.models.requests.TransferDirectoryRequest
import com.cloud.sophon.android.models.requests.TransferFileRequest
import com.cloud.sophon.android.models.requests.UpdateUserAvatarLocalIdRequest
import com.cloud.sophon.android.models.requests.UpdateUserNicknameRequest
import com.cloud.sophon.android.models.requests.UploadSessionCreateRequest
import com.cloud.sophon.android.models.requests.UserFeedbackAddRequest
import com.cloud.sophon.android.models.requests.UserPasswordLoginRequest
import com.cloud.sophon.android.models.requests.UserThirdBindRequest
import com.cloud.sophon.android.models.requests.UserThirdPartyLoginRequest
import com.cloud.sophon.android.models.requests.VerificationRequest
import com.cloud.sophon.android.models.requests.dto.DecompressListRequestDto
import com.cloud.sophon.android.models.requests.dto.DirectoryCompressListRequestDto
import com.cloud.sophon.android.models.results.AppVersionInfoResult
import com.cloud.sophon.android.models.results.BillingPortalResult
import com.cloud.sophon.android.models.results.BindResult
import com.cloud.sophon.android.models.results.BotInfoResult
import com.cloud.sophon.android.models.results.BusinessConfigResult
import com.cloud.sophon.android.models.results.CdDirectoryListResult
import com.cloud.sophon.android.models.results.ChannelEntry
import com.cloud.sophon.android.models.results.ChannelResult
import com.cloud.sophon.android.models.results.CheckVerificationResult
import com.cloud.sophon.android.models.results.DecompressListResult
import com.cloud.sophon.android.models.results.DirectoryCreateResult
import com.cloud.sophon.android.models.results.DirectorySearchResult
import com.cloud.sophon.android.models.results.DownloadSessionCreateResult
import com.cloud.sophon.android.models.results.FileUploadSessionCompleteResult
import com.cloud.sophon.android.models.results.HideListResult
import com.cloud.sophon.android.models.results.HomeBannerListItemResult
import com.cloud.sophon.android.models.results.InCompressListResult
import com.cloud.sophon.android.models.results.MassageListDataResult
import com.cloud.sophon.android.models.results.OrderCreateResult
import com.cloud.sophon.android.models.results.PdfSignatureListResult
import com.cloud.sophon.android.models.results.ProductListResult
import com.cloud.sophon.android.models.results.ReceiveShareConfigResult
import com.cloud.sophon.android.models.results.ReceiveShareListResult
import com.cloud.sophon.android.models.results.RecentCreateResult
import com.cloud.sophon.android.models.results.RecentListResult
import com.cloud.sophon.android.models.results.RecommendResult
import com.cloud.sophon.android.models.results.RecycleBinListResult
import com.cloud.sophon.android.models.results.SearchHistoryResult
import com.cloud.sophon.android.models.results.SendMassageResult
import com.cloud.sophon.android.models.results.ShareCreateResult
import com.cloud.sophon.android.models.results.SharePasswordCheckResult
import com.cloud.sophon.android.models.results.UploadSessionCreateResult
import com.cloud.sophon.android.models.results.UserPasswordLoginResult
import com.cloud.sophon.android.models.results.UserProfileResult
import com.cloud.sophon.android.models.results.UserStorage2Result
import com.cloud.sophon.android.models.results.UserTasksResult
import com.cloud.sophon.android.models.results.VideoSpeedupInfoResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.prepareGet
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import kotlin.jvm.internal.Ref
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import logging.AppLogger
import u.ApiHosts
import unnamed.appendTwoStrings

/**
 * The opt-in covers the hand-built POST methods below, which assign the builder's body property
 * directly instead of going through setBody. Each method picks its own base address from
 * DownloadConfig or ApiHosts, so two methods with the same path can still reach different hosts.
 * Several names are overloaded: createDirectory, deleteDirectory, moveDirectory, renameDirectory,
 * deleteFile, moveFile and renameFile each have one version taking a ChannelRequest and another
 * taking a dedicated request type. Kotlin picks the version, and so the endpoint, from the
 * argument's static type.
 */
@OptIn(InternalAPI::class)
class CloudApiClient(val httpClient: HttpClient) : CloudApi {
    /**
     * Logger written to only by createUploadSession: one info line when the result parses, and one
     * error line with the raw body when it does not.
     */
    val config = AppLogger(12)

    /**
     * Posts the channel request as JSON to the channel update path on DownloadConfig.baseUrl. If
     * the request is null, setBody sends no body, but the JSON content type is still set.
     */
    override suspend fun updateChannel(request: ChannelRequest?): BaseResult<ChannelResult> {
        val url = "${DownloadConfig.baseUrl}/api/msg/channel/update"
        return httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * Reads the business config as a GET. The token is the only query parameter, so a token of abc
     * gives ".../api/uc/user/business_config?token=abc". The reply is decoded with
     * AdConfigurationInfoRequest as its data type.
     */
    override suspend fun getAdConfiguration(token: String): BaseResult<AdConfigurationInfoRequest> {
        val url = "${DownloadConfig.baseUrl}/api/uc/user/business_config"
        return httpClient.get(url) {
            contentType(ContentType.Application.Json)
            // The url block changes the address already passed to get and adds to its query
            // without replacing it.
            url {
                parameters.append("token", token)
            }
        }.body()
    }

    /**
     * Unlike its neighbours, this method posts to DownloadConfig.verifyUrl rather than baseUrl.
     * The share id and password travel in the JSON body.
     */
    override suspend fun verifySharePassword(request: SharePasswordCheckRequest?): BaseResult<SharePasswordCheckResult> {
        val url = "${DownloadConfig.verifyUrl}/api/cd/share/verify/password"
        return httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * Fails with NullPointerException on a null request before any file is read or any request is
     * sent. Any exception from createFeedbackContent also propagates before the POST. The Throws
     * annotation only declares this for Java callers.
     */
    @Throws(DownloadException::class)
    override suspend fun addUserFeedback(request: UserFeedbackAddRequest?): BaseResult<Unit> {
        val url = "${DownloadConfig.baseUrl}/api/uc/feedback"
        // The body is built before the request, since building it may suspend
        val content: OutgoingContent.WriteChannelContent = createFeedbackContent(request!!)
        // No JSON content type is set here, because the body is the multipart content object built
        // above.
        return httpClient.post(url) {
            setBody(content)
        }.body()
    }

    /**
     * Posts the email and code to be checked. The result tells whether the code matched.
     */
    override suspend fun verifyEmailCaptcha(request: CheckVerificationRequest?): BaseResult<CheckVerificationResult> {
        val url = "${DownloadConfig.baseUrl}/api/uc/user/captcha_code/verify/email"
        return httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * Posts the email and password as JSON. The decoded result carries the login data that the
     * email sign-up and third-party login calls also return.
     */
    override suspend fun loginWithEmail(request: UserPasswordLoginRequest?): BaseResult<UserPasswordLoginResult> {
        val url = "${DownloadConfig.baseUrl}/api/uc/user/login/email"
        return httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    // Request methods for the user, account, billing, bot and business-config endpoints.
    override suspend fun checkAppVersion(): BaseResult<AppVersionInfoResult> =
        httpClient.get {
            // Here the address is set inside the builder instead of being passed to get. The
            // request sent is the same either way.
            url("${ApiHosts.ucBaseUrl}/api/uc/check_app_version")
            contentType(ContentType.Application.Json)
        }.body()

    /**
     * The third-party login takes a non-null request, so there is always a JSON body. It decodes
     * into the same result type as loginWithEmail.
     */
    override suspend fun thirdPartyLogin(request: UserThirdPartyLoginRequest): BaseResult<UserPasswordLoginResult> =
        httpClient.post {
            url("${ApiHosts.ucBaseUrl}/api/uc/user/login/third-party")
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    /**
     * A bodiless GET on ApiHosts.apiBaseUrl. The JSON content type is sent only as a header.
     */
    override suspend fun billingPortal(): BaseResult<BillingPortalResult> =
        httpClient.get {
            url("${ApiHosts.apiBaseUrl}/api/pc/billing_portal")
            contentType(ContentType.Application.Json)
        }.body()

    /**
     * The data of the result is a list, so an empty task set decodes as an empty list inside the
     * BaseResult.
     */
    override suspend fun userTasks(): BaseResult<List<UserTasksResult>> {
        return httpClient.get {
            url("${ApiHosts.ucBaseUrl}/api/uc/user/tasks")
            contentType(ContentType.Application.Json)
        }.body()
    }


    /**
     * The same bodiless GET pattern as userTasks, on ApiHosts.apiBaseUrl.
     */
    override suspend fun botInfo(): BaseResult<List<BotInfoResult>> {
        return httpClient.get {
            url("${ApiHosts.apiBaseUrl}/api/msg/bot")
            contentType(ContentType.Application.Json)
        }.body()
    }

    /**
     * Downloads [url] into the file [localPath] in the background, resuming after the bytes already
     * there (a Range request); true once the body is written.
     */
    fun downloadFile(url: String, localPath: String, listener: ChunkResultListener? = null): Deferred<Boolean> =
        CoroutineScope(Dispatchers.IO).async {
            // The Deferred belongs to a new scope on the IO dispatcher, not to the caller's
            // coroutine. Cancelling the caller does not stop the download; the caller must await
            // or cancel it. Any failure is held in the Deferred and thrown from await. The counter
            // starts at the size of the bytes already in localPath.
            val sentBytes = Ref.LongRef().apply { element = VideoFileUtils.fileSize(localPath) }
            // prepareGet with execute streams the response. The body can be read only inside the
            // execute block, so the whole write has to finish there.
            httpClient.prepareGet(url) {
                // Resumes from the existing length. With 1,048,576 bytes already on disk, the
                // header is "bytes=1048576-". When the size is 0, no Range is sent and the whole
                // file is requested.
                if (sentBytes.element > 0) header(HttpHeaders.Range, "bytes=${sentBytes.element}-")
            }.execute { ResponseProgressCoroutine(sentBytes, localPath, listener)(it) }
            // Reached only after the execute block returns without throwing, so true means the
            // body was handled. Failures surface from await instead of as false.
            true
        }

    /**
     * Returns the HttpResponse undecoded, for callers that read the status, headers or body
     * themselves.
     */
    suspend fun getRaw(url: String): HttpResponse {
        return httpClient.get {
            url(url)
            // Accepting any content type lets the raw fetch work with non-JSON resources.
            accept(ContentType.Any)
        }
    }

    /**
     * A GET on ApiHosts.apiBaseUrl. A null request sends the bare path with no query.
     */
    override suspend fun businessConfig(
        request: BusinessConfigNetRequest?
    ): BaseResult<BusinessConfigResult> = httpClient.get {
        url("${ApiHosts.apiBaseUrl}/api/uc/user/business_config")
        // The request's fields travel as query parameters
        url { request?.let { parameters.appendAll(it.toParameters()) } }
        // The content type is set after the query. Order does not matter for headers.
        contentType(ContentType.Application.Json)
    }.body()

    /**
     * The third-platform bind list is read from ApiHosts.ucBaseUrl. A null request sends no query
     * parameters.
     */
    override suspend fun bindInfoList(request: UserThirdBindRequest?): BaseResult<BindResult> =
        httpClient.get {
            url("${ApiHosts.ucBaseUrl}/api/uc/third_platform/get_bind_info_list")
            contentType(ContentType.Application.Json)
            // The request's fields travel as query parameters
            url { request?.let { parameters.appendAll(it.toParameters()) } }
        }.body()

    // Ktor-backed cloud API: sends requests for archives, user profiles, directories and captcha emails,
    // and decodes each response into its result type.
    override suspend fun extractArchive(request: ArchiveExtractRequest): BaseResult<JsonElement> =
        httpClient.post("${ApiHosts.CLOUD}/api/cd/archive/extract") {
            // The archive request is posted as JSON. The result's data stays a raw JsonElement,
            // which the caller interprets.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    /**
     * A bodiless GET on ApiHosts.USER. The profile comes back as the result's data.
     */
    override suspend fun getUserProfile(): BaseResult<UserProfileResult> =
        httpClient.get("${ApiHosts.USER}/api/uc/user/profile") {
            contentType(ContentType.Application.Json)
        }.body()

    /**
     * A GET on ApiHosts.CLOUD whose query is built field by field from the dto's JSON form.
     */
    override suspend fun listDecompressTasks(dto: DecompressListRequestDto): BaseResult<DecompressListResult> =
        httpClient.get("${ApiHosts.CLOUD}/api/cd/archive/list/task") {
            // the dto's fields are sent as query parameters
            url {
                // Each top-level JSON field becomes one parameter, so a dto of page 1 and pageSize
                // 20 gives "?page=1&pageSize=20". With the default Json, fields left at their
                // default values are not encoded, so they are left out. A JsonNull field is sent
                // as the text null. A nested object or array makes jsonPrimitive throw
                // IllegalArgumentException before the request is sent.
                Json.encodeToJsonElement(dto).jsonObject.forEach { (name, value) ->
                    parameters.append(name, value.jsonPrimitive.content)
                }
            }
            contentType(ContentType.Application.Json)
        }.body()

    /**
     * Asks the server to email a captcha code. The result carries no data.
     */
    override suspend fun sendEmailCaptcha(request: VerificationRequest): BaseResult<Unit> =
        httpClient.post("${ApiHosts.USER}/api/uc/user/captcha_code/send/email") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    /**
     * This is the cloud-drive version, chosen when a DirectoryCreateRequest is passed. The
     * ChannelRequest overload further down posts to the message directory path instead.
     */
    override suspend fun createDirectory(request: DirectoryCreateRequest): BaseResult<DirectoryCreateResult> =
        httpClient.post("${ApiHosts.CLOUD}/api/cd/directory/create") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    /**
     * itemId is inserted into the path as it stands, so an id of v42 requests
     * ".../api/cd/videos/index/v42".
     */
    override suspend fun getVideoSpeedupInfo(itemId: String): BaseResult<VideoSpeedupInfoResult> =
        httpClient.get("${ApiHosts.CLOUD}/api/cd/videos/index/$itemId") {
            contentType(ContentType.Application.Json)
        }.body()

    /**
     * The DeleteDirectoryRequest overload posts to ApiHosts.CLOUD. The ChannelRequest overload
     * goes to the message directory path on ApiHosts.msgHost.
     */
    override suspend fun deleteDirectory(request: DeleteDirectoryRequest): BaseResult<Unit> =
        httpClient.post("${ApiHosts.CLOUD}/api/cd/directory/delete") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    // Cloud API client: the HTTP calls for home banners, directories, PDF signature uploads,
    // user feedback and crawler tasks.
    override suspend fun getHomeBannerList(
        request: HomeBannerListRequest,
    ): BaseResult<List<HomeBannerListItemResult>> {
        // The banner request is posted to the campaigns path on ApiHosts.newUserHost. The data
        // decodes as a list of banner items, and the list can be empty.
        val resp = httpClient.post("${ApiHosts.newUserHost}/api/uc/campaigns") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return resp.body()
    }

    /**
     * This is the cloud-drive directory listing, keyed by parent id only.
     */
    override suspend fun getDirectoryList(parentId: String?): BaseResult<CdDirectoryListResult> {
        val resp = httpClient.get("${ApiHosts.cloudDriveHost}/api/cd/directory/list") {
            // Ktor's parameter skips null values. A null parentId sends no dirParentId at all,
            // rather than an empty one.
            parameter("dirParentId", parentId)
        }
        return resp.body()
    }

    // Reads the signature file and wraps it into a multipart upload content.
    @Throws(FileFactoryException::class)
    override suspend fun uploadPdfSignature(request: PdfSignatureUploadRequest): PdfSignatureUploadContent {
        // No request is sent here. The content is built and returned for uploadSignatureImage to
        // post as its body. The boundary is "Boundary-" followed by the current time in
        // milliseconds, for example "Boundary-1234".
        val boundary = "Boundary-" + System.currentTimeMillis()
        val filePath = request.filePath
        val fileData = FileFactoryManager.readFileChunk(filePath, -1L)
        return PdfSignatureUploadContent(boundary, filePath, fileData)
    }

    /**
     * The MoveDirectoryRequest overload posts to ApiHosts.cloudDriveHost. The ChannelRequest
     * overload posts to the message directory move on ApiHosts.mainHost.
     */
    override suspend fun moveDirectory(request: MoveDirectoryRequest): BaseResult<Unit> {
        val resp = httpClient.post("${ApiHosts.cloudDriveHost}/api/cd/directory/move") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return resp.body()
    }

    // Reads every image of the feedback and wraps them with the request into a multipart upload content.
    @Throws(FileFactoryException::class)
    suspend fun createFeedbackContent(request: UserFeedbackAddRequest): MultipartFormContent {
        // Built the same way as the signature upload boundary: "Boundary-" plus the current
        // milliseconds.
        val boundary = "Boundary-" + System.currentTimeMillis()
        // Images are read in list order, and each path is paired with its bytes. A null read stops
        // the whole feedback with NullPointerException. An empty imageList gives an empty list, so
        // the content holds only the request's own fields.
        val images = request.imageList.map { imagePath ->
            imagePath to FileFactoryManager.readFileChunk(imagePath, -1L)!!
        }
        // The multipart content gets the boundary, the path and bytes of each image, and the
        // request. addUserFeedback posts it as the body.
        return MultipartFormContent(boundary, images, request)
    }

    /**
     * The cloud-drive rename for a DirectoryRenameRequest. The ChannelRequest overload renames in
     * the message directory space.
     */
    override suspend fun renameDirectory(request: DirectoryRenameRequest): BaseResult<Unit> {
        val resp = httpClient.post("${ApiHosts.cloudDriveHost}/api/cd/directory/rename") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return resp.body()
    }

    /**
     * A POST that carries its arguments in the query and sends no body, although the JSON content
     * type is set.
     */
    override suspend fun actionCrawlerTasks(taskIds: ArrayList<Long?>, index: Int): BaseResult<Unit> {
        val resp = httpClient.post("${ApiHosts.cloudDriveHost}/api/cd/crawler/tasks/action") {
            contentType(ContentType.Application.Json)
            url {
                // The ids are joined with commas, so [3, null, 7] gives taskIds=3,null,7. An empty
                // list sends an empty taskIds value. The index is sent as decimal text.
                parameters.append("taskIds", taskIds.joinToString(","))
                parameters.append("index", "$index")
            }
        }
        return resp.body()
    }

    /**
     * This takes a TransferDirectoryRequest and decodes a directory listing. transferDirectory2
     * posts the same request type to the message directory transfer and decodes a ChannelResult
     * instead.
     */
    override suspend fun transferDirectory(request: TransferDirectoryRequest): BaseResult<CdDirectoryListResult> {
        val resp = httpClient.post("${ApiHosts.cloudDriveHost}/api/cd/directory/transfer") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return resp.body()
    }

    // Cloud API calls: create a crawler task, archive a file transfer, send a message,
    // create a download session, complete a user task, delete a file and update a user's
    // avatar local id. Each call builds a JSON request, sends it and decodes the wrapped result.
    override suspend fun createCrawlerTask(crawlerKey: String): BaseResult<CrawlerTasksStatRequest.CrawlerTask> {
        // Creates one crawler task from its key. The key goes only in the query, and the POST has
        // no body.
        val url = ApiHosts.cloudBaseUrl + "/api/cd/crawler/tasks/create"
        val response = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            // The crawler key is added to the address given to post, for example
            // ".../tasks/create?crawlerKey=k1".
            url { parameters.append("crawlerKey", crawlerKey) }
        }
        return response.body()
    }

    /**
     * Despite taking a ChannelRequest, this posts it to the cloud file-transfer archive path on
     * ApiHosts.cloudBaseUrl.
     */
    override suspend fun archiveFileTransfer(body: ChannelRequest): BaseResult<ChannelResult> {
        val url = ApiHosts.cloudBaseUrl + "/api/cd/file/transfer/archive"
        val response = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        return response.body()
    }

    /**
     * Posts a message as JSON. The result decodes as SendMassageResult.
     */
    override suspend fun sendMessage(body: SendMassageRequest): BaseResult<SendMassageResult> {
        val url = ApiHosts.cloudBaseUrl + "/api/msg/message"
        val response = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        return response.body()
    }

    /**
     * The session result holds whatever the server returns for the requested file. This method
     * only decodes it.
     */
    override suspend fun createDownloadSession(body: DownloadSessionRequest): BaseResult<DownloadSessionCreateResult> {
        val url = ApiHosts.cloudBaseUrl + "/api/cd/file/download/session/create"
        val response = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        return response.body()
    }

    /**
     * The task key travels in the query, for example "?taskKey=daily". Like createCrawlerTask, the
     * POST has no body.
     */
    override suspend fun completeUserTask(taskKey: String): BaseResult<Unit> {
        val url = ApiHosts.userBaseUrl + "/api/uc/user/task/complete"
        val response = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            url { parameters.append("taskKey", taskKey) }
        }
        return response.body()
    }

    /**
     * The DeleteFileRequest overload targets the cloud-drive delete. The ChannelRequest overload
     * deletes in the message file space.
     */
    override suspend fun deleteFile(body: DeleteFileRequest): BaseResult<Unit> {
        val url = ApiHosts.cloudBaseUrl + "/api/cd/file/delete"
        val response = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        return response.body()
    }

    /**
     * Posts the new avatar id to the profile path on ApiHosts.userBaseUrl.
     */
    override suspend fun updateUserAvatarLocalId(body: UpdateUserAvatarLocalIdRequest): BaseResult<Unit> {
        val url = ApiHosts.userBaseUrl + "/api/uc/user/profile/update/system_avatar_id"
        val response = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        return response.body()
    }

    /**
     * Builds its GET with HttpRequestHelper instead of the client's get. The statement is executed
     * once, and its response is decoded with the reified body call.
     */
    override suspend fun getFileDetail(request: ChannelRequest): BaseResult<FileUploadSessionCompleteResult> {
        // A null fileId throws NullPointerException here, before any request is built.
        val fileId = request.fileId!!
        // The id is swapped into the template, so fileId f9 gives "/api/cd/file/detail/f9". The
        // fileId is not also sent in the query.
        val path = "/api/cd/file/detail/{fileId}".replace("{fileId}", fileId)
        val url = HttpRequestHelper.newStringBuilder(null).append(ApiHosts.cloudHost).append(path).toString()
        val builder = HttpRequestHelper.createRequest(url)
        // The same builder is passed for both builder arguments. execute sends the request and
        // returns the response that is decoded next.
        val response = HttpRequestHelper.getStatement(HttpMethod.Companion, builder, builder, httpClient).execute()
        return response.body<BaseResult<FileUploadSessionCompleteResult>>()
    }

    /**
     * The URL comes from appendTwoStrings joining ApiHosts.apiHost and the nickname path. The
     * builder gets the JSON type and body before the POST statement is made from it.
     */
    override suspend fun updateNickname(request: UpdateUserNicknameRequest): BaseResult<Unit> {
        val url = appendTwoStrings(HttpRequestHelper.newStringBuilder(null), ApiHosts.apiHost, "/api/uc/user/profile/update/nickname")
        val builder = HttpRequestHelper.createRequest(url)
        builder.contentType(ContentType.Application.Json)
        builder.setBody(request)
        val response = HttpRequestHelper.postStatement(HttpMethod.Companion, builder, builder, httpClient).execute()
        return response.body<BaseResult<Unit>>()
    }

    /**
     * The helper-built POST for MoveFileRequest on ApiHosts.cloudHost. The ChannelRequest overload
     * of moveFile builds its request differently and posts to the message file move.
     */
    override suspend fun moveFile(request: MoveFileRequest): BaseResult<Unit> {
        val url = appendTwoStrings(HttpRequestHelper.newStringBuilder(null), ApiHosts.cloudHost, "/api/cd/file/move")
        val builder = HttpRequestHelper.createRequest(url)
        builder.contentType(ContentType.Application.Json)
        builder.setBody(request)
        val response = HttpRequestHelper.postStatement(HttpMethod.Companion, builder, builder, httpClient).execute()
        return response.body<BaseResult<Unit>>()
    }

    /**
     * The analytics event is posted to ApiHosts.apiHost. The reply's data is left as a
     * JsonElement.
     */
    override suspend fun trackEvent(request: OwnAnalyticsLogEventRequest): BaseResult<JsonElement> {
        val url = appendTwoStrings(HttpRequestHelper.newStringBuilder(null), ApiHosts.apiHost, "/api/uc/track/track_event")
        val builder = HttpRequestHelper.createRequest(url)
        builder.contentType(ContentType.Application.Json)
        builder.setBody(request)
        val response = HttpRequestHelper.postStatement(HttpMethod.Companion, builder, builder, httpClient).execute()
        return response.body<BaseResult<JsonElement>>()
    }

    /**
     * The cloud-drive rename for a FileRenameRequest, built through HttpRequestHelper like
     * moveFile above it.
     */
    override suspend fun renameFile(request: FileRenameRequest): BaseResult<Unit> {
        val url = appendTwoStrings(HttpRequestHelper.newStringBuilder(null), ApiHosts.cloudHost, "/api/cd/file/rename")
        val builder = HttpRequestHelper.createRequest(url)
        builder.contentType(ContentType.Application.Json)
        builder.setBody(request)
        val response = HttpRequestHelper.postStatement(HttpMethod.Companion, builder, builder, httpClient).execute()
        return response.body<BaseResult<Unit>>()
    }

    /**
     * Deletes scanner images using the same request type as the PDF signature delete. The request
     * is posted to ApiHosts.apiHost.
     */
    override suspend fun deleteScannerImage(request: PdfSignatureDeleteRequest): BaseResult<Unit> {
        val url = appendTwoStrings(HttpRequestHelper.newStringBuilder(null), ApiHosts.apiHost, "/api/cd/scanner/image/delete")
        val builder = HttpRequestHelper.createRequest(url)
        builder.contentType(ContentType.Application.Json)
        builder.setBody(request)
        val response = HttpRequestHelper.postStatement(HttpMethod.Companion, builder, builder, httpClient).execute()
        return response.body<BaseResult<Unit>>()
    }

    // Calls to the cloud drive (cd) and user center (uc) HTTP APIs.
    override suspend fun transferFile(request: TransferFileRequest): BaseResult<CdDirectoryListResult> {
        // The file transfer posts to DownloadConfig.cdBaseUrl. Its reply decodes as a directory
        // listing, like transferDirectory's.
        return httpClient.post("${DownloadConfig.cdBaseUrl}/api/cd/file/transfer") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun uploadSignatureImage(request: PdfSignatureUploadRequest): BaseResult<PdfSignatureListResult.Image> {
        // The scene number is put into the path, so scene 2 gives
        // ".../scanner/image/scene/2/upload". listScannerImages filters by the same number.
        return httpClient.post("${DownloadConfig.cdBaseUrl}/api/cd/scanner/image/scene/{scene}/upload".replace("{scene}", request.serverSignatureType.scene.toString())) {
            // The signature file is read while the request is being built, inside this suspend
            // call. A read failure stops the upload before anything is sent. No JSON content type
            // is set, because the body is multipart content.
            setBody(uploadPdfSignature(request))
        }.body()
    }

    /**
     * Posts the completion of an upload session. The finished file's details come back in the same
     * result type that getFileDetail returns.
     */
    override suspend fun completeUploadSession(request: FileUploadSessionCompleteRequest): BaseResult<FileUploadSessionCompleteResult> {
        return httpClient.post("${DownloadConfig.cdBaseUrl}/api/cd/file/upload/session/complete") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * A POST with the JSON content type but no body. The account is taken from whatever the client
     * sends with every request.
     */
    override suspend fun deactivateAccount(): BaseResult<Unit> {
        return httpClient.post("${DownloadConfig.ucBaseUrl}/api/uc/user/deactivate_account") {
            contentType(ContentType.Application.Json)
        }.body()
    }

    /**
     * Aborts an upload session. The reply's data is left as a raw JsonElement.
     */
    override suspend fun abortUploadSession(request: FileUploadSessionDeleteRequest): BaseResult<JsonElement> {
        return httpClient.post("${DownloadConfig.cdBaseUrl}/api/cd/file/upload/session/abort") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * Posts the email reset request to DownloadConfig.ucBaseUrl. The result carries no data.
     */
    override suspend fun resetPasswordByEmail(request: ResetPasswordRequest): BaseResult<Unit> {
        return httpClient.post("${DownloadConfig.ucBaseUrl}/api/uc/user/reset_pass/email") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    // Calls the cloud HTTP endpoints.
    // --- Hide ---
    override suspend fun hideFile(request: HideFileRequest): BaseResult<Unit> {
        // The hide request is posted as JSON to ApiHosts.driveHost. The matching list is read by
        // hideList.
        val response = httpClient.post(ApiHosts.driveHost + "/api/cd/hide/file") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return response.body()
    }

    // --- Auth ---
    override suspend fun signUp(request: SignUpRequest): BaseResult<UserPasswordLoginResult> {
        // Email sign-up decodes into the same login result as loginWithEmail, so callers can treat
        // a new account like a signed-in one.
        val response = httpClient.post(ApiHosts.mainHost + "/api/uc/user/signup/email") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return response.body()
    }

    // --- Hide list ---
    override suspend fun hideList(request: HideListRequest?): BaseResult<HideListResult> {
        // A null request leaves the query to parameters.from. The JSON content type is only a
        // header on this GET.
        val response = httpClient.get(ApiHosts.driveHost + "/api/cd/hide/list") {
            url { parameters.from(request) }
            contentType(ContentType.Application.Json)
        }
        return response.body()
    }

    // --- Storage ---
    override suspend fun getStorageSpace(): BaseResult<UserStorage2Result> {
        // The one call in this group without a builder block: no content type and no query are
        // added.
        val response = httpClient.get(ApiHosts.driveHost + "/api/cd/storage_space")
        return response.body()
    }

    // --- Channel ---
    override suspend fun createChannel(request: ChannelRequest): BaseResult<ChannelResult> {
        // Channel creation posts the whole ChannelRequest as JSON to ApiHosts.mainHost.
        val response = httpClient.post(ApiHosts.mainHost + "/api/msg/channel/create") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return response.body()
    }

    // --- Archive ---
    override suspend fun previewArchive(dto: DirectoryCompressListRequestDto?): BaseResult<InCompressListResult> {
        // The archive preview sends the dto's fields in the query. A null dto is handed to
        // parameters.from as it is.
        val response = httpClient.get(ApiHosts.driveHost + "/api/cd/archive/preview") {
            url { parameters.from(dto) }
            contentType(ContentType.Application.Json)
        }
        return response.body()
    }

    /**
     * Channel deletion posts the same ChannelRequest type as createChannel to the delete path.
     */
    override suspend fun deleteChannel(request: ChannelRequest): BaseResult<ChannelResult> {
        val response = httpClient.post(ApiHosts.mainHost + "/api/msg/channel/delete") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }
        return response.body()
    }

    override suspend fun fetchProductList(platform: ProductPlatformType): BaseResult<ProductListResult> {
        // The host depends on AppLogger.isDebug: ApiHosts.pcHost when it is true, ApiHosts.cdHost
        // otherwise. The path is the same in both cases.
        val url = (if(AppLogger.isDebug) ApiHosts.pcHost else ApiHosts.cdHost) + "/api/pc/product/list"
        return httpClient.get(url){
            // app_version is taken from DeviceId on every call. parameter sends each value's
            // toString text, so platform goes out as the enum's text.
            parameter("app_version", DeviceId.appVersion)
            parameter("app_suit", AppSuitProvider.forceCloudSuit())
            parameter("platform", platform)
            contentType(ContentType.Application.Json)
        }.body()
    }

    override suspend fun fetchChannelDetail(request: ChannelRequest): BaseResult<ChannelResult> {
        // Channel detail is read from ApiHosts.msgHost. It always sends app_version and is_online
        // before the request's own fields.
        return httpClient.get(ApiHosts.msgHost+"/api/msg/channel/detail"){
            parameter("app_version", DeviceId.appVersion)
            // The number is sent as the text "1".
            parameter("is_online", 1)
            // The request's own fields (channel and directory ids) go in the query.
            url { parameters.from(request) }
        }.body()
    }

    override suspend fun fetchShareConfig(request: ReceiveShareUserRequest2): BaseResult<ReceiveShareConfigResult> {
        // Share config is read from ApiHosts.cdHost, with the app version and suit added before
        // the request's fields.
        return httpClient.get(ApiHosts.cdHost+"/api/cd/share/config"){
            parameter("app_version", DeviceId.appVersion)
            parameter("app_suit", AppSuitProvider.forceCloudSuit())
            url { parameters.from(request) }
            contentType(ContentType.Application.Json)
        }.body()
    }

    override suspend fun fetchDirectoryList(request: ChannelRequest): BaseResult<CdDirectoryListResult> {
        // Reads send the request's fields as query parameters. Create and delete post the whole
        // ChannelRequest as the JSON body instead.
        return httpClient.get(ApiHosts.msgHost+"/api/msg/directory/list"){
            // Only app_version is fixed here. is_online and app_suit are not sent.
            parameter("app_version", DeviceId.appVersion)
            // The request's own fields (channel and directory ids) go in the query.
            url { parameters.from(request) }
        }.body()
    }

    override suspend fun fetchShareView(request: ReceiveShareListRequest): BaseResult<ReceiveShareListResult> {
        // shareId is put into the path, so id s7 gives ".../api/cd/share/s7/view". The request's
        // fields are then also passed to the query builder.
        return httpClient.get(ApiHosts.cdHost+"/api/cd/share/{shareId}/view".replace("{shareId}",request.shareId)){
            parameter("app_version", DeviceId.appVersion)
            parameter("app_suit", AppSuitProvider.forceCloudSuit())
            url { parameters.from(request) }
            contentType(ContentType.Application.Json)
        }.body()
    }

    /**
     * The ChannelRequest overload of createDirectory. It posts to ApiHosts.msgHost and decodes a
     * ChannelResult rather than a DirectoryCreateResult.
     */
    override suspend fun createDirectory(request: ChannelRequest): BaseResult<ChannelResult> {
        return httpClient.post(ApiHosts.msgHost+"/api/msg/directory/create"){
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * The share report is posted as JSON to ApiHosts.cdHost. shareReport, further down, reports
     * channels on the primary host instead.
     */
    override suspend fun reportShare(request: ShareReportRequest): BaseResult<Unit> {
        return httpClient.post(ApiHosts.cdHost+"/api/cd/share/report"){
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * The ChannelRequest overload of deleteDirectory, sent to the message directory delete on
     * ApiHosts.msgHost.
     */
    override suspend fun deleteDirectory(request: ChannelRequest): BaseResult<ChannelResult> {
        return httpClient.post(ApiHosts.msgHost+"/api/msg/directory/delete"){
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    // Posts the recent-view clear and record requests and the directory move, rename and
    // transfer requests, and runs the recent-view and recommended-channel queries.
    // Each call builds a request, sends it through the shared HTTP client and decodes the result.
    override suspend fun clearRecent(request: RecentClearRequest?): BaseResult<Unit> {
        // Clears recent views on ApiHosts.driveHost. A null request posts no body.
        return httpClient.post("${ApiHosts.driveHost}/api/cd/recent/view/delete") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * The ChannelRequest overload of moveDirectory, posted to ApiHosts.mainHost. A null request
     * posts no body.
     */
    override suspend fun moveDirectory(request: ChannelRequest?): BaseResult<ChannelResult> {
        return httpClient.post("${ApiHosts.mainHost}/api/msg/directory/move") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * Records one file view in the recent list. The result carries the created record.
     */
    override suspend fun createRecentRecord(request: RecentCreateRequest?): BaseResult<RecentCreateResult> {
        return httpClient.post("${ApiHosts.driveHost}/api/cd/recent/view/record/file") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * The ChannelRequest overload of renameDirectory, posted to the message directory rename.
     */
    override suspend fun renameDirectory(request: ChannelRequest?): BaseResult<ChannelResult> {
        return httpClient.post("${ApiHosts.mainHost}/api/msg/directory/rename") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    /**
     * A GET on ApiHosts.driveHost whose query comes from RecentListQueryAction only when a request
     * is given.
     */
    override suspend fun listRecent(request: RecentListRequest?): BaseResult<RecentListResult> {
        return httpClient.get("${ApiHosts.driveHost}/api/cd/recent/view/list") {
            // The paging and channel id go in the query. A null request sends the list URL
            // with no parameters.
            if (request != null) url(RecentListQueryAction(request, 2))
            contentType(ContentType.Application.Json)
        }.body()
    }

    /**
     * Posts the same TransferDirectoryRequest as transferDirectory, but to the message directory
     * transfer on ApiHosts.mainHost, and decodes a ChannelResult.
     */
    override suspend fun transferDirectory2(request: TransferDirectoryRequest?): BaseResult<ChannelResult> {
        return httpClient.post("${ApiHosts.mainHost}/api/msg/directory/transfer") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
    }

    override suspend fun listRecommendedChannels(): BaseResult<ChannelResult> {
        // A plain GET with no headers or query added, decoded directly.
        return httpClient.get("${ApiHosts.mainHost}/api/uc/recommend/channel_list").body()
    }

    // Ktor-backed implementation of ApiService: channel file upload, short drama list,
    // channel entry, recycle bin delete and list, and file delete and move requests.
    override suspend fun uploadDiskFile(request: ChannelRequest): BaseResult<ChannelResult> {
        // The builder is filled before the call and then passed whole to post.
        val url = "${ApiHosts.primaryBaseUrl}/api/msg/channel/disk_file/upload"
        val httpRequest = HttpRequestBuilder().apply { url(url) }
        httpRequest.contentType(ContentType.Application.Json)
        httpRequest.setBody(request)
        // post with a prebuilt builder sets its method to POST before sending.
        return httpClient.post(httpRequest).body()
    }

    /**
     * The builder carries only the address. get with a builder sets the method to GET.
     */
    override suspend fun getShortDramaList(): BaseResult<RecommendResult> {
        val url = "${ApiHosts.primaryBaseUrl}/api/uc/recommend/short_drama_list"
        val httpRequest = HttpRequestBuilder().apply { url(url) }
        return httpClient.get(httpRequest).body()
    }

    /**
     * A ChannelRequest overload that reads rather than writes, so its fields are put in the query
     * of the entry path.
     */
    override suspend fun getChannelEntry(request: ChannelRequest): BaseResult<ChannelEntry> {
        val url = "${ApiHosts.primaryBaseUrl}/api/msg/channel/entry"
        val httpRequest = HttpRequestBuilder().apply { url(url) }
        // A GET carries no body: the request's fields go in the query, as the other reads send them.
        httpRequest.url { parameters.from(request) }
        return httpClient.get(httpRequest).body()
    }

    /**
     * The recycle-bin delete uses ApiHosts.secondaryBaseUrl, while the channel file calls in this
     * group use primaryBaseUrl. The reply's data is a raw JsonElement.
     */
    override suspend fun deleteRecycleBinItems(request: RecycleBinDeleteRequest): BaseResult<JsonElement> {
        val url = "${ApiHosts.secondaryBaseUrl}/api/cd/recyclebin/delete"
        val httpRequest = HttpRequestBuilder().apply { url(url) }
        httpRequest.contentType(ContentType.Application.Json)
        httpRequest.setBody(request)
        return httpClient.post(httpRequest).body()
    }

    /**
     * The ChannelRequest overload of deleteFile, posted to the message file delete on
     * ApiHosts.primaryBaseUrl.
     */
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
        httpRequest.url { parameters.append("page", "${request.page}"); parameters.append("pageSize", "${request.pageSize}") }
        httpRequest.contentType(ContentType.Application.Json)
        return httpClient.get(httpRequest).body()
    }

    /**
     * The ChannelRequest overload of moveFile, posted to the message file move.
     */
    override suspend fun moveFile(request: ChannelRequest): BaseResult<ChannelResult> {
        val url = "${ApiHosts.primaryBaseUrl}/api/msg/file/move"
        val httpRequest = HttpRequestBuilder().apply { url(url) }
        httpRequest.contentType(ContentType.Application.Json)
        httpRequest.setBody(request)
        return httpClient.post(httpRequest).body()
    }

    // Ktor implementation of the cloud drive and messaging endpoints.
    override suspend fun renameFile(request: ChannelRequest): BaseResult<ChannelResult> =
        httpClient.post("${ApiHosts.beta}/api/msg/file/rename") {
            // The ChannelRequest overload of renameFile, posted to the message file rename on
            // ApiHosts.beta.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    /**
     * A GET on ApiHosts.cResource whose query is filled in by SearchHistoryQueryAction.
     */
    override suspend fun searchHistory(query: SearchHistoryRequest): BaseResult<SearchHistoryResult> =
        httpClient.get("${ApiHosts.cResource}/api/cd/search/history") {
            // The limit is sent as a query parameter, as its decimal text.
            url(SearchHistoryQueryAction(query, 0))
            contentType(ContentType.Application.Json)
        }.body()

    /**
     * Clears the cloud-drive search history. The message-channel history is cleared by
     * clearChannelSearchHistory.
     */
    override suspend fun clearSearchHistory(request: SearchHistoryClearRequest): BaseResult<Unit> =
        httpClient.post("${ApiHosts.cResource}/api/cd/search/history/delete") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    /**
     * A GET on ApiHosts.beta with a single scene parameter. The upload path uses the same number.
     */
    override suspend fun listScannerImages(query: PdfSignatureListRequest): BaseResult<PdfSignatureListResult> =
        httpClient.get("${ApiHosts.beta}/api/cd/scanner/image/list") {
            // The list is filtered by the signature type's scene, the number the upload puts in its path.
            url { parameters.append("scene", query.serverSignatureType.scene.toString()) }
            contentType(ContentType.Application.Json)
        }.body()

    /**
     * Restores recycle-bin items on ApiHosts.cResource. The reply's data is left as a JsonElement.
     */
    override suspend fun restoreRecycleBin(request: RecycleBinRestoreRequest): BaseResult<JsonElement> =
        httpClient.post("${ApiHosts.cResource}/api/cd/recyclebin/restore") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()

    /**
     * Join and leave post the same ChannelRequest type to the beta host and decode a
     * ChannelResult.
     */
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

    /**
     * Pages through channels. Only page and pageSize are read from the RecentListRequest.
     */
    override suspend fun listChannels(request: RecentListRequest): BaseResult<ChannelResult> {
        val url = ApiHosts.messageBaseUrl + "/api/msg/channel/list"

        val response = httpClient.get {
            url(url)
            // The block runs after url(url), so the two parameters are added to that address, for
            // example "?page=2&pageSize=20".
            url {
                parameters.append("page", "${request.page}")
                parameters.append("pageSize", "${request.pageSize}")
            }
        }

        return response.body()
    }

    /**
     * Directory search posts its whole request as JSON to ApiHosts.cdBaseUrl.
     * searchChannelDirectory sends the same request type to the message channel search.
     */
    override suspend fun searchDirectory(request: DirectorySearchRequest): BaseResult<DirectorySearchResult> {
        val url = ApiHosts.cdBaseUrl + "/api/cd/search/query"

        val response = httpClient.post {
            url(url)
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
                // A null channelId leaves out the id parameter. Paging is sent either way.
                request.channelId?.let {
                    parameters.append("id", it)
                }

                // pageSize is appended before page, so channel c1 on page 3 with size 10 gives
                // "?id=c1&pageSize=10&page=3".
                parameters.append("pageSize", request.pageSize.toString())
                parameters.append("page", request.page.toString())
            }
        }

        return response.body()
    }

    /**
     * The share request is posted to ApiHosts.cdBaseUrl. The created share comes back as the
     * result's data.
     */
    override suspend fun createShare(request: ShareCreateRequest): BaseResult<ShareCreateResult> {
        val url = ApiHosts.cdBaseUrl + "/api/cd/share/create"

        val response = httpClient.post {
            url(url)
            contentType(ContentType.Application.Json)
            setBody(request)
        }

        return response.body()
    }

    /**
     * Member removal posts the ChannelRequest as JSON to the message members path.
     */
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
            // With expectSuccess off for this call, an error status does not throw before the body
            // is read. The try block below therefore sees error replies too.
            expectSuccess = false
            contentType(ContentType.Application.Json)
            setBody(request)
        }

        // If the decoded result parses, it is logged with the status and then returned, whatever
        // the HTTP status was.
        return try {
            val body = response.body<BaseResult<UploadSessionCreateResult>>()

            config.info(
                "Parsed BaseResult successfully. url = $url, http status code = ${response.status}, responseBody = $body"
            )
            body
        }catch (e: Exception){
            // On a parse failure the raw body is read for the log and the thrown message
            val errorBody = response.bodyAsText()

            // The raw body text goes to both the error log and the thrown message, so a
            // non-BaseResult reply shows up in full.
            config.error(
                "Failed to parse response to BaseResult<Unit>. url = $url, errorBody = $errorBody",
                e
            )
            // The caller gets a plain Exception with the status and raw body, for example "Failed
            // to parse response: 500 ... - <body>". The decoding error is kept as its cause.
            throw Exception(
                "Failed to parse response: " + response.status + " - " + errorBody,
                e
            )
        }
    }

    // API client calls for channel search, search history, share reports and crawler requests,
    // each reading back a typed BaseResult.
    override suspend fun searchChannelDirectory(
        request: DirectorySearchRequest?
    ): BaseResult<DirectorySearchResult> {
        // The URL is built by appendTwoStrings from ApiHosts.primaryBaseUrl and the channel search
        // path.
        val url = appendTwoStrings(
            HttpRequestHelper.newStringBuilder(null),
            ApiHosts.primaryBaseUrl,
            "/api/msg/channel/search/query"
        )
        val httpRequest = HttpRequestHelper.createRequest(url)
        httpRequest.contentType(ContentType.Application.Json)
        // A null request is sent as NullBody, meaning no body, while the JSON content type stays
        // set.
        if (request == null) {
            httpRequest.body = NullBody
        } else {
            httpRequest.body = request
        }

        // typeOf gives the full request type for setBodyTypeInfo. If it throws, null is passed and
        // only the class is described.
        val requestType = try {
            typeOf<DirectorySearchRequest>()
        } catch (e: Throwable) {
            null
        }
        HttpRequestHelper.setBodyTypeInfo(
            DirectorySearchRequest::class,
            requestType,
            httpRequest
        )

        // The same builder is passed for both builder arguments, and a POST statement is formed
        // from it and the client.
        val executor = HttpRequestHelper.postStatement(
            HttpMethod.Companion,
            httpRequest,
            httpRequest,
            httpClient
        )
        // The request is sent once. Its response is decoded below through an explicit TypeInfo
        // rather than the reified body call.
        val response = executor.execute()

        // Same fallback as requestType: a reflection failure degrades the type info instead of
        // aborting the call.
        val responseType = try {
            typeOf<BaseResult<DirectorySearchResult>>()
        } catch (e: Throwable) {
            null
        }
        // If responseType is null, this TypeInfo holds only the raw BaseResult class, so the
        // DirectorySearchResult argument is not available to the decoder.
        val typeInfo = TypeInfo(BaseResult::class, responseType)
        // bodyNullable returns Any?. A null result makes this cast throw NullPointerException. The
        // generic argument is not checked at runtime, so a mismatched data type shows up only
        // where a field is used.
        return response.call.bodyNullable(typeInfo)
                as BaseResult<DirectorySearchResult>
    }

    /**
     * Unlike searchChannelDirectory, this uses the secondary host and a GET, and the request travels in
     * the query string instead of a body.
     */
    override suspend fun channelSearchHistory(request: SearchHistoryRequest): BaseResult<SearchHistoryResult> {
        // The history path on ApiHosts.secondaryBaseUrl is joined by appendTwoStrings.
        val url = appendTwoStrings(
            HttpRequestHelper.newStringBuilder(null),
            ApiHosts.secondaryBaseUrl,
            "/api/msg/channel/search/history"
        )
        val httpRequest = HttpRequestHelper.createRequest(url)
        // query parameters
        httpRequest.url(SearchHistoryQueryAction(request, 0))

        // The JSON content type is set on a GET that has no body, matching the other helper-built
        // reads.
        httpRequest.contentType(ContentType.Application.Json)

        val executor = HttpRequestHelper.getStatement(
            HttpMethod.Companion,
            httpRequest,
            httpRequest,
            httpClient
        )
        val response = executor.execute()

        val responseType = try {
            typeOf<BaseResult<SearchHistoryResult>>()
        } catch (e: Throwable) {
            null
        }
        val typeInfo = TypeInfo(BaseResult::class, responseType)
        // Same decoding as searchChannelDirectory: a null body makes the cast throw, and the data
        // type is not checked at runtime.
        return response.call.bodyNullable(typeInfo) as BaseResult<SearchHistoryResult>
    }

    /**
     * Same POST flow as searchChannelDirectory, but against the secondary host, and the result payload
     * is typed as Unit.
     */
    override suspend fun clearChannelSearchHistory(
        request: SearchHistoryClearRequest?
    ): BaseResult<Unit> {
        val url = appendTwoStrings(
            HttpRequestHelper.newStringBuilder(null),
            ApiHosts.secondaryBaseUrl,
            "/api/msg/channel/search/history/delete"
        )
        val httpRequest = HttpRequestHelper.createRequest(url)
        httpRequest.contentType(ContentType.Application.Json)
        // The same null handling as searchChannelDirectory: a null request posts NullBody.
        if (request == null) {
            httpRequest.body = NullBody
        } else {
            httpRequest.body = request
        }

        // body type info for serialization
        val requestType = try {
            typeOf<SearchHistoryClearRequest>()
        } catch (e: Throwable) {
            null
        }
        HttpRequestHelper.setBodyTypeInfo(
            SearchHistoryClearRequest::class,
            requestType,
            httpRequest
        )

        val executor = HttpRequestHelper.postStatement(
            HttpMethod.Companion,
            httpRequest,
            httpRequest,
            httpClient
        )
        val response = executor.execute()

        val responseType = try {
            typeOf<BaseResult<Unit>>()
        } catch (e: Throwable) {
            null
        }
        val typeInfo = TypeInfo(BaseResult::class, responseType)
        // Unit data means callers read only the result's wrapper fields.
        return response.call.bodyNullable(typeInfo) as BaseResult<Unit>
    }

    /**
     * A helper-built GET on ApiHosts.secondaryBaseUrl whose only query comes from
     * StringQueryAction applied to domain.
     */
    override suspend fun fetchCrawlerVideos(domain: String): BaseResult<CrawlerVideosRequest> {
        // create request for path
        val url = appendTwoStrings(
            HttpRequestHelper.newStringBuilder(null),
            ApiHosts.secondaryBaseUrl,
            "/api/cd/crawler/videos"
        )
        val httpRequest = HttpRequestHelper.createRequest(url)
        // apply content type to request
        httpRequest.contentType(ContentType.Application.Json)

        // apply query parameters to request
        httpRequest.url(StringQueryAction(domain, 5))

        val executor = HttpRequestHelper.getStatement(
            HttpMethod.Companion,
            httpRequest,
            httpRequest,
            httpClient,
        )
        // Executed once. Decoding then follows the explicit-TypeInfo path used by the other
        // helper-built calls.
        val response = executor.execute()

        val responseType = try {
            typeOf<BaseResult<CrawlerVideosRequest>>()
        } catch (e: Throwable) {
            null
        }
        val typeInfo = TypeInfo(BaseResult::class, responseType)
        // Decoded as BaseResult of CrawlerVideosRequest. A null body makes the cast throw.
        return response.call.bodyNullable(typeInfo) as BaseResult<CrawlerVideosRequest>
    }

    override suspend fun getCrawlerTasksStat(
        taskIds: List<String?>,
        taskPlatform: Int,
        taskStatue: Int
    ): BaseResult<CrawlerTasksStatRequest> {
        // generate api full path
        val url = appendTwoStrings(
            HttpRequestHelper.newStringBuilder(null),
            ApiHosts.secondaryBaseUrl,
            "/api/cd/crawler/tasks/stat"
        )
        // create request for url
        val httpRequest = HttpRequestHelper.createRequest(url)
        // set content type
        httpRequest.contentType(ContentType.Application.Json)
        // The ids are comma-joined and both numbers are sent as decimal text. For example,
        // ["a","b"], 1 and 0 give taskIds=a,b&taskPlatform=1&taskStatue=0. A null id becomes the
        // text null.
        httpRequest.url { parameters.append("taskIds", taskIds.joinToString(",")); parameters.append("taskPlatform", "$taskPlatform"); parameters.append("taskStatue", "$taskStatue") }

        val executor = HttpRequestHelper.getStatement(
            HttpMethod.Companion,
            httpRequest,
            httpRequest,
            httpClient,
        )
        val response = executor.execute()

        val responseType = try {
            typeOf<BaseResult<CrawlerTasksStatRequest>>()
        } catch (e: Throwable) {
            null
        }
        val typeInfo = TypeInfo(BaseResult::class, responseType)
        return response.call.bodyNullable(typeInfo) as BaseResult<CrawlerTasksStatRequest>
    }

    /**
     * Like fetchCrawlerVideos, but the only query comes from StringQueryAction applied to rawUrl,
     * and the check path is used.
     */
    override suspend fun checkCrawlerDomain(rawUrl: String): BaseResult<CrawlerDomainCheckRequest> {
        val url = appendTwoStrings(
            HttpRequestHelper.newStringBuilder(null),
            ApiHosts.secondaryBaseUrl,
            "/api/cd/crawler/domain/check"
        )
        val httpRequest = HttpRequestHelper.createRequest(url)
        // set content type
        httpRequest.contentType(ContentType.Application.Json)
        // apply query parameters
        httpRequest.url(StringQueryAction(rawUrl, 3))

        val executor = HttpRequestHelper.getStatement(
            HttpMethod.Companion,
            httpRequest,
            httpRequest,
            httpClient
        )
        val response = executor.execute()
        val responseType = try {
            typeOf<BaseResult<CrawlerDomainCheckRequest>>()
        } catch (e: Throwable) {
            null
        }
        val typeInfo = TypeInfo(BaseResult::class, responseType)
        // Decoded as BaseResult of CrawlerDomainCheckRequest. A null body makes the cast throw.
        return response.call.bodyNullable(typeInfo) as BaseResult<CrawlerDomainCheckRequest>
    }

    /**
     * Posts to the primary host, as searchChannelDirectory does. The response is read as
     * BaseResult<ChannelResult>.
     */
    override suspend fun shareReport(request: ShareReportRequest?): BaseResult<ChannelResult> {
        // build api url
        val url = appendTwoStrings(
            HttpRequestHelper.newStringBuilder(null),
            ApiHosts.primaryBaseUrl,
            "/api/msg/channel/reports"
        )
        // create request for url
        val httpRequest = HttpRequestHelper.createRequest(url)
        // set content type for request
        httpRequest.contentType(ContentType.Application.Json)
        // set request body
        if (request == null) {
            // A null report posts NullBody. The type info is still set for ShareReportRequest.
            httpRequest.body = NullBody
        } else {
            httpRequest.body = request
        }
        // generate type information
        val requestType = try {
            typeOf<ShareReportRequest>()
        } catch (e: Throwable) {
            null
        }
        HttpRequestHelper.setBodyTypeInfo(
            ShareReportRequest::class,
            requestType,
            httpRequest
        )
        val executor = HttpRequestHelper.postStatement(
            HttpMethod.Companion,
            httpRequest,
            httpRequest,
            httpClient
        )
        // Sent once as a POST on the primary host. The reply is decoded through the TypeInfo
        // below.
        val response = executor.execute()
        val responseType = try {
            typeOf<BaseResult<ChannelResult>>()
        } catch (e: Throwable) {
            null
        }
        val typeInfo = TypeInfo(BaseResult::class, responseType)
        // A null body makes the cast throw, as in the other helper-built calls.
        return response.call.bodyNullable(typeInfo) as BaseResult<ChannelResult>
    }

    // Request methods for messages, channel shares, orders and business config.
    override suspend fun getMassageList(param: MassageListRequest): BaseResult<MassageListDataResult> {
        // The message list is read from DownloadConfig.host.
        val host = DownloadConfig.host
        // request leaves the builder's default method, GET, in place, so this is a query-only
        // read.
        return httpClient.request(
            host + "/api/msg/message"
        ) {
            contentType(ContentType.Application.Json)
            url {
                // Every parameter that param.toParameters produces is added to the address given
                // to request.
                parameters.appendAll(param.toParameters())
            }
        }.body<BaseResult<MassageListDataResult>>()
    }

    override suspend fun getChannelShareConfig(param: ChannelRequest): BaseResult<ChannelResult> {
        // Also a GET by default. No content type is set, and the query is the ChannelRequest's own
        // parameters.
        return httpClient.request(
            DownloadConfig.msgHost + "/api/msg/channel/share/config"
        ) {
            url {
                parameters.appendAll(param.toParameters())
            }

        }.body<BaseResult<ChannelResult>>()
    }

    override suspend fun orderCallback(param: OrderCallBackRequest?): BaseResult<Unit> {
        // AppLogger.debug picks DownloadConfig.altHost. Otherwise the order callback goes to
        // DownloadConfig.host.
        val host = if (AppLogger.debug) DownloadConfig.altHost else DownloadConfig.host
        return httpClient.request(
            host + "/api/pc/order/callback"
        ) {
            // The method must be set explicitly, because request would otherwise send a GET. A
            // null param posts no body.
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(param)
        }.body<BaseResult<Unit>>()
    }

    /**
     * A POST to DownloadConfig.msgHost. A null param posts no body.
     */
    override suspend fun createChannelShare(param: ChannelRequest?): BaseResult<ChannelResult> {
        return httpClient.request(
            DownloadConfig.msgHost + "/api/msg/channel/share/create",
        ) {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(param)
        }.body<BaseResult<ChannelResult>>()
    }

    override suspend fun createOrder(param: OrderCreateRequest?): BaseResult<OrderCreateResult> {
        // The same debug-based host choice as orderCallback, so orders are created and confirmed
        // against the same host.
        val host = if (AppLogger.debug) DownloadConfig.altHost else DownloadConfig.host
        return httpClient.request(
            host + "/api/pc/order/create"
        ) {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(param)
        }.body<BaseResult<OrderCreateResult>>()
    }

    override suspend fun getChannelShareView(param: ChannelRequest): BaseResult<ChannelResult> {
        // A null channelId throws NullPointerException here. An id of c5 gives
        // "/api/msg/channel/share/c5/view".
        val path = "/api/msg/channel/share/{channelId}/view"
            .replace("{channelId}", param.channelId!!)
        return httpClient.request(
            DownloadConfig.msgHost + path
        ) {
            contentType(ContentType.Application.Json)
        }.body<BaseResult<ChannelResult>>()
    }

    /**
     * A GET to the business config path on DownloadConfig.msgHost. The single bundleId parameter
     * is sent as given, for example "?bundleId=app1".
     */
    override suspend fun getBusinessConfig(param: String): BaseResult<AppConfigRequest> {
        return httpClient.request(
            DownloadConfig.msgHost + "/api/uc/user/business_config"
        ) {
            contentType(ContentType.Application.Json)
            url {
                parameters.append("bundleId",param)
            }
        }.body<BaseResult<AppConfigRequest>>()
    }
}
