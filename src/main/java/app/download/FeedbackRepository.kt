/*
 * Submits user feedback: first swaps attached file paths for cached copies, then converts the DTO
 * into the API request with those paths. It sends the request through CloudApi and maps the
 * response code, and any thrown exception, to a BaseResult<Unit>. The catch clauses run in order,
 * with the general Exception clause last.
 */
package app.download

import android.util.Log
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.UserFeedbackAddRequestDto
import com.cloud.sophon.android.models.requests.dto.toUserFeedbackAddRequest
import io.ktor.client.call.NoTransformationFoundException
import java.io.IOException
import app.api.CloudApi
import app.common.AppLogger
import app.transfer.exception.UserNotLoggedInException

object FeedbackRepository {
    suspend fun addUserFeedback(oldRequest: UserFeedbackAddRequestDto): BaseResult<Unit> {
        // The try is used as an expression, so the success branch yields its value directly while
        // the catch clauses return explicitly, with the same effect.
        return try {
            AppLogger.v("addUserFeedback request: $oldRequest")
            // Replace each attached path with its cached copy when one could be made
            val newPaths = oldRequest.filePath.map { FileFactoryManager.copyCacheFile(it) ?: it }
            // imageList is replaced after conversion, so the cached paths override whatever the
            // conversion put there.
            val newRequest = oldRequest.toUserFeedbackAddRequest().copy(imageList = newPaths)
            AppLogger.v("addUserFeedback newRequest: $newRequest")
            val responseBody = CloudApi.get().addUserFeedback(
                request = newRequest
            )
            AppLogger.v("addUserFeedback responseBody: $responseBody")
            val status = ResponseCode.fromCode(responseBody.code)
            // Only SUCCESS returns the server response as is. Every other code is wrapped by
            // BaseResult.error, which keeps the response.
            if (status == ResponseCode.SUCCESS) {
                responseBody
            } else {
                AppLogger.o("addUserFeedback request error: $responseBody")
                BaseResult.error(responseBody)
            }
        } catch (e: UserNotLoggedInException) {
            Log.e("Logger", "User not logged in exception", e)
            return BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            Log.e("Logger", "Network error", e)
            return BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            Log.e("Logger", "No transformation found exception", e)
            return BaseResult.Companion.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            Log.e("Logger", "Unexpected error", e)
            // With no exception message, a fixed fallback text is passed, so the result always
            // carries a description.
            return BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }
}
