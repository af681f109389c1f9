/*
 * Turns two remote calls, listing hidden items and hiding a file, into BaseResult values, so
 * callers get a result object instead of an exception. getHideList converts the request, checks
 * the response code, merges local download state from DownloadStatusCache into each item, stores
 * each item in DirectoryCache and wraps the list in a page. Both methods map the same exception
 * types to the same error results.
 */
package app.download

import app.api.LazyServices
import app.logging.Logger
import app.transfer.exception.UserNotLoggedInException
import app.util.AppLogger
import com.cloud.sophon.android.models.base.BasePageResult
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.HideFileRequest
import com.cloud.sophon.android.models.requests.dto.HideListRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto

import io.ktor.client.call.NoTransformationFoundException

import java.io.IOException

object HideListRepository {
    /**
     * The returned page takes its page and pageSize from the request; only the total comes from
     * the response.
     */
    suspend fun getHideList(request: HideListRequestDto): BaseResult<BasePageResult<DirectoryItemDto>> {
        val logger = Logger
        return try {
            val apiResult = LazyServices.api.hideList(request.toHideListRequest())
            if (ResponseCode.fromCode(apiResult.code) == ResponseCode.SUCCESS) {
                val result = apiResult.data

                if (result == null) {
                    AppLogger.e("getRecentList request data = null")
                    // This return leaves the whole function, so no item is cached when a
                    // successful response carries no data.
                    return BaseResult.errorDataNull()
                }

                val itemList = DirectoryItemDto.fromHideListResult(result)
                itemList.forEach { item ->
                    val task = DownloadStatusCache.loadStatuses()[item.fileId]
                    if (task != null) {
                        item.localFilePath = task.local_file_path
                        // A null cover path becomes an empty string.
                        item.localFileCoverPath = task.local_file_cover_path ?: ""
                        item.isLocalFileExists = true
                    }
                    // Every item is cached, whether or not a download entry matched.
                    DirectoryCache.cacheItem(item)
                }

                // A total of "42" gives 42; a non-numeric total such as "abc" gives 0.
                val total = (result.pagePagination.total.toIntOrNull()) ?: 0
                BaseResult.success(BasePageResult(total, request.page, request.pageSize, itemList))
            } else {
                AppLogger.e("getRecentList request error $apiResult")
                BaseResult.error(apiResult)
            }
        } catch (e: UserNotLoggedInException) {
            logger.error("User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            logger.error("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            logger.error("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            logger.error("Unexpected error", e)
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }

    suspend fun hideFile(request: HideFileRequest): BaseResult<Unit> {
        val logger = Logger
        return try {
            val apiResult = LazyServices.api.hideFile(request)
            if (ResponseCode.fromCode(apiResult.code) != ResponseCode.SUCCESS) {
                BaseResult.error(apiResult)
            } else {
                // On success the API result is returned unchanged.
                apiResult
            }

        } catch (e: UserNotLoggedInException) {
            logger.error("User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            logger.error("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            logger.error("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            logger.error("Unexpected error", e)
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }
}
