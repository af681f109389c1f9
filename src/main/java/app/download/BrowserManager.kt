/*
 * Keeps a user's browser tab history, search history and URL visits in the local database, and
 * wraps crawler calls to the cloud API. Local writes mostly follow one shape: read the user's rows
 * through a query method here, match them in memory by string id, title or host, then update the
 * matches or insert a new row. Both stores are reached through lazy holders, so DatabaseHolder
 * must hold them before the first local call. The crawler methods share one pattern that turns
 * response codes and caught exceptions into a BaseResult, while coroutine cancellation is
 * rethrown.
 */
package app.download

import app.api.CloudApiClient
import app.api.LazyServices
import app.dao.BrowserHistoryStore
import app.dao.VipProductStore
import app.error.ApiErrorHandler
import app.logger.Logger
import app.logging.AppLogger
import app.network.provideCloudApiClient
import app.database2.DatabaseHolder
import app.transfer.exception.UserNotLoggedInException
import app.utils.UrlUtils
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.dto.parameter.BrowserHistoryDto
import com.cloud.sophon.android.models.dto.parameter.BrowserUrlVisitDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.AddBrowserVisitRequest
import com.cloud.sophon.android.models.requests.BrowserHistoryRequest
import com.cloud.sophon.android.models.requests.BrowserSearchHistoryRequest
import com.cloud.sophon.android.models.requests.CrawlerDomainCheckRequest
import com.cloud.sophon.android.models.requests.CrawlerTasksStatRequest
import com.cloud.sophon.android.models.requests.CrawlerVideosRequest
import com.cloud.sophon.android.models.requests.QueryBrowserTabRequest
import com.cloud.sophon.android.models.requests.QueryBrowserVisitRequest
import com.cloud.sophon.android.models.requests.UpdateBrowserTabRequest
import com.cloud.sophon.android.models.requests.UpdateBrowserVisitRequest
import io.ktor.client.call.NoTransformationFoundException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

object BrowserManager {

    /**
     * Resolved on first access, not when the object loads. The !! throws NullPointerException then
     * if DatabaseHolder has no history store yet. A Kotlin lazy whose initializer threw is retried
     * on the next access, so a later call can succeed once the store is set.
     */
    private val repository = lazy { DatabaseHolder.browserHistoryStore!! }
    private fun getRepository(): BrowserHistoryStore = repository.value

    /**
     * Follows the same lazy rule as repository, for the visit store that the URL visit methods
     * use.
     */
    private val visitRepository: Lazy<VipProductStore> = lazy { DatabaseHolder.vipProductStore!! }

    private val sharedLazy = lazy { LazyServices.getService() as CloudApiClient }

    /**
     * adds a browser history url  visit to the browser database for the given user.
     */
    fun addBrowserUrlVisit(request: AddBrowserVisitRequest) {
        // Inserts without checking for an existing visit. Callers that must avoid duplicate rows
        // go through updateBrowserUrlOrAdd.
        AppLogger.log("BrowserManager: addBrowserUrlVisit($request)")
        val visitRequest = visitRepository.value
        // The converted request supplies userId, title, url, time and favicon. The visit's time is
        // stored as lastVisitTime.
        val browserVisitRequest = request.toBrowserVisitRequest()
        visitRequest.insertVisitUrl(
            userId = browserVisitRequest.userId,
            title = browserVisitRequest.title,
            websiteUrl = browserVisitRequest.url,
            lastVisitTime = browserVisitRequest.time,
            favicon = browserVisitRequest.favicon
        )
    }

