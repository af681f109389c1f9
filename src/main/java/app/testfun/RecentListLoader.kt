/*
 * Runs as a coroutine step that takes the caller's scope. It sends a recycle-bin delete request
 * with an empty item list and routes the result: a SUCCESS code goes to ServiceUtils.onSuccess
 * with that scope and is logged verbosely, and any other code goes to viewModel.handleResult.
 */
package app.testfun

import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import app.download.RecycleBinRepository
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class RecentListLoader(private val viewModel: TestFunViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response: BaseResult<*> = RecycleBinRepository.deleteRecycleBinItems(emptyList())
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                ServiceUtils.onSuccess(scope)
                JsonLogger.logVerbose("response = ${response}")
            }
            else viewModel.handleResult(response)
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation working, since the Exception catch below would
            // otherwise swallow it.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // Other failures go to handleError, and the finally block still clears isLoading.
            viewModel.handleError("getRecentList", e)
        } finally {
            // clear the loading flag however the call ended
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }

}
