/*
 * Wraps three search-related remote calls: fetching search history, clearing it, and searching a
 * directory. Each call gets the service from LazyServices, checks the response code, and turns the
 * outcome into a BaseResult. All three handle failure the same way: a non-success code becomes an
 * error built from the response, and thrown exceptions are mapped to result values, so callers
 * never receive an exception. Directory search also merges cached download statuses into each
 * returned item and stores every item in DirectoryCache before building a paged result.
 */
package app.download

import app.api.LazyServices
import app.log.AppLogger
import app.log.logRequestIssue
import app.transfer.exception.UserNotLoggedInException
import com.cloud.sophon.android.models.base.BasePageResult
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.SearchHistoryClearRequest
import com.cloud.sophon.android.models.requests.dto.SearchHistoryRequestDto
import com.cloud.sophon.android.models.requests.dto.SearchListRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto
import com.cloud.sophon.android.models.results.dto.SearchHistoryResultDto
import io.ktor.client.call.NoTransformationFoundException
import java.io.IOException

object SearchRepository {

    /**
     * Success needs both a SUCCESS code and non-null data; a SUCCESS code with null data gives
     * errorDataNull, not an empty list.
     */
    suspend fun getSearchHistory(dto: SearchHistoryRequestDto): BaseResult<List<SearchHistoryResultDto>> {
        return try {
            val response = LazyServices.getService().searchHistory(dto.toSearchHistoryRequest())
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                response.data
                    ?.let { BaseResult.success(SearchHistoryResultDto.fromSearchHistoryResult(it)) }
                    ?: BaseResult.errorDataNull<List<SearchHistoryResultDto>>().also {
                        logRequestIssue("getRecentList request data = null")
                    }
            } else {
                logRequestIssue("getRecentList request error $response")
                BaseResult.error(response)
            }
        } catch (e: UserNotLoggedInException) {
            AppLogger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            AppLogger.e("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            AppLogger.e("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            AppLogger.e("Unexpected error", e)
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }

    }

    /**
     * On success the service response itself is returned unchanged. The explicit <Any> type
     * arguments on the failure branches are needed because the star-projected return type leaves
     * nothing to infer them from.
     */
    suspend fun clearSearchHistory(request: SearchHistoryClearRequest): BaseResult<*> {
        return try {
            val response = LazyServices.getService().clearSearchHistory(request)
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                response
            } else {
                logRequestIssue("getRecentList request error $response")
                BaseResult.error(response)
            }
        } catch (e: UserNotLoggedInException) {
            AppLogger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            AppLogger.e("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            AppLogger.e("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            AppLogger.e("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    suspend fun searchDirectory(requestDto: SearchListRequestDto): BaseResult<*> {
        return try {
            val request = requestDto.toDirectorySearchRequest()
            val response = LazyServices.getService().searchDirectory(request)

            // This early return leaves the whole function from inside the try, skipping the data
            // handling below. Exceptions thrown while building the request or making the call
            // still reach the handlers at the end.
            if (ResponseCode.fromCode(response.code) != ResponseCode.SUCCESS) {
                logRequestIssue("getRecentList request error $response")
                return BaseResult.error<Any>(response)
            }

            response.data
                ?.let { result ->
                    val list = DirectoryItemDto.fromDirectorySearchResult(result)
                    list.forEach { item ->
                        // Local file states are fetched again for every item
                        val statuses = DownloadStatusCache.loadStatuses()
                        // Only items whose fileId has an entry in the status map get local paths
                        // and are marked as existing locally; the rest keep the values the
                        // conversion gave them.
                        statuses[item.fileId]?.let { status ->
                            item.localFilePath = status.local_file_path
                            item.localFileCoverPath = status.local_file_cover_path ?: ""
                            item.isLocalFileExists = true
                        }
                        // Each item is cached whether or not a status entry matched it.
                        DirectoryCache.cacheItem(item)
                    }

                    // The total arrives as a string and is parsed here; a non-numeric value
                    // becomes 0, so "25" gives 25 and "abc" gives 0. Page and pageSize are copied
                    // from the request, not taken from the response.
                    BaseResult.success(
                        BasePageResult(
                            total = result.pagePagination.total.toIntOrNull() ?: 0,
                            page = requestDto.page,
                            pageSize = requestDto.pageSize,
                            items = list
                        )
                    )
                } ?: BaseResult.errorDataNull<Any>().also {
                logRequestIssue("getRecentList request data = null")
            }

        } catch (e: UserNotLoggedInException) {
            AppLogger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            AppLogger.e("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            AppLogger.e("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            AppLogger.e("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

}