    /**
     * Adds a browser tab history to the browser database for the given user.
     */
    suspend fun addBrowserTabHistory(request: BrowserHistoryRequest) {
        AppLogger.log("BrowserManager: addBrowserTabHistory($request)")
        // The duplicate check only sees the page that the converted query describes, because
        // getBrowserTabHistoriesByUserId applies limit and offset. A tab outside that page counts
        // as absent and gets inserted.
        val queryTabs = getBrowserTabHistoriesByUserId(
            QueryBrowserTabRequest.fromBrowserHistoryRequest(request))
        val filtered = queryTabs.filter { it.stringId == request.stringId }
        if (filtered.isEmpty()) {
            // New rows are stored with isTab fixed to 1 whatever the request holds, unlike the
            // insert in updateBrowserSearchHistoryByTitle, which passes request.isTab.
            getRepository().insertBrowserHistory(
                stringId = request.stringId,
                userId = request.userId,
                url = request.url,
                title = request.title,
                lastVisitTime = request.lastVisitTime,
                isTab = 1,
                isBookmark = request.isBookmark,
                isIncognito = request.isIncognito,
                isPinned = request.isPinned,
                isHidden = request.isHidden,
                isArchived = request.isArchived,
                isDeleted = request.isDeleted,
                isFaviconLoaded = request.isFaviconLoaded,
                screenShot = request.screenShot,
                favicon = request.favicon ,
            )
        } else {
            // Runs the whole-request update once per row whose stringId matches. No field of the
            // matched row itself is used.
            filtered.forEach { _ ->
                getRepository().updateBrowserHistory(request)
            }
        }
    }

    /**
     * Returns one page of the user's tab history for the given incognito flag, mapped to DTOs. A
     * null or empty store result yields an empty list.
     */
    suspend fun getBrowserTabHistoriesByUserId(
        request: QueryBrowserTabRequest
    ) : List<BrowserHistoryDto> {
        val historyRequest = request.toBrowserHistoryRequest()
        // Offset is pageSize times pageIndex, so pageIndex counts from zero: pageSize 20 and
        // pageIndex 2 give offset 40, which reads rows 41 to 60.
        val historyList = getRepository()
            .getBrowserTabHistoryByUserId(
                userId = historyRequest.userId,
                isIncognito = historyRequest.isIncognito,
                limit = historyRequest.pageSize ,
                offset = historyRequest.pageSize *  historyRequest.pageIndex
            )
        AppLogger.log("BrowserManager: getBrowserTabHistoriesByUserId(${request}): $historyList")
        return if (historyList.isNullOrEmpty()) emptyList() else  BrowserHistoryDto.fromBrowserHistoryEntity(historyList)
    }

    /**
     * Returns every stored visit of the request's user with no paging. Only the userId of the
     * converted request is used for the lookup.
     */
    suspend fun getBrowserUrlVisit(
        request: QueryBrowserVisitRequest
    ): List<BrowserUrlVisitDto> {
        AppLogger.log("BrowserManager: getBrowserUrlVisit(${request})")
        val visitRequest = visitRepository.value.selectByUser(
            userId = request.toBrowserVisitRequest().userId
        )
        return if (visitRequest.isEmpty()) emptyList() else BrowserUrlVisitDto.toBrowserUrlVisitDtoList(visitRequest)
    }

    /**
     *
     * update browser search history by string id if it exists.
     *
     * @param request BrowserHistoryRequest
     */
    suspend fun updateBrowserSearchHistoryByStringId(request: BrowserHistoryRequest) {
        AppLogger.log("BrowserManager: updateBrowserSearchHistoryByStringId($request)")
        // The lookup only covers the page that searchBrowserHistory returns for this request. When
        // no row there has the same stringId, the method returns without writing anything.
        val list =
            searchBrowserHistory(BrowserSearchHistoryRequest.fromBrowserHistoryRequest(request))
        list.find { it.stringId == request.stringId }?.let {
            getRepository().updateBrowserHistoryByStringId(
                stringId = request.stringId,
                userId = request.userId,
                newUrl = request.url,
                newLastVisitTime = request.lastVisitTime,
                newIsDeleted = request.isDeleted,
                newFavicon = request.favicon,
            )
        } ?: return
    }

