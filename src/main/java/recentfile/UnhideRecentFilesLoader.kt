/*
 * Loads one page of recent files from HideListRepository.getHideList and merges it into
 * RecentFileViewModel's UI state. A success code with data appends the converted items to
 * directoryItems, sets the empty flag from the page index, clears the error and calls
 * showRecentOperations. Any other code shows the response message and rolls the page back. A
 * thrown exception sets LOAD_FAILED and also rolls back, and coroutine cancellation is rethrown.
 * The loading flags are reset in every outcome.
 */
package recentfile

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.download.HideListRepository
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.HideListRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class UnhideRecentFilesLoader(
    private val viewModel: RecentFileViewModel,
    private val request: HideListRequestDto
) {
    suspend fun load(scope: CoroutineScope) {
        val uiState = viewModel.uiState
        // isLoading is raised before the request, and the finally block lowers it even when the
        // call throws.
        uiState.value = uiState.value.copy(isLoading = true)
        try {
            val response = HideListRepository.getHideList(request)
            ServiceUtils.logTagFor(scope)
            JsonLogger.logVerbose("getUnHideRecentFileList :response = $response")
            // When the code is a success but data is null, nothing changes here apart from the
            // finally reset.
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                val data = response.data
                if (data != null) {
                    ServiceUtils.logTagFor(scope)
                    JsonLogger.logVerbose("getUnHideRecentFileList :response = ${response.data}")
                    val mutableList = emptyList<DirectoryListViewItem>().toMutableList()
                    // The list returned by mapTo is discarded. The add calls inside the lambda are
                    // what fill mutableList, and a null items list leaves it empty.
                    data.items?.mapTo(mutableListOf()) {
                        mutableList.add(DirectoryListViewItem.fromDirectoryItemDto(it))
                    }
                    // isEmpty is true only for a non-null empty item list; a null list counts as
                    // not empty.
                    val isEmpty = data.items?.isEmpty() ?: false
                    ServiceUtils.logTagFor(scope)
                    val isNull = data.items == null
                    val size = data.items?.size
                    val itemsEmpty = data.items?.isEmpty()
                    JsonLogger.logVerbose("getUnHideRecentFileList :" + "isEmpty = $isEmpty, isNull = $isNull , size = $size , ItemEmpty = $itemsEmpty")
                    // An empty page after the first (say pageIndex 3) keeps isEmpty false, so
                    // items already loaded stay visible. An empty first page sets isEmpty true and
                    // pageIndex back to 1.
                    uiState.value = if (isEmpty && uiState.value.pageIndex > 1) {
                        uiState.value.copy(isEmpty = false)
                    } else if (isEmpty) {
                        uiState.value.copy(isEmpty = true, pageIndex = 1)
                    } else {
                        uiState.value.copy(isEmpty = false)
                    }
                    // The new page is appended to what is already shown. For example, 20 existing
                    // items plus 10 loaded gives 30.
                    uiState.value = uiState.value.copy(
                        isLoading = false,
                        isLoadingMore = false,
                        errorType = ScreenErrorType.NONE,
                        directoryItems = uiState.value.directoryItems + mutableList
                    )
                    viewModel.showRecentOperations(emptyList(), true)
                }
            } else {
                viewModel.showMessage(response.msg)
                // Both failure paths pass the requested page number back to rollbackPage.
                viewModel.rollbackPage(request.page)
            }
        } catch (e: CancellationException) {
            // Rethrowing lets cancellation propagate instead of being caught by the generic
            // handler below and reported as a load failure.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.showMessage("Verification Send")
            uiState.value = uiState.value.copy(
                errorType = ScreenErrorType.LOAD_FAILED
            )
            viewModel.rollbackPage(request.page)
        } finally {
            // This runs after success, failure and rethrown cancellation alike, so isLoading and
            // isLoadingMore never stay set.
            uiState.value = uiState.value.copy(isLoading = false, isLoadingMore = false)
        }
    }
}
