/*
 * Decides whether the in-app review dialog should show for a path. It reads the selection count
 * first and the share count only if needed, then sets isShowInAppReviewDialog on the view model's
 * operation state; any failure is posted as an error.
 */
package app.directory3

import app.download.ActivityRecordManager
import com.cloud.sophon.android.models.enums.ActivityRecordType
import com.cloud.sophon.android.models.requests.ActivityRecordRequest

/**
 * 检查次数是否满足条件
 */
private class CheckRecordCountsLambda(
    val path: String,
    val viewModel: DirectoryViewModel
) {

    suspend operator fun invoke() {
        try {
            // 先判断是否需要弹窗并且查询次数
            val fileRequest = ActivityRecordRequest(
                ActivityRecordType.MAIN_DIR_SELECTED_COUNT,
                path,
                System.currentTimeMillis()
            )
            val fileSelected = ActivityRecordManager.getActivityRecord(fileRequest)
            // With no recorded selection, show the dialog and skip the share count query.
            if (fileSelected.count < 1L) {
                viewModel.operationState.value = viewModel.operationState.value.copy(isShowInAppReviewDialog = true)
                return
            }
            val shareRequest = ActivityRecordRequest(
                ActivityRecordType.MAIN_SHARE_COUNT,
                path,
                System.currentTimeMillis()
            )
            val shareRecord = ActivityRecordManager.getActivityRecord(shareRequest)
            // With at least one selection recorded, the dialog shows only when no share is
            // recorded and the selection count is exactly 5. A count of 4 or 6 leaves the state
            // unchanged.
            if (shareRecord.count <= 0 && fileSelected.count == 5L) {
                viewModel.operationState.value = viewModel.operationState.value.copy(isShowInAppReviewDialog = true)
            }
        } catch (e: Exception) {
            // An exception from either lookup ends the check with no state change and goes to
            // postError.
            viewModel.postError(e.message.toString(), e)
        }
    }
}
