/*
 * Unhides the selected directory items. It marks the operation as loading, converts the selection
 * into an unhide request list and sends it through HideListRepository. A success code shows a
 * toast and refreshes the view. Other codes go to postResult, and exceptions go to postError. The
 * finally block clears the loading flag whether the call succeeds, fails or throws.
 */
package app.directory3

import app.download.HideListRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.FileUnhideRequestDto

/**
 * DirectoryViewModel：取消隐藏选中的文件
 */
class UnhideFilesLambda(private val viewModel: DirectoryViewModel) {


    suspend operator fun invoke(){
        viewModel.operationState.value = viewModel.operationState.value.copy(
            isOperationLoading = true
        )
        try {
            // The selection is read from the current state at this point, so later changes to it
            // are not included.
            val ids = with(DirectoryListViewItem) { viewModel.operationState.value.selectDirectoryItems.toFileUnHideRequestDtoList() }
            val result = HideListRepository
                .hideFile(with(FileUnhideRequestDto) { ids.toHideFileRequest() })
            // Any code that fromCode does not map to SUCCESS counts as a failure and is passed on
            // unchanged.
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                viewModel.showToast(R.string.toast_success)
                viewModel.refresh()
            } else {
                viewModel.postResult(result)
            }

        }catch (e:Exception){
            e.printStackTrace()
            viewModel.postError("Unhide files", e)
        }finally {
            viewModel.operationState.value = viewModel.operationState.value.copy(
                isOperationLoading = false
            )
        }
    }


}
