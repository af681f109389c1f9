/*
 * Wraps three remote calls for recent records (create, clear and list) and turns each server reply
 * or thrown exception into a BaseResult for callers. Each method gets the API client from
 * LazyServices and makes one request. It returns the server result when the response code maps to
 * SUCCESS, and otherwise returns a wrapped error. Listing also matches each returned item against
 * locally cached download statuses, stores the item in DirectoryCache, and packages everything as
 * a page result.
 */
package app.download

import android.util.Log
import app.log.AppLogger
import app.log.Logger as ErrorLog
import app.api.CloudApiClient
import app.api.LazyServices
import app.transfer.exception.UserNotLoggedInException
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.base.BasePageResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.RecentClearRequest
import com.cloud.sophon.android.models.requests.RecentCreateRequest
import com.cloud.sophon.android.models.requests.RecentListRequest
import com.cloud.sophon.android.models.requests.dto.RecentCreateRequestDto
import com.cloud.sophon.android.models.requests.dto.RecentListRequestDto
import com.cloud.sophon.android.models.results.RecentListResult
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto
import io.ktor.client.call.NoTransformationFoundException
import java.io.IOException

/**
 * Stateless singleton: every call fetches the service again, so no client or result is held
 * between calls.
 */
object RecentRequestHandler {
    /**
     * Converts the DTO to a request and returns the server result unchanged on success, or wraps
     * it with BaseResult.error otherwise.
     */
    suspend fun create(dto: RecentCreateRequestDto): BaseResult<*> {

        return try {
            // If the service is not a CloudApiClient, the cast throws ClassCastException, which
            // only the final catch handles, giving an unknown-error result.
            val service = (LazyServices.getService() as CloudApiClient)
            val request = dto.toRecentCreateRequest()
            val result = service.createRecentRecord(request)

            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                result
            } else {
                BaseResult.error(result)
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
            // An exception with a null message still yields a readable error text.
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    /**
     * Unlike create and list, the request is passed straight through with no DTO conversion.
     */
    suspend fun clear(request: RecentClearRequest): BaseResult<*> {
        return try {
            val result = (LazyServices.getService() as CloudApiClient).clearRecent(request)

            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                result
            } else {
                // Only the failure path is logged here; a successful result is returned without
                // logging.
                ErrorLog.log("getRecentList request error $result")
                BaseResult.error(result)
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
        }    }

    /**
     * Returns a success result wrapping a BasePageResult of DirectoryItemDto items, or an error
     * result on any failure.
     */
    suspend fun list(dto: RecentListRequestDto): BaseResult<*> {
        return try {
            val request = dto.toRecentListRequest()
            val result = (LazyServices.getService() as CloudApiClient).listRecent(request)

            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                // A successful code with no data is reported as errorDataNull instead of an empty
                // page.
                val data = result.data as RecentListResult?
                if (data != null) {
                    val list = DirectoryItemDto.fromRecentListResult(data)
                    for (item in list) {
                        // Attach local download info for files already present on the device
                        val cache = DownloadStatusCache.loadStatuses()
                        val statusRecord = cache[item.fileId]
                        if (statusRecord != null) {
                            item.localFilePath = statusRecord.local_file_path
                            // A missing cover path is stored as an empty string, so the field is
                            // never null after a match.
                            item.localFileCoverPath = statusRecord.local_file_cover_path ?: ""
                            item.isLocalFileExists = true
                        }
                        // Every item is cached, whether or not a local download was found.
                        DirectoryCache.cacheItem(item)
                    }

                    // The server sends the total as text: "12" gives 12, and anything non-numeric
                    // falls back to 0.
                    val total = data.pagePagination.total.toIntOrNull() ?: 0

                    // Page and pageSize are copied from the request DTO, not read from the server
                    // reply.
                    val listResult = BasePageResult(total, dto.page, dto.pageSize, list)
                    BaseResult.success(listResult)
                } else {
                    ErrorLog.log("getRecentList request data = null")
                    BaseResult.errorDataNull()
                }
            } else {
                ErrorLog.log("getRecentList request error $result")
                BaseResult.error(result)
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
