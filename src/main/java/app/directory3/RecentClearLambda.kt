/*
 * Clears the recent entries for the directory items currently selected in operationState, raising
 * isOperationLoading for the duration of the request.
 */
package app.directory3

import app.download.RecentRequestHandler
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.RecentClearRequestDto

/**
 * A success code shows a toast and refreshes the list, any other code goes to postResult, and
 * exceptions are printed and passed to postError.
 */
class RecentClearLambda(
    private val viewModel: DirectoryViewModel
) {
    suspend fun clear() {
        // The flag is raised before the selection is read and cleared in finally, so even a failed
        // request ends with loading off.
        viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = true)
        try {
            // The request is built from the selected items.
            val list = with(DirectoryListViewItem) { viewModel.operationState.value.selectDirectoryItems.toRecentClearRequestDtoList() }
            val result: BaseResult<*>? = RecentRequestHandler.clear(
                with(RecentClearRequestDto) { list.toRecentClearRequest() }
            )
            // A null result throws a NullPointerException here, which is caught below and sent to
            // postError.
            when (ResponseCode.fromCode(result!!.code)) {
                ResponseCode.SUCCESS -> {
                    viewModel.showToast(R.string.toast_success)
                    // refresh runs only on SUCCESS, so a rejected clear leaves the current list
                    // and selection as they are.
                    viewModel.refresh()
                }
                else -> viewModel.postResult(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("Create folder", e)
        } finally {
            viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = false)
        }
    }
}
