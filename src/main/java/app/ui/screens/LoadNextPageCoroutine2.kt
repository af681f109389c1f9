/*
 * Loads one page of 20 decompress entries and appends it to the `showList` of the state snapshot
 * given at construction. It sets `isDataInitEnd` when no further page is expected. `isLoading` is
 * cleared on every exit path.
 */
package app.ui.screens

import app.data.model.DecompressListItem
import com.cloud.sophon.android.models.base.BasePageResult
import app.download.FileRepository
import com.cloud.sophon.android.android.models.views.DecompressListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.DecompressListRequestDto
import kotlin.coroutines.cancellation.CancellationException

class LoadNextPageCoroutine2(private val page: Int, private val uiState: TransferUnzipState, private val viewModel: TransferUnzipViewModel) {
    suspend fun load() {
        try {
            try {
                val response = FileRepository.getDecompressList(DecompressListRequestDto(page, 20))
                if (ResponseCode.fromCode(response.code) != ResponseCode.SUCCESS) {
                    // A non-success code goes to `handleFailure`, and the list and end flag stay
                    // unchanged.
                    viewModel.handleFailure(response)
                } else {
                    // Null data returns early, but the `finally` block still clears `isLoading`.
                    val result = response.data as BasePageResult<DecompressListItem>? ?: return
                    val newItems = DecompressListViewItem.fromBasePageResult(result)
                    val updatedList = uiState.showList + newItems
                    // With page 3, 20 × 3 = 60. If total is 55, this is the last page and it is true.
                    // If total is 100 and items arrived, more pages remain and it is false.
                    val isDataInitEnd = !(page * 20 < result.total && newItems.isNotEmpty())
                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        showList = updatedList, 
                        isDataInitEnd = isDataInitEnd
                    )
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops as asked, while other errors are
                // logged and swallowed.
                if (e is CancellationException) throw e
                e.printStackTrace()
                viewModel.logError("Verification Send", e)
            }
        } finally {
            // Runs after success, failure, early return or cancellation, so the loading flag
            // cannot stay set.
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }
}