    /**
     *
     * update browser history or add new one if not exists by title.
     *
     * @param request BrowserHistoryRequest
     */
    suspend fun updateBrowserSearchHistoryByTitle(request: BrowserHistoryRequest) {
        AppLogger.log("BrowserManager: updateBrowserSearchHistoryByTitle($request)")
        val list =
            searchBrowserHistory(BrowserSearchHistoryRequest.fromBrowserHistoryRequest(request))
        // The first row with an equal title decides that an update happens. The write itself is
        // keyed by title and userId, so the store decides how many rows change. With no title
        // match in the page, a new row is inserted, here without a screenShot argument.
        list.find { it.title == request.title }?.let {
            getRepository().updateBrowserHistoryByTitle(
                title = request.title,
                userId = request.userId,
                newUrl = request.url,
                newLastVisitTime = request.lastVisitTime,
                newIsDeleted = request.isDeleted,
                newFavicon = request.favicon,
            )
        } ?: getRepository().insertBrowserHistory(
            stringId = request.stringId,
            userId = request.userId,
            url = request.url,
            title = request.title,
            lastVisitTime = request.lastVisitTime,
            isTab = request.isTab,
            isBookmark = request.isBookmark,
            isIncognito = request.isIncognito,
            isPinned = request.isPinned,
            isHidden = request.isHidden,
            isArchived = request.isArchived,
            isDeleted = request.isDeleted,
            isFaviconLoaded = request.isFaviconLoaded,
            favicon = request.favicon
        )
    }

    suspend fun updateBrowserTabHistoryByStringIdAndUserId(
        request: UpdateBrowserTabRequest
    ) {
        AppLogger.log("BrowserManager: updateBrowserTabHistoryByStringIdAndUserId($request)")
        // Only userId and type are set on the query, so its other fields, paging included, take
        // the defaults of QueryBrowserTabRequest.
        getBrowserTabHistoriesByUserId(
            QueryBrowserTabRequest(
                userId = request.userId,
                type = request.type
            ),
        )
            .find {
                // A tab missing from that page makes the method return silently, so this path
                // never creates rows.
                it.stringId == request.stringId
            } ?: return
        val historyRequest = request.toBrowserHistoryRequest()
        getRepository().updateBrowserHistory(
            historyRequest
        )
    }

    suspend fun updateBrowserUrlOrAdd(request: UpdateBrowserVisitRequest) {
        AppLogger.log("BrowserManager: updateBrowserUrlOrAdd($request)")
        val queryVisits = getBrowserUrlVisit(
            request.toQueryBrowserVisitRequest()
        )
        // A user with no visits at all skips the host and title checks and gets a fresh row.
        if (queryVisits.isEmpty()) {
            addBrowserUrlVisit(
                request.toAddBrowserVisitRequest()
            )
            return
        }
        val visits =
            queryVisits
                .filter{ UrlUtils.sameHost(it.url, request.url) }
        if (visits.isEmpty()) {
            // Title matching is only a fallback, tried when no stored visit passes the host check.
            val visitsByTitle =
                queryVisits.filter {
                    it.title == request.title
                }
            if (!visitsByTitle.isNullOrEmpty()) {
                AppLogger.log("BrowserManager: updateBrowserVisitByTitle($request)")
                val visitRequest = request.toBrowserVisitRequest()
                visitRepository.value.updateVisitByTitle(
                    title = visitRequest.title,
                    userId = visitRequest.userId,
                    websiteUrl = visitRequest.url,
                    lastVisitTime = visitRequest.time,
                    favicon = visitRequest.favicon

                )
            } else {
                addBrowserUrlVisit(
                    request.toAddBrowserVisitRequest()
                )
            }
        } else {
            AppLogger.log("BrowserManager: updateBrowserVisitByUrl($request)")
            val visitRequest = request.toBrowserVisitRequest()
            // The write uses the request's own URL, title, time and favicon. The rows in visits
            // only serve to pick this branch.
            visitRepository.value.updateVisitByUrl(
                title = visitRequest.title,
                userId = visitRequest.userId,
                websiteUrl = visitRequest.url,
                lastVisitTime = visitRequest.time,
                favicon = visitRequest.favicon
            )

        }
    }

