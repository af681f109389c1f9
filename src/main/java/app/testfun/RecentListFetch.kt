/*
 * Sends a single hide-file request through HideListRepository for TestFunViewModel. The response
 * is logged when its code maps to SUCCESS and is passed to postResult otherwise. RecentListFetch
 * wraps the extension as a suspend function object that takes the scope.
 */
package app.testfun

import app.download.HideListRepository
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.FileHideRequestDto
import app.lifecycle2.logTagFor
import app.log.JsonLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun TestFunViewModel.recentListFetch(scope: CoroutineScope) {

    try {
        val list = listOf(
            FileHideRequestDto("yxOnYr5W9My9EbRQL4G3"),
        )
        val result = HideListRepository.hideFile(
            with(FileHideRequestDto) { list.toHideFileRequest() }
        )

        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            logTagFor(scope)
            JsonLogger.instance.logVerbose("response = $result")
        }else{
            postResult(result)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops instead of being reported as an
        // error.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        postError("getRecentList", e)
    } finally {
        // Loading is cleared on every outcome, including cancellation.
        _uiState.value = _uiState.value.copy(isLoading = false)
    }

}

class RecentListFetch(private val viewModel: TestFunViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.recentListFetch(scope)
}
