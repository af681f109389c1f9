/*
 * Loads one level of a received-share directory for the view model. It marks loading, refreshes
 * the share info, fetches the listing for the fixed request, then writes mapped items, the
 * directory stack and an error type into the list state. Failures are passed to the view model's
 * error handlers.
 */
package app.ixlaria

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.ReceiveShareListRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryListDto
import app.download.ShareRepository

class ShareListLoader(
  private val viewModel: ReceiveShareViewModel,
  private val request: ReceiveShareListRequestDto,
) {
  suspend operator fun invoke() {
    viewModel.updateListState { it.copy(isLoading = true) }
    try {
      // Share info is loaded before the listing, so an exception here skips the fetch and goes to
      // the catch.
      viewModel.loadShareInfo()
      val result = ShareRepository.instance.getDirectoryList(request)
      if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
        val data = result.data as DirectoryListDto?
        if (data != null) {
          val mappedDirectoryList = data.list.map { DirectoryListViewItem.fromDirectoryItemDto(it) }
          val mappedDirectoryStackList =
            data.stackList.map { DirectoryStackViewItem.fromDirectoryStackListResultDto(it) }
          // A folder with zero items shows the empty-directory state instead of a blank list.
          val errorType = if (mappedDirectoryList.isEmpty()) ScreenErrorType.DIRECTORY_EMPTY_LIST else ScreenErrorType.NONE

          viewModel.updateListState {
            it.copy(
              isLoading = false,
              directoryItems = mappedDirectoryList,
              directoryStack = mappedDirectoryStackList,
              errorType = errorType,
            )
          }
        }
      } else {
        viewModel.handleError(result)
      }
    } catch (e: Exception) {
      e.printStackTrace()
      viewModel.reportError("Verification Send", e)
      viewModel.updateListState { it.copy(isLoading = false, errorType = ScreenErrorType.LOAD_FAILED) }
    } finally {
      // Clears loading on every path, including non-success codes and a null payload, which no
      // other branch resets.
      viewModel.updateListState { it.copy(isLoading = false) }
    }
  }
}
