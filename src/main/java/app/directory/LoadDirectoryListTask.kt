/*
 * Loads one directory listing through the repository and merges it into the view model state. A
 * loading flag is raised first and always cleared last. A successful response replaces the items
 * and the directory stack, and failures go to the view model's result or error handlers.
 */
package app.directory

import com.cloud.sophon.android.models.results.dto.DirectoryListDto
import analytics.AnalyticsTracker
import app.log.JsonLogger
import app.download.DirectoryRepository
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto

suspend fun DirectoryListViewModel.loadDirectoryListTask(
    request: DirectoryListRequestDto?
) {
    // Clears any earlier error, so a retry does not keep showing the previous failure while the
    // new request runs.
    _state.value = _state.value.copy(isLoading = true, errorType = ScreenErrorType.NONE)

    try {
        val result = DirectoryRepository.listDirectory(request, null)
        JsonLogger.logObjects("getDirectoryList", result)
        // Non-success codes are passed to postResult unchanged. A success with null data changes
        // nothing except the loading flag, which finally resets.
        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            val data = result.data as DirectoryListDto?
            if (data != null) {
                val items = data.list.map { item -> DirectoryListViewItem.fromDirectoryItemDto(item) }

                // The item count picks the error type and the analytics event: zero items gives
                // DIRECTORY_EMPTY_LIST, and three items give NONE.
                val errorType = if (items.isEmpty()) {
                    AnalyticsTracker.logEvent("file_show_data", mapOf("content" to ""))
                    ScreenErrorType.DIRECTORY_EMPTY_LIST
                } else {
                    AnalyticsTracker.logEvent("file_no_show_data", mapOf("content" to ""))
                    ScreenErrorType.NONE
                }

                _state.value = _state.value.copy(
                    isLoading = false,
                    errorType = errorType,
                    directoryItems = items
                )
                // Runs after the items are set: it resets the operations to an empty list and
                // takes the current directory from the response's stack list.
                showDirectoryOperations(emptyList())
                updateCurrentDirectory(data.stackList)
            }
        } else {
            postResult(result)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        postError("Verification Send", e)
        _state.value = _state.value.copy(
            errorType = ScreenErrorType.LOAD_FAILED
        )
    } finally {
        // Runs on every path, so isLoading ends false even after an exception or null data.
        _state.value = _state.value.copy(isLoading = false)
    }
}
