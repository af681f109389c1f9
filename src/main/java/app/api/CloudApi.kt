/*
 * Declares the backend calls that the app's screens and actions make. Each endpoint is a suspend
 * function, so it can only be called from a coroutine or from another suspend function. Callers
 * get an implementation through the companion's get and do not construct one. Almost every call
 * wraps its payload in BaseResult: a Unit payload carries only the envelope, and a JsonElement
 * payload is left for the caller to decode. Several endpoints share a name and differ only in
 * request type, so the argument's static type at the call site decides which endpoint is hit.
 */
package app.api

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
import kotlinx.serialization.json.JsonElement

/**
 * The backend's API: one suspend call an endpoint, each answering with the BaseResult envelope. CloudApiClient
 * implements it over the app's HttpClient.
 */
interface CloudApi {
    /**
     * Because get lives in the companion, it is reached as CloudApi.get() with no instance at
     * hand. It returns whatever LazyServices.getService() gives, under the CloudApi type.
     */
    companion object {
        /** The app's client, made on first use (LazyServices). */
        fun get(): CloudApi = LazyServices.getService()
    }

    /**
     * The request is nullable, so a caller may pass no model at all; what is then sent is up to
     * the implementing client.
     */
    suspend fun updateChannel(request: ChannelRequest?): BaseResult<ChannelResult>
    /**
     * Takes a bare token string rather than a request model, and its payload is typed with the
     * AdConfigurationInfoRequest model, so that class serves as a response here.
     */
    suspend fun getAdConfiguration(token: String): BaseResult<AdConfigurationInfoRequest>
    suspend fun verifySharePassword(request: SharePasswordCheckRequest?): BaseResult<SharePasswordCheckResult>
    /**
     * A Unit payload means the caller learns only whether the envelope reports success; no data
     * comes back.
     */
    suspend fun addUserFeedback(request: UserFeedbackAddRequest?): BaseResult<Unit>
    suspend fun verifyEmailCaptcha(request: CheckVerificationRequest?): BaseResult<CheckVerificationResult>
    suspend fun loginWithEmail(request: UserPasswordLoginRequest?): BaseResult<UserPasswordLoginResult>
    /**
     * Takes no arguments, so anything identifying the caller or the installed build has to come
     * from the implementing client rather than from this call.
     */
    suspend fun checkAppVersion(): BaseResult<AppVersionInfoResult>
    suspend fun thirdPartyLogin(request: UserThirdPartyLoginRequest): BaseResult<UserPasswordLoginResult>
    suspend fun billingPortal(): BaseResult<BillingPortalResult>
    /**
     * The payload is a list, so an empty list is a valid answer that callers must handle alongside
     * a failed envelope.
     */
    suspend fun userTasks(): BaseResult<List<UserTasksResult>>
    suspend fun botInfo(): BaseResult<List<BotInfoResult>>
    suspend fun businessConfig(request: BusinessConfigNetRequest?): BaseResult<BusinessConfigResult>
    suspend fun bindInfoList(request: UserThirdBindRequest?): BaseResult<BindResult>
    /**
     * The payload stays an untyped JsonElement, so the caller decodes it, and a change in the
     * server's shape surfaces there rather than at this declaration.
     */
    suspend fun extractArchive(request: ArchiveExtractRequest): BaseResult<JsonElement>
    suspend fun getUserProfile(): BaseResult<UserProfileResult>
    suspend fun listDecompressTasks(dto: DecompressListRequestDto): BaseResult<DecompressListResult>
    suspend fun sendEmailCaptcha(request: VerificationRequest): BaseResult<Unit>
    /**
     * Overloaded by createDirectory(ChannelRequest) below. The argument's static type picks the
     * endpoint, and because neither parameter is nullable, createDirectory(null) matches neither
     * overload and does not compile.
     */
    suspend fun createDirectory(request: DirectoryCreateRequest): BaseResult<DirectoryCreateResult>
    suspend fun getVideoSpeedupInfo(itemId: String): BaseResult<VideoSpeedupInfoResult>
    /**
     * Paired with deleteDirectory(ChannelRequest), which answers with a ChannelResult instead of
     * Unit, so switching the request model also changes what comes back.
     */
    suspend fun deleteDirectory(request: DeleteDirectoryRequest): BaseResult<Unit>
    suspend fun getHomeBannerList(request: HomeBannerListRequest): BaseResult<List<HomeBannerListItemResult>>
    /**
     * The parent id is nullable, so a caller may ask without naming a parent; the meaning of null
     * is left to the server.
     */
    suspend fun getDirectoryList(parentId: String?): BaseResult<CdDirectoryListResult>
    /**
     * Unlike the other calls, this one returns PdfSignatureUploadContent directly rather than a
     * BaseResult. It takes the same request model as uploadSignatureImage, and Kotlin can't
     * overload on return type alone, so the two must keep distinct names.
     */
    suspend fun uploadPdfSignature(request: PdfSignatureUploadRequest): PdfSignatureUploadContent
    /**
     * Overloaded by moveDirectory(ChannelRequest?). This parameter isn't nullable, so
     * moveDirectory(null) resolves to the ChannelRequest endpoint, not to this one.
     */
    suspend fun moveDirectory(request: MoveDirectoryRequest): BaseResult<Unit>
    /**
     * Same pairing as moveDirectory: renameDirectory(null) resolves to the ChannelRequest?
     * overload below, which answers with ChannelResult rather than Unit.
     */
    suspend fun renameDirectory(request: DirectoryRenameRequest): BaseResult<Unit>
    /**
     * The ids are Long? in a mutable ArrayList, while getCrawlerTasksStat takes ids as
     * List<String?>. A caller holding one form must convert before calling the other.
     */
    suspend fun actionCrawlerTasks(taskIds: ArrayList<Long?>, index: Int): BaseResult<Unit>
    /**
     * transferDirectory2 takes the same model, but nullable. Overloads on TransferDirectoryRequest
     * and TransferDirectoryRequest? would erase to one JVM signature and clash, so the second
     * keeps its own name. It also returns ChannelResult where this one returns
     * CdDirectoryListResult.
     */
    suspend fun transferDirectory(request: TransferDirectoryRequest): BaseResult<CdDirectoryListResult>
    /**
     * The payload is the nested CrawlerTasksStatRequest.CrawlerTask type, the same outer model
     * that getCrawlerTasksStat answers with.
     */
    suspend fun createCrawlerTask(crawlerKey: String): BaseResult<CrawlerTasksStatRequest.CrawlerTask>
    suspend fun archiveFileTransfer(body: ChannelRequest): BaseResult<ChannelResult>
    suspend fun sendMessage(body: SendMassageRequest): BaseResult<SendMassageResult>
    suspend fun createDownloadSession(body: DownloadSessionRequest): BaseResult<DownloadSessionCreateResult>
    /**
     * The task is named by a plain string key, and a success envelope with a Unit payload is the
     * only confirmation returned.
     */
    suspend fun completeUserTask(taskKey: String): BaseResult<Unit>
    /**
     * Overloaded by deleteFile(ChannelRequest), which returns ChannelResult; the request model the
     * caller builds decides the endpoint.
     */
    suspend fun deleteFile(body: DeleteFileRequest): BaseResult<Unit>
    suspend fun updateUserAvatarLocalId(body: UpdateUserAvatarLocalIdRequest): BaseResult<Unit>
    /**
     * Sends a ChannelRequest yet answers with FileUploadSessionCompleteResult, the same model that
     * completeUploadSession returns, so both can feed the same handling.
     */
    suspend fun getFileDetail(request: ChannelRequest): BaseResult<FileUploadSessionCompleteResult>
    suspend fun updateNickname(request: UpdateUserNicknameRequest): BaseResult<Unit>
    suspend fun moveFile(request: MoveFileRequest): BaseResult<Unit>
    /**
     * Analytics events come back as an untyped JsonElement, so nothing typed is decoded from the
     * answer.
     */
    suspend fun trackEvent(request: OwnAnalyticsLogEventRequest): BaseResult<JsonElement>
    suspend fun renameFile(request: FileRenameRequest): BaseResult<Unit>
    suspend fun deleteScannerImage(request: PdfSignatureDeleteRequest): BaseResult<Unit>
    suspend fun transferFile(request: TransferFileRequest): BaseResult<CdDirectoryListResult>
    /**
     * The payload is the nested Image type of PdfSignatureListResult, the model that
     * listScannerImages answers with, so an uploaded image has the same shape as a listed one.
     */
    suspend fun uploadSignatureImage(request: PdfSignatureUploadRequest): BaseResult<PdfSignatureListResult.Image>
    suspend fun completeUploadSession(request: FileUploadSessionCompleteRequest): BaseResult<FileUploadSessionCompleteResult>
    /**
     * Takes no arguments and returns only the envelope, so the account it acts on can only be the
     * one the client is signed in as.
     */
    suspend fun deactivateAccount(): BaseResult<Unit>
    suspend fun abortUploadSession(request: FileUploadSessionDeleteRequest): BaseResult<JsonElement>
    suspend fun resetPasswordByEmail(request: ResetPasswordRequest): BaseResult<Unit>
    suspend fun hideFile(request: HideFileRequest): BaseResult<Unit>
    suspend fun signUp(request: SignUpRequest): BaseResult<UserPasswordLoginResult>
    suspend fun hideList(request: HideListRequest?): BaseResult<HideListResult>
    /**
     * Takes no arguments, like getUserProfile, so it answers for whichever user the client's
     * requests identify.
     */
    suspend fun getStorageSpace(): BaseResult<UserStorage2Result>
    suspend fun createChannel(request: ChannelRequest): BaseResult<ChannelResult>
    suspend fun previewArchive(dto: DirectoryCompressListRequestDto?): BaseResult<InCompressListResult>
    suspend fun deleteChannel(request: ChannelRequest): BaseResult<ChannelResult>
    /**
     * The platform is passed as a ProductPlatformType enum, so only that enum's values can be
     * sent.
     */
    suspend fun fetchProductList(platform: ProductPlatformType): BaseResult<ProductListResult>
    suspend fun fetchChannelDetail(request: ChannelRequest): BaseResult<ChannelResult>
    suspend fun fetchShareConfig(request: ReceiveShareUserRequest2): BaseResult<ReceiveShareConfigResult>
    suspend fun fetchDirectoryList(request: ChannelRequest): BaseResult<CdDirectoryListResult>
    suspend fun fetchShareView(request: ReceiveShareListRequest): BaseResult<ReceiveShareListResult>
    /**
     * Overload of createDirectory for the ChannelRequest model; it answers with ChannelResult
     * instead of DirectoryCreateResult.
     */
    suspend fun createDirectory(request: ChannelRequest): BaseResult<ChannelResult>
    /**
     * shareReport below takes the same model but nullable, so the two need distinct names to avoid
     * a JVM signature clash. This one answers with Unit and shareReport with ChannelResult.
     */
    suspend fun reportShare(request: ShareReportRequest): BaseResult<Unit>
    suspend fun deleteDirectory(request: ChannelRequest): BaseResult<ChannelResult>
    suspend fun clearRecent(request: RecentClearRequest?): BaseResult<Unit>
    suspend fun moveDirectory(request: ChannelRequest?): BaseResult<ChannelResult>
    suspend fun createRecentRecord(request: RecentCreateRequest?): BaseResult<RecentCreateResult>
    suspend fun renameDirectory(request: ChannelRequest?): BaseResult<ChannelResult>
    suspend fun listRecent(request: RecentListRequest?): BaseResult<RecentListResult>
    /**
     * The nullable twin of transferDirectory. Passing null only compiles against this one.
     */
    suspend fun transferDirectory2(request: TransferDirectoryRequest?): BaseResult<ChannelResult>
    suspend fun listRecommendedChannels(): BaseResult<ChannelResult>
    suspend fun uploadDiskFile(request: ChannelRequest): BaseResult<ChannelResult>
    suspend fun getShortDramaList(): BaseResult<RecommendResult>
    suspend fun getChannelEntry(request: ChannelRequest): BaseResult<ChannelEntry>
    suspend fun deleteRecycleBinItems(request: RecycleBinDeleteRequest): BaseResult<JsonElement>
    /**
     * The ChannelRequest overload of deleteFile. It answers with ChannelResult, where the
     * DeleteFileRequest form answers with Unit.
     */
    suspend fun deleteFile(request: ChannelRequest): BaseResult<ChannelResult>
    suspend fun listRecycleBin(request: RecycleBinListRequest): BaseResult<RecycleBinListResult>
    suspend fun moveFile(request: ChannelRequest): BaseResult<ChannelResult>
    suspend fun renameFile(request: ChannelRequest): BaseResult<ChannelResult>
    /**
     * channelSearchHistory takes the same SearchHistoryRequest type, so only the method name
     * separates the two endpoints; a caller must pick the name, not rely on the argument.
     */
    suspend fun searchHistory(query: SearchHistoryRequest): BaseResult<SearchHistoryResult>
    suspend fun clearSearchHistory(request: SearchHistoryClearRequest): BaseResult<Unit>
    suspend fun listScannerImages(query: PdfSignatureListRequest): BaseResult<PdfSignatureListResult>
    suspend fun restoreRecycleBin(request: RecycleBinRestoreRequest): BaseResult<JsonElement>
    suspend fun joinChannel(request: ChannelRequest): BaseResult<ChannelResult>
    suspend fun leaveChannel(request: ChannelRequest): BaseResult<ChannelResult>
    /**
     * listChannels and listChannelMembers both take a non-null RecentListRequest, so only the name
     * tells them apart. Passing a model built for one to the other still compiles.
     */
    suspend fun listChannels(request: RecentListRequest): BaseResult<ChannelResult>
    suspend fun searchDirectory(request: DirectorySearchRequest): BaseResult<DirectorySearchResult>
    suspend fun listChannelMembers(request: RecentListRequest): BaseResult<ChannelResult>
    suspend fun createShare(request: ShareCreateRequest): BaseResult<ShareCreateResult>
    suspend fun removeChannelMembers(request: ChannelRequest): BaseResult<ChannelResult>
    suspend fun createUploadSession(request: UploadSessionCreateRequest): BaseResult<UploadSessionCreateResult>
    /**
     * The nullable counterpart of searchDirectory under its own name. Only this one accepts a null
     * request.
     */
    suspend fun searchChannelDirectory(request: DirectorySearchRequest?): BaseResult<DirectorySearchResult>
    suspend fun channelSearchHistory(request: SearchHistoryRequest): BaseResult<SearchHistoryResult>
    suspend fun clearChannelSearchHistory(request: SearchHistoryClearRequest?): BaseResult<Unit>
    suspend fun fetchCrawlerVideos(domain: String): BaseResult<CrawlerVideosRequest>
    /**
     * Besides the ids, the call takes two plain Ints. Nothing in the types restricts their range,
     * so callers must send values the server accepts.
     */
    suspend fun getCrawlerTasksStat(taskIds: List<String?>, taskPlatform: Int, taskStatue: Int): BaseResult<CrawlerTasksStatRequest>
    /**
     * Takes the raw URL string as given, with no request model around it.
     */
    suspend fun checkCrawlerDomain(rawUrl: String): BaseResult<CrawlerDomainCheckRequest>
    suspend fun shareReport(request: ShareReportRequest?): BaseResult<ChannelResult>
    suspend fun getMassageList(param: MassageListRequest): BaseResult<MassageListDataResult>
    suspend fun getChannelShareConfig(param: ChannelRequest): BaseResult<ChannelResult>
    /**
     * Both order calls take a nullable request, so a null order model still compiles here and what
     * is sent is up to the client.
     */
    suspend fun orderCallback(param: OrderCallBackRequest?): BaseResult<Unit>
    suspend fun createChannelShare(param: ChannelRequest?): BaseResult<ChannelResult>
    suspend fun createOrder(param: OrderCreateRequest?): BaseResult<OrderCreateResult>
    suspend fun getChannelShareView(param: ChannelRequest): BaseResult<ChannelResult>
    /**
     * Distinct from businessConfig, which takes a BusinessConfigNetRequest? and answers with
     * BusinessConfigResult. This one takes a bare string and answers with the AppConfigRequest
     * model.
     */
    suspend fun getBusinessConfig(param: String): BaseResult<AppConfigRequest>
}
