/*
 * Sends a fixed two-item delete request to the recycle bin. It runs as a coroutine step that takes
 * the caller's scope. A SUCCESS code goes to ServiceUtils.onSuccess with that scope, and any other
 * code goes to viewModel.handleResult. Cancellation is rethrown, other exceptions go to
 * handleError, and isLoading is reset in every case.
 */
package app.testfun

import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.RecycleBinDeleteRequestDto
import app.download.RecycleBinRepository
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class RecycleBinDeleteCall(private val viewModel: TestFunViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Both entries carry the same id "11" and differ only in the boolean flag.
            val items = listOf(
                RecycleBinDeleteRequestDto("11", false),
                RecycleBinDeleteRequestDto("11", true)
            )
            val response = RecycleBinRepository.deleteRecycleBinItems(items)
            // The response code is mapped through ResponseCode.fromCode before it is compared.
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                ServiceUtils.onSuccess(scope)
                JsonLogger.logVerbose("response = ${response}")
            }
            else viewModel.handleResult(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.handleError("getRecentList", e)
        } finally {
            // clear the loading flag however the call ended
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }

}
