/*
 * Loads a directory listing into the view model's state. It sets isLoading, turns the current
 * intentList into wait-move DTOs and passes them with the request to
 * DirectoryRepository.listDirectory. A success code maps the entries into view items, stores them,
 * clears the selection and records the raw stack. Any other code goes to handleErrorResult, and
 * exceptions show an error and set LOAD_FAILED.
 */
package app.rentafen

import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.intent.RentaFenIntentItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryListDto
import app.download.DirectoryRepository

suspend fun DirectoryListLoader(
    viewModel: RentaFenViewModel,
    dto: DirectoryListRequestDto?
) {
    viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoading = true)

    try {
        val waitMoveDto = RentaFenIntentItem.toDirectoryWaitMoveDtoList(
            viewModel.mutableState.value.intentList
        )

        val response = DirectoryRepository.listDirectory(dto, waitMoveDto)
        when (ResponseCode.fromCode(response.code)) {
            ResponseCode.SUCCESS -> {
                // Null data returns early, and the finally block still resets isLoading. Data of
                // another type throws ClassCastException, which the catch handles.
                val result = response.data as DirectoryListDto? ?: return

                val list = result.list.map { DirectoryListViewItem.fromDirectoryItemDto(it) }
                val stackList = result.stackList.map {
                    DirectoryStackViewItem.fromDirectoryStackListResultDto(
                        it
                    )
                }

                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    isLoading = false,
                    errorType = if (list.isEmpty()) ScreenErrorType.NONE else ScreenErrorType.NONE,
                    directoryStack = stackList,
                    directoryItems = list
                )

                // Selection is reset after each successful reload.
                viewModel.setSelectedItems(emptyList())
                viewModel.setDirectoryStack(result.stackList)
            }

            else -> viewModel.handleErrorResult(response)
        }
    } catch (ignore: Exception) {
        ignore.printStackTrace()
        viewModel.showError("Verification Send", ignore)

        viewModel.mutableState.value = viewModel.mutableState.value.copy(
            errorType = ScreenErrorType.LOAD_FAILED
        )

    } finally {
        // Runs on every path, including the early return and the error paths.
        viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoading = false)
    }
}
