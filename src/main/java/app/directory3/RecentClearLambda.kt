package app.directory3

import app.download.RecentRequestHandler
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.RecentClearRequestDto

class RecentClearLambda(
    private val viewModel: DirectoryViewModel
) {
    suspend fun clear() {
        // The loading indicator is shown before the request, and the finally block hides it on
        // every path.
        viewModel.uiState.value = viewModel.uiState.value.copy(isShowLoading = true)
        try {
            // The request is built from all current directoryItems.
            val list = DirectoryListViewItem.toRecentClearRequestDtoList(viewModel.uiState.value.directoryItems)
            val result: BaseResult<Any>? = RecentRequestHandler.clear(
                RecentClearRequestDto.toRecentClearRequest(list)
            )
            // A null result throws a NullPointerException here, which is caught below and sent to
            // handleException.
            when (ResponseCode.fromCode(result!!.code)) {
                ResponseCode.SUCCESS -> {
                    viewModel.showToast(R.string.toast_success)
                    // The list is refreshed only after a successful clear.
                    viewModel.refreshList()
                }
                else -> viewModel.handleErrorResult(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.handleException("Create folder", e)
        } finally {
            viewModel.uiState.value = viewModel.uiState.value.copy(isShowLoading = false)
        }
    }
}
