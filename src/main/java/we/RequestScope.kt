package we

import app.log.Logger
import app.transfer.exception.UserNotLoggedInException
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import io.ktor.client.call.NoTransformationFoundException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs a repository request and turns what it throws into the error result that the repositories give by hand
 * elsewhere: not logged in, no network, an undecodable reply, or an unexpected error.
 */
object RequestScope {
    suspend fun wrapRequest(block: suspend () -> BaseResult<*>): BaseResult<*> =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorResult<Any>(e)
        }

    inline fun <T> execute(block: () -> BaseResult<T>): BaseResult<T> =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorResult(e)
        }

    fun <T> errorResult(e: Exception): BaseResult<T> = when (e) {
        is UserNotLoggedInException -> {
            Logger.logError("User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        }
        is IOException -> {
            Logger.logError("Network error", e)
            BaseResult.networkError()
        }
        is NoTransformationFoundException -> {
            Logger.logError("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        }
        else -> {
            Logger.logError("Unexpected error", e)
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }
}
