/*
 * Wraps the recycle bin's list, restore and delete server calls in suspend functions that return a
 * BaseResult instead of throwing. Each converts its request DTOs, gets the service from
 * LazyServices, treats any response code other than SUCCESS as an error, and maps the caught
 * exceptions to the matching result variants. Listing also merges local download status into each
 * item and stores it in DirectoryCache. The object keeps no state of its own.
 */
package app.download

import app.transfer.exception.UserNotLoggedInException
import com.cloud.sophon.android.models.base.BasePageResult
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.RecycleBinDeleteRequestDto
import com.cloud.sophon.android.models.requests.dto.RecycleBinListRequestDto
import com.cloud.sophon.android.models.requests.dto.RecycleBinRestoreRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto
import io.ktor.client.call.NoTransformationFoundException
import java.io.IOException
import logging.AppLogger
import app.api.LazyServices
import util.logError

internal object RecycleBinRepository {


    suspend fun getRecycleBinList(requestDto: RecycleBinListRequestDto): BaseResult<BasePageResult<DirectoryItemDto>> {
        return try {
            // The recycle bin is served as a single page
            if (requestDto.page > 1) {
                // Any page above 1 gets an empty successful page with no network call. Page 1 and
                // lower values such as 0 still fetch.
                return BaseResult.success(BasePageResult())
            }
            val request = requestDto.toRecycleBinListRequest()
            val service = LazyServices.getService()
            val result = service.listRecycleBin(request)
            // The raw result is passed to BaseResult.error, so the server's code travels to the
            // caller unchanged.
            if (ResponseCode.fromCode(result.code) != ResponseCode.SUCCESS) {
                logError("getRecentList request error $result")
                return BaseResult.error(result)
            }

            // A SUCCESS code with null data still counts as a failure. It returns early from the
            // whole function.
            val listResult =
                result.data ?: run {
                    logError("getRecentList request data = null")
                    return BaseResult.errorDataNull()
                }

            val list = DirectoryItemDto.fromRecycleBinListResult(listResult)
            // An item whose fileId has a saved download status is marked as present locally, with
            // its paths copied; a null cover path becomes an empty string. Every item, matched or
            // not, is then written to DirectoryCache.
            list.forEach { item ->
                val map = DownloadStatusCache.loadStatuses()
                val downloadStatus= map[item.fileId]
                if (downloadStatus != null) {
                    item.localFilePath = downloadStatus.local_file_path
                    item.localFileCoverPath = downloadStatus.local_file_cover_path.orEmpty()
                    item.isLocalFileExists = true
                }
                DirectoryCache.cacheItem(item)
            }
            val pagerResult =
                BasePageResult(listResult.pagePagination.total.toIntOrNull() ?: 0, requestDto.page, requestDto.pageSize, list)
            BaseResult.success(pagerResult)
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
            // An exception with a null message gets the fixed text instead.
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }

    suspend fun restoreRecycleBinItems(list: List<RecycleBinRestoreRequestDto>): BaseResult<Unit> {
        return try {
            // with(RecycleBinRestoreRequestDto) puts the class's companion object in scope, which
            // is where the list extension toRecycleBinRestoreRequest comes from. The list goes to
            // the service as-is, with no local check for an empty list.
            val request = with(RecycleBinRestoreRequestDto) { list.toRecycleBinRestoreRequest() }
            val service = LazyServices.getService()
            val result = service.restoreRecycleBin(request)
            if (ResponseCode.fromCode(result.code) != ResponseCode.SUCCESS) {
                logError("getRecentList request error $result")
                return BaseResult.error(result)
            }
            // A restore returns no data, and no local cache is updated here.
            BaseResult.success(Unit)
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

    suspend fun deleteRecycleBinItems(list: List<RecycleBinDeleteRequestDto>): BaseResult<Unit> {
        return try {
            // Uses the same companion-scope pattern as restore, through
            // RecycleBinDeleteRequestDto's companion.
            val request = with(RecycleBinDeleteRequestDto) { list.toRecycleBinDeleteRequest() }
            val service = LazyServices.getService()
            val result = service.deleteRecycleBinItems(request)
            if (ResponseCode.fromCode(result.code) != ResponseCode.SUCCESS) {
                logError("getRecentList request error $result")
                return BaseResult.error(result)
            }

            // As with restore, success carries Unit, and DirectoryCache is not changed after items
            // are deleted.
            BaseResult.success(Unit)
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


}
