/*
 * Loads one directory listing through DirectoryRepository and writes the result into the view
 * model's list state: items and stack on success, handleFailure on a non-success code, LOAD_FAILED
 * on an exception.
 */
package app.galtefen

import com.cloud.sophon.android.models.results.dto.DirectoryListDto
import app.download.DirectoryRepository
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto

internal class DirectoryListLoader(
    private val viewModel: DirectoryListViewModel,
    private val request: DirectoryListRequestDto?
) {
    suspend operator fun invoke() {
        viewModel.updateListState { it.copy(isLoading = true) }

        try {
            val result = DirectoryRepository.listDirectory(request, null)

            // Any code other than SUCCESS goes to handleFailure; a SUCCESS with null data changes
            // only the loading flag.
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                (result.data as DirectoryListDto?)?.let { data ->
                    val directories = data.list.map { DirectoryListViewItem.fromDirectoryItemDto(it) }
                    val stack = data.stackList.map { DirectoryStackViewItem.fromDirectoryStackListResultDto(it) }

                    viewModel.updateListState {
                        it.copy(
                            directoryItems = directories,
                            directoryStack = stack,
                            errorType = ScreenErrorType.NONE,
                            isLoading = false
                        )
                    }

                    // On success, clearSelectedItems gets an empty list and setDirectoryStack gets
                    // the raw stack DTOs, not the mapped view items.
                    viewModel.clearSelectedItems(emptyList())
                    viewModel.setDirectoryStack(data.stackList)
                }
            } else {
                viewModel.handleFailure(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.logError("Verification Send", e)
            // The previous items stay in place; only the error type changes.
            viewModel.updateListState { it.copy(errorType = ScreenErrorType.LOAD_FAILED) }
        } finally {
            // Runs on every path, so a thrown exception or null data still ends with isLoading
            // false.
            viewModel.updateListState { it.copy(isLoading = false) }
        }
    }
}
