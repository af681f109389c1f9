/*
 * Loads a directory listing for the given request through FileRepository and folds the outcome
 * into the view model's state. Loading is flagged on and errors are cleared before the call. A
 * successful response with data maps list and stack entries to view items. A non-success code or
 * an exception marks the load as failed. The finally block clears the loading flag on every path,
 * including cancellation.
 */
package app.action

import app.log.JsonLogger
import app.download.FileRepository
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.DirectoryCompressListRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryListDto
import kotlin.coroutines.cancellation.CancellationException

suspend fun CompressFileListCoroutine(viewModel: DirectoryCompressListViewModel, request: DirectoryCompressListRequestDto) {
    try {
        viewModel._state.value = viewModel._state.value.copy(
            isLoading = true, errorType = ScreenErrorType.NONE,
        )
        val result = FileRepository.directoryList(request)
        JsonLogger.getInstance().logObjects("compressFileList", request, result)
        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            // A null data payload on success leaves state unchanged apart from the finally block's
            // loading reset.
            val data = result.data as DirectoryListDto?
            if (data != null) {
                val directoryItems = ArrayList(data.list.map {
                    DirectoryListViewItem.fromDirectoryItemDto(
                        it
                    )
                })
                val stackItems = ArrayList(data.stackList.map {
                    DirectoryStackViewItem.fromDirectoryStackListResultDto(
                        it
                    )
                })
                // An empty listing yields NO_CONTENT; for example, zero items with two stack
                // entries still shows NO_CONTENT.
                val errorType =
                    if (directoryItems.isEmpty()) ScreenErrorType.NO_CONTENT else ScreenErrorType.NONE
                viewModel._state.value = viewModel._state.value.copy(
                    isLoading = false, errorType = errorType,
                    directoryStack = stackItems, directoryItems = directoryItems,
                )
                // The last stack entry becomes the current directory; an empty stack leaves
                // currentDirectoryStack as it was.
                if (stackItems.isNotEmpty()) { viewModel._state.value = viewModel._state.value.copy(currentDirectoryStack = stackItems.last()) }
                viewModel.showDirectoryOperations(emptyList())
                viewModel.updateCurrentDirectory(data.stackList)
            }
        } else {
            viewModel.handleResult(result)
            viewModel._state.value = viewModel._state.value.copy(errorType = ScreenErrorType.LOAD_FAILED)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it propagates rather than being reported as a load failure.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.postError("Verification Send", e)
        viewModel._state.value = viewModel._state.value.copy(errorType = ScreenErrorType.LOAD_FAILED)
    } finally {
        viewModel._state.value = viewModel._state.value.copy(isLoading = false)
    }
}