    /**
     * Searches the browser history for records matching the given request parameters.
     */
    suspend fun searchBrowserHistory(
        request: BrowserSearchHistoryRequest
    ): List<BrowserHistoryDto> {
        // Unlike the tab query, no tab or incognito filter is passed, only the user and a paging
        // window computed as in getBrowserTabHistoriesByUserId.
        val historyRequest = request.toBrowserHistoryRequest()
        val list =
            getRepository().searchBrowserHistory(
                userId = historyRequest.userId,
                limit = historyRequest.pageSize ,
                offset = historyRequest.pageSize * historyRequest.pageIndex
            )
        AppLogger.log("BrowserManager:  ($request): $list")
        return if (list.isNullOrEmpty()) emptyList() else BrowserHistoryDto.fromBrowserHistoryEntity(list)
    }

    /**
     *
     *
     * @param domain String
     */
    suspend fun getCrawlerDomainCheck(
        domain: String
    ): BaseResult<CrawlerDomainCheckRequest> {
        // The response leads to one of three results: a non-success code is wrapped with
        // BaseResult.error, success without data becomes errorDataNull, and success with data
        // returns the response as received.
        return try {
            val result = provideCloudApiClient().checkCrawlerDomain(domain)
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                val data = result.data
                if (data == null) {
                    return BaseResult.errorDataNull()
                }
                val msg = "data:$data"
                Logger.i(msg)
            } else {
                val message = "getCrawlerDomainCheck request error $result"
                Logger.e(message)
                return BaseResult.error(result)
            }
            result
        } catch (e: UserNotLoggedInException) {
            ApiErrorHandler.handleUserNotLoggedIn( "User not logged in exception", e)
            return BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            ApiErrorHandler.handleNetworkError("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            ApiErrorHandler.handleNoTransformationException("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiErrorHandler.handleUnexpectedException("Unexpected error", e)
            // A fixed text is used when the exception carries no message.
            val message = if (e.message != null) e.message.toString() else "Unexpected error"
            BaseResult.unknownError(message)
        }
    }

    /**
     *
     *
     * @param page Int
     * @param size Int
     * @param crawlerTaskIds the crawler task ids
     */
    suspend fun getCrawlerTasksStat(
        crawlerTaskIds: List<String>, page: Int, size: Int
    ): BaseResult<CrawlerTasksStatRequest> {
        return try {
            // The ids, page and size go to the API unchanged, and the response is mapped to the
            // same three outcomes as in getCrawlerDomainCheck.
            val result = provideCloudApiClient().getCrawlerTasksStat(
                crawlerTaskIds, page, size
            )
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                val data = result.data
                if (data == null) {
                    return BaseResult.errorDataNull()
                }
                val msg = "data:$data"
                Logger.i(msg)
            } else {
                val message = "getCrawlerDomainCheck request error $result"
                Logger.e(message)
                return BaseResult.error(result)
            }
            result
        } catch (e: UserNotLoggedInException) {
            ApiErrorHandler.handleUserNotLoggedIn( "User not logged in exception", e)
            return BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            ApiErrorHandler.handleNetworkError("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            ApiErrorHandler.handleNoTransformationException("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: CancellationException) {
            // Rethrown for the same reason as in getCrawlerDomainCheck, and it must stay ahead of
            // the Exception branch.
            throw e
        } catch (e: Exception) {
            ApiErrorHandler.handleUnexpectedException("Unexpected error", e)
            val message = if (e.message != null) e.message.toString() else "Unexpected error"
            BaseResult.unknownError(message)
        }

    }

