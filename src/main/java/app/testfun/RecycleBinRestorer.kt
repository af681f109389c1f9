/*
 * Sends a fixed restore request for two recycle-bin entries and handles the outcome like the other
 * test jobs. A SUCCESS code is only logged, any other code goes to postResult and an exception
 * goes to postError. The finally step then clears isLoading. The view model launches an instance
 * directly as a suspend (CoroutineScope) -> Unit block.
 */
package app.testfun

import app.logging.Logger
import app.download.RecycleBinRepository
import app.tags.LogTags
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.RecycleBinRestoreRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// 恢复回收站项，结束后重置加载状态
class RecycleBinRestorer(private val viewModel: TestFunViewModel) : suspend (CoroutineScope) -> Unit {
    suspend fun restore(scope: CoroutineScope) {
        try {
            // One entry is marked as a file and one as a directory, and both carry fileId "11".
            val requestList = listOf(
                RecycleBinRestoreRequestDto(
                    fileId = "11",
                    isDirectory = false
                ),
                RecycleBinRestoreRequestDto(
                    fileId = "11",
                    isDirectory = true
                )
            )

            val response = RecycleBinRepository.restoreRecycleBinItems(requestList)
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                LogTags.tagOf(scope)
                Logger.log("response = $response")
            } else {
                viewModel.postResult(response)
            }
        } catch (e: CancellationException) {
            // Cancellation must propagate, so it is rethrown before the general catch can report
            // it as an error.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("getRecentList", e)
        } finally {
            val current = viewModel.uiState.value
            viewModel.uiState.value = current.copy(isLoading = false)
        }
    }
    override suspend fun invoke(scope: CoroutineScope) = restore(scope)
}
