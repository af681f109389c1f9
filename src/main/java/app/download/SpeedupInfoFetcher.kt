/*
 * Fetches speedup info for one item from the CloudApiClient service and turns every outcome into a
 * BaseResult. A success code with data gives a new success result, and a success code without data
 * gives errorDataNull. Any other code goes to BaseResult.error. Thrown exceptions are logged and
 * mapped by type to not-logged-in, network, no-transformation or unknown error results.
 */
package app.download

import android.util.Log
import app.api.CloudApiClient
import app.transfer.exception.UserNotLoggedInException
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.results.VideoSpeedupInfoResult
import io.ktor.client.call.NoTransformationFoundException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import logging.AppLogger

/**
 * 加速信息获取器
 * 处理获取视频加速信息的业务逻辑
 */
object SpeedupInfoFetcher {

    /**
     * 获取视频加速信息
     *
     * @param itemId 项ID
     * @return 加速信息结果
     */
    suspend fun fetchSpeedupInfo(itemId: String): BaseResult<VideoSpeedupInfoResult> {
        // A failure at any step below becomes an error result, so this function returns a result
        // for every exception it catches, except cancellation, which is passed on to the caller.
        return try {
            val apiService = app.api.LazyServices.getService() as CloudApiClient
            val result = apiService.getVideoSpeedupInfo(itemId)

            // 检查响应码
            val responseCode = ResponseCode.fromCode(result.code)
            if (responseCode == ResponseCode.SUCCESS) {
                val data = result.data
                if (data != null) {
                    BaseResult.success(data)
                } else {
                    BaseResult.errorDataNull()
                }
            } else {
                BaseResult.error(result)
            }
        } catch (e: UserNotLoggedInException) {
            AppLogger.error(message = "User not logged in exception", cause = e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            AppLogger.error(message = "Network error", cause = e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            AppLogger.error(message = "No transformation found exception", cause = e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.error(message = "Unexpected error", cause = e)
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }
}
