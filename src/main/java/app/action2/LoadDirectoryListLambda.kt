/*
 * Fetches one directory listing, turns its entries and breadcrumb stack into view items, marks
 * requested highlights and publishes everything in uiState. A non-success response code goes to
 * postResult and leaves the shown items as they were. An exception posts an error and sets
 * LOAD_FAILED. The finally block clears isLoading on every path, including the success case that
 * had already cleared it.
 */
package app.action2

import app.log.JsonLogger
import app.download.DirectoryRepository
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryListDto

public suspend fun loadDirectoryList(viewModel: DirectoryListViewModel, request: DirectoryListRequestDto?) {
  val uiState = viewModel.uiState
  // errorType is reset to NONE first, so an earlier error is not shown while the new request runs.
  uiState.value = uiState.value.copy(isLoading = true, errorType = ScreenErrorType.NONE)
  try {
    val result = DirectoryRepository.listDirectory(request, null)
    JsonLogger.getInstance().logObjects("getDirectoryList", request, result)
    if (ResponseCode.fromCode(result.code) !== ResponseCode.SUCCESS) {
      viewModel.postResult(result)
    } else {
      // A success code with null data skips all updates below, so only the finally block changes
      // the state.
      val directoryData = result.data as DirectoryListDto?
      if (directoryData != null) {
        val items = ArrayList<DirectoryListViewItem>()
        for (item in directoryData.list) {
          items.add(DirectoryListViewItem.Companion.fromDirectoryItemDto(item))
        }
        val stack = ArrayList<DirectoryStackViewItem>()
        for (item in directoryData.stackList) {
          stack.add(DirectoryStackViewItem.Companion.fromDirectoryStackListResultDto(item))
        }
        // Example: highlightList [7] with item fileIds 5 and 7 marks only the item whose fileId is
        // 7.
        val highlightList = viewModel.intentItem?.highlightList ?: emptyList()
        for (item in items) {
          if (highlightList.contains(item.fileId)) {
            item.isHighlight = true
          }
        }
        // Emptying the list after use means later loads through this view model highlight nothing.
        viewModel.intentItem?.highlightList = emptyList()
        var errorType: ScreenErrorType
        // An empty listing is shown as DIRECTORY_EMPTY_LIST rather than as a plain empty screen.
        if (items.isEmpty()) {
          errorType = ScreenErrorType.DIRECTORY_EMPTY_LIST
        } else {
          errorType = ScreenErrorType.NONE
        }
        uiState.value = uiState.value.copy(isLoading = false, errorType = errorType, directoryStack = stack, directoryItems = items)
        // The last stack entry is taken as the current directory, and an empty stack leaves
        // currentDirectoryStack unchanged.
        if (!stack.isEmpty()) {
          uiState.value = uiState.value.copy(currentDirectoryStack = stack.last())
        }
        viewModel.updateCurrentDirectory(directoryData.stackList)
      }
    }
  } catch (e: Exception) {
    e.printStackTrace()
    viewModel.postError("Verification Send", e)
    uiState.value = uiState.value.copy(errorType = ScreenErrorType.LOAD_FAILED)
  } finally {
    uiState.value = uiState.value.copy(isLoading = false)
  }
}
