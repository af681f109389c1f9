/*
 * Loads one page of the recent file list and merges it into the view model's uiState. The request
 * goes through RecentRequestHandler.list. A success code appends the mapped items and sets the
 * empty flag by page index. A failure code or an exception shows a message and asks the view model
 * to roll back the requested page. The loading flags are raised at the start and cleared in
 * finally on every exit, including cancellation.
 */
package recentfile

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.base.BasePageResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto
import com.cloud.sophon.android.models.requests.dto.RecentListRequestDto
import app.download.RecentRequestHandler
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class FetchUnHideRecentListLambda(
    private val viewModel: RecentFileViewModel,
    private val request: RecentListRequestDto
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The flag is raised before the request so the UI shows loading for the whole call.
        viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = true)

        try {
            val response = RecentRequestHandler.list(request)

            ServiceUtils.getTag(scope)
            JsonLogger.logVerbose("getUnHideRecentFileList :response = $response")

            // A success code with null data skips the let block, so nothing changes except the
            // loading flags.
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                (response.data as BasePageResult<DirectoryItemDto>?)
                    ?.let { responseData ->
                        ServiceUtils.getTag(scope)
                        JsonLogger.logVerbose("getUnHideRecentFileList :responseData = ${response.data}")
                        val directoryListItems = mutableListOf<DirectoryListViewItem>().apply {
                            responseData.items?.forEach { item ->
                                add(DirectoryListViewItem.fromDirectoryItemDto(item))
                            }
                        }
                        // isEmpty is true only for a non-null, empty list. Null items count as not
                        // empty and add nothing.
                        val isEmpty = responseData.items?.isEmpty() ?: false
                        ServiceUtils.getTag(scope)
                        val isNull = responseData.items == null
                        val size = responseData.items?.size
                        val itemsEmpty = responseData.items?.isEmpty()

                        JsonLogger.logVerbose("getUnHideRecentFileList :isEmpty = $isEmpty, isNull = $isNull , size = $size , ItemEmpty = $itemsEmpty")

                        viewModel.uiState.value = viewModel.uiState.value.let {
                            // An empty page after the first keeps isEmpty false. For example, at
                            // pageIndex 3 the list already shown stays and pageIndex is kept. An
                            // empty result at pageIndex 1 or lower marks the screen empty and
                            // resets pageIndex to 1.
                            when (isEmpty) {
                                true -> {
                                    when (it.pageIndex > 1) {
                                        true -> it.copy(isEmpty = false)
                                        else -> it.copy(isEmpty = true, pageIndex = 1)
                                    }
                                }

                                else -> it.copy(isEmpty = false)
                            }
                        }
                        viewModel.uiState.value = viewModel.uiState.value.let {
                            it.copy(
                                isLoading = false,
                                isLoadingMore = false,
                                errorType = ScreenErrorType.NONE,
                                directoryItems = it.directoryItems + directoryListItems
                            )
                        }
                        viewModel.showRecentOperations(emptyList(), false)
                    }
            } else {
                viewModel.showMessage(response.msg)
                viewModel.rollbackPage(request.page)
            }
        } catch (ex: Exception) {
            // Cancellation is rethrown so the coroutine stops, and the finally block still clears
            // the loading flags.
            if (ex is CancellationException) throw ex
            ex.printStackTrace()
            viewModel.showMessage("Verification Send")
            // Items already loaded are kept; the error type switches to LOAD_FAILED and a failed
            // load-more gives its page back.
            viewModel.uiState.value =
                viewModel.uiState.value.copy(errorType = ScreenErrorType.LOAD_FAILED)
            viewModel.rollbackPage(request.page)
        } finally {
            viewModel.uiState.value =
                viewModel.uiState.value.copy(isLoading = false, isLoadingMore = false)
        }
    }
}
