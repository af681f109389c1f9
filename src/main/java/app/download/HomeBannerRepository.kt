/*
 * Fetches the user's task list and reports completion of a task by key, each through the lazily
 * obtained service, and turns the response or any caught exception into a BaseResult. Both
 * functions read the response code the same way and share the same exception-to-result mapping,
 * but they treat a success code with null data differently. Results are star-projected, so callers
 * must check the payload type themselves.
 */
package app.download

import app.api.LazyServices
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import diagnostics.RequestLogger
import app.transfer.exception.UserNotLoggedInException
import io.ktor.client.call.NoTransformationFoundException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger

object HomeBannerRepository {

    /**
     * Returns success only when the code maps to SUCCESS and the data is non-null. For example,
     * SUCCESS with null data becomes errorDataNull, and any other code becomes error(response),
     * which carries the whole response.
     */
    suspend fun getUserTasks() : BaseResult<*> {
        return try {
            val response = LazyServices.getService().userTasks()
            val resultCode = ResponseCode.fromCode(response.code)
            if (resultCode == ResponseCode.SUCCESS) {
                val viewContents = response.data
                if (viewContents != null){
                    BaseResult.success(response.data)
                } else {
                    RequestLogger.log("tasks request data = null")
                    BaseResult.errorDataNull()
                }
            } else {
                RequestLogger.log("getViewHomeBannerList request error $response")
                BaseResult.error(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: UserNotLoggedInException) {
            Logger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            Logger.e("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            Logger.e("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            Logger.e("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    /**
     * Unlike getUserTasks, a success code with null data still returns success here.
     */
    suspend fun completeUserTask(key: String) : BaseResult<*> {
        return try {
            // The key is passed to the service unchecked, so an empty or unknown key is judged
            // only by the returned code.
            val response = LazyServices.getService().completeUserTask(key)
            val resultCode = ResponseCode.fromCode(response.code)
            if (resultCode == ResponseCode.SUCCESS) {
                BaseResult.success(response.data)
            } else {
                RequestLogger.log("getViewHomeBannerList request error $response")
                BaseResult.error(response)
            }
        } catch (e: UserNotLoggedInException) {
            Logger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            Logger.e("Network error", e)
            BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            Logger.e("No transformation found exception", e)
            BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            Logger.e("Unexpected error", e)
            BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }
}