    /**
     *
     *
     * @param searchWord String
     */
    suspend fun getCrawlerVideos(
        searchWord: String
    ): BaseResult<CrawlerVideosRequest> {
        return try {
            // The search word is forwarded unchanged, and the result carries the server's
            // CrawlerVideosRequest payload when data is present.
            val result = provideCloudApiClient().fetchCrawlerVideos(searchWord)
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                val data = result.data
                if (data == null) {
                    return BaseResult.errorDataNull()
                }
                val msg = "data:$data"
                Logger.i(msg)
            } else {
                val message = "getCrawlerDomainCheck request error $result"
                Logger.e(message)
                return BaseResult.error(result)
            }
            result
        } catch (e: UserNotLoggedInException) {
            ApiErrorHandler.handleUserNotLoggedIn("User not logged in exception", e)
            return BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            ApiErrorHandler.handleNetworkError("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            ApiErrorHandler.handleNoTransformationException("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: CancellationException) {
            // Cancellation again bypasses the error mapping, so callers in a cancelled scope see
            // the exception itself.
            throw e
        } catch (e: Exception) {
            ApiErrorHandler.handleUnexpectedException("Unexpected error", e)
            val message = if (e.message != null) e.message.toString() else "Unexpected error"
            BaseResult.unknownError(message)
        }

    }

    /**
     * @param list the crawler task ids
     * @param skipUniqueCheck Int
     */
    suspend fun getCrawlerTaskList(list: ArrayList<String>, skipUniqueCheck: Int): BaseResult<Unit> {
        return try {
            // Ids that do not parse as Long become null entries instead of being dropped, so the
            // sent list keeps the input's length and order. skipUniqueCheck is forwarded as given.
            val result = provideCloudApiClient().actionCrawlerTasks(ArrayList(list.map { it.toLongOrNull() }), skipUniqueCheck)
            // With a Unit payload there is no data check, so any success code returns the response
            // itself.
            if (ResponseCode.fromCode(result.code) != ResponseCode.SUCCESS) {
                val message = "getCrawlerDomainCheck request error $result"
                Logger.e(message)
                return BaseResult.error(result)
            }
            result
        } catch (e: UserNotLoggedInException) {
            ApiErrorHandler.handleUserNotLoggedIn("User not logged in exception", e)
            return BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            ApiErrorHandler.handleNetworkError("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            ApiErrorHandler.handleNoTransformationException("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: CancellationException) {
            // Rethrown ahead of the Exception branch, as in the other crawler calls.
            throw e
        } catch (e: Exception) {
            ApiErrorHandler.handleUnexpectedException("Unexpected error", e)
            val message = if (e.message != null) e.message.toString() else "Unexpected error"
            BaseResult.unknownError(message)
        }
    }

    suspend fun getCrawlerTask(
        searchWord: String
    ): BaseResult<CrawlerTasksStatRequest.CrawlerTask> {
        return try {
            // The mapping matches getCrawlerVideos, but the payload is a single CrawlerTask, so a
            // success without data is reported as errorDataNull.
            val result = provideCloudApiClient().createCrawlerTask(searchWord)
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                val data = result.data
                if (data == null) {
                    return BaseResult.errorDataNull()
                }
                val msg = "data:$data"
                Logger.i(msg)
            } else {
                val message = "getCrawlerDomainCheck request error $result"
                Logger.e(message)
                return BaseResult.error(result)
            }
            result
        } catch (e: UserNotLoggedInException) {
            ApiErrorHandler.handleUserNotLoggedIn("User not logged in exception", e)
            return BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            ApiErrorHandler.handleNetworkError("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            ApiErrorHandler.handleNoTransformationException("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: CancellationException) {
            // Cancellation is rethrown here as well, before the generic handler can turn it into
            // unknownError.
            throw e
        } catch (e: Exception) {
            ApiErrorHandler.handleUnexpectedException("Unexpected error", e)
            val message = if (e.message != null) e.message.toString() else "Unexpected error"
            BaseResult.unknownError(message)
        }
    }
}
