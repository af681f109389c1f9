/*
 * Requests page 1 of the recycle bin at 20 items per page. A SUCCESS response is only logged, any
 * other code goes to postResult, and any exception goes to postError. The class is a suspend
 * (CoroutineScope) -> Unit, so the view model launches an instance directly as the coroutine
 * block.
 */
package app.testfun

import app.logging.Logger
import app.download.RecycleBinRepository
import app.tags.LogTags
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.RecycleBinListRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// 加载回收站列表，结束后重置加载状态
class RecycleBinListLoader(private val viewModel: TestFunViewModel) : suspend (CoroutineScope) -> Unit {
    suspend fun load(scope: CoroutineScope) {
        try {
            val request = RecycleBinListRequestDto(
                page = 1,
                pageSize = 20
            )
            val response = RecycleBinRepository.getRecycleBinList(request)

            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                LogTags.tagOf(scope)
                Logger.log("response = $response")
            } else {
                viewModel.postResult(response)
            }
        } catch (e: CancellationException) {
            // Rethrown so the broad Exception catch below does not swallow cancellation.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("getRecentList", e)
        } finally {
            // Runs on success, failure and cancellation alike, clearing the isLoading flag that
            // was raised before launch.
            val current = viewModel.uiState.value
            viewModel.uiState.value = current.copy(isLoading = false)
        }
    }
    override suspend fun invoke(scope: CoroutineScope) = load(scope)
}
