/*
 * Completes a user task through HomeBannerRepository, then resumes the action tied to the current
 * dialogType. UPDATE_COUNT_1 resumes unzipping, UPDATE_COUNT_6 or 7 refreshes, and any other type
 * reopens the subscription dialog. A non-success response shows the server message instead. Both
 * the normal path and the exception path end by clearing isOperationLoading.
 */
package app.directory3

import app.download.HomeBannerRepository
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.models.enums.ResponseCode
import logging.LogManager
import logtag.LogTag

class WatchAdUnlockLambda(
    val argument: String,
    val owner: DirectoryViewModel
) {
    suspend operator fun invoke() {
        val viewModel = owner
        try {
            val bannerResult = HomeBannerRepository.completeUserTask(argument)
            // Any code that fromCode does not map to SUCCESS shows bannerResult.msg and skips
            // every resume branch.
            if (ResponseCode.fromCode(bannerResult.code) != ResponseCode.SUCCESS) {
                viewModel.showMessage(bannerResult.msg)
            } else if (SubscriptionDialogType.UPDATE_COUNT_1 == viewModel.operationState.value.dialogType) {
                // Просмотр видео: бесплатная распаковка файла
                LogManager.log(LogTag.WATCH_AD)
                // An extractAllSingle of -1 resumes nothing, 1 unzips the selection with
                // extractAllSinglePaw, and any other value calls onUnzipClick.
                if (viewModel.operationState.value.extractAllSingle != -1) {
                    if (viewModel.operationState.value.extractAllSingle == 1) {
                        viewModel.unzipSelected(viewModel.operationState.value.extractAllSinglePaw)
                    } else {
                        viewModel.onUnzipClick()
                    }
                }
            } else if (SubscriptionDialogType.UPDATE_COUNT_6 == viewModel.operationState.value.dialogType || SubscriptionDialogType.UPDATE_COUNT_7 == viewModel.operationState.value.dialogType) {
                // Сохранение файла
                LogManager.log(LogTag.WATCH_AD)
                viewModel.refresh()
            } else {
                // Просмотр видео: бесплатные операции
                LogManager.log(LogTag.WATCH_AD)
                // Passes the current dialogType back unchanged.
                viewModel.updateSubscriptionDialogVisible(true, viewModel.operationState.value.dialogType)
            }
            viewModel.updateState { st -> st.copy(isOperationLoading = false) }
        } catch (e: Exception) {
            // A null message becomes the text "null" here.
            viewModel.postError(e.message.toString(), e)
            viewModel.updateState { st -> st.copy(isOperationLoading = false) }
        }
    }
}
