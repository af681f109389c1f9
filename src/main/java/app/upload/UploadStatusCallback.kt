/*
 * Routes upload task callbacks to one of two targets chosen by kind: 0 treats target as an
 * UploadListViewModel, and any other value treats it as a BaseActivity. Progress reaches only the
 * activity, where UploadManageCoroutine runs in its lifecycleScope. Stats either update the view
 * model's stored counters so each message appears once, or, for the activity, pick one outcome to
 * post to pendingState or show as a toast. List changes reach only the view model. Nothing checks
 * that kind matches target's real type, so a mismatched pair throws ClassCastException at the
 * first cast.
 */
package app.upload

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.dto.parameter.UploadTaskStats
import com.cloud.sophon.android.models.enums.ResponseCode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.log.JsonLogger
import app.lifecycle2.ServiceUtils
import app.transfer.UploadTaskListener
import app.webview.ActivityAction
import app.webview.ActivityRecordUploader
import app.webview.UploadManageCoroutine
import app.download.UserRepository
import app.download.UserStorageManager
import app.data.model.UploadListGroup
import app.compose.AppContextHolder
import kotlinx.coroutines.launch

/**
 * Listener for upload task progress, stats and list changes.
 * With [kind] 0 the [target] is an [UploadListViewModel]; otherwise it is a [BaseActivity].
 */
class UploadStatusCallback(
    val target: Any,
    val kind: Int,
) : UploadTaskListener {

    /**
     * With kind 0 progress is ignored; otherwise the work runs in the activity's lifecycleScope,
     * so it is tied to that activity's lifecycle.
     */
    override fun onProgressChanged(totalUploadBytes: Long) {
        when (kind) {
            0 -> {}
            else -> {
                (target as BaseActivity).lifecycleScope.launch {
                    UploadManageCoroutine(totalUploadBytes)()
                }
            }
        }
    }

    override fun onUploadStatsChanged(stats: UploadTaskStats) {
        when (kind) {
            0 -> {
                val viewModel = target as UploadListViewModel
                // handleUploadStats
                if (stats.completedCount != viewModel.pageCount && stats.completedCount != 0) {
                    // Reached only when completedCount is nonzero and differs from the stored
                    // pageCount; because pageCount is updated below, reports of 2, 2, then 3 post
                    // the success message for 2 and for 3 only.
                    viewModel.postValue(R.string.upload_files_succeeded)
                    // emit suspends, and this callback is not a suspend function, so it is
                    // launched in viewModelScope.
                    viewModel.viewModelScope.launch {
                        EmitStateCoroutine(viewModel).run()
                    }
                    AnalyticsTracker.logEvent("file_upload_success", mapOf("content" to ""))
                    viewModel.pageCount = stats.completedCount
                }

                if (stats.allTasksCompleted) {
                    // The failure message waits until every task has finished and uses retryCount
                    // the same way pageCount is used above, so a failedCount of 1 reported twice
                    // posts one message.
                    if (stats.failedCount != viewModel.retryCount && stats.failedCount != 0) {
                        val failedStr = failedMsg(stats.failedCount)
                        viewModel.postMessage(failedStr)
                        AnalyticsTracker.logEvent("file_upload_fail", mapOf("content" to ""))
                        viewModel.retryCount = stats.failedCount
                    }
                }

                JsonLogger.logObjects("handleUploadStats", stats)
            }
            else -> {
                // Outcomes are checked in a fixed order and only the first match acts:
                // insufficient storage, missing upload privilege, other failures, then success;
                // stats with insufficientCloudStorageFailedCount 1 and failedCount 3 post only
                // INSUFFICIENT_STORAGE.
                val activity = target as BaseActivity
                if (stats.allTasksCompleted) {
                    if (stats.insufficientCloudStorageFailedCount > 0) {
                        // The safe call means nothing is posted when the activity has no
                        // pendingState.
                        activity.pendingState?.postResult(
                            BaseResult<Any>(ResponseCode.INSUFFICIENT_STORAGE.code)
                        )
                    } else if (stats.noUploadFilePrivilegeFailedCount > 0) {
                        activity.pendingState?.postResult(
                            BaseResult<Any>(ResponseCode.NO_UPLOAD_FILE_PRIVILEGE.code, stats.msg)
                        )
                    } else if (stats.failedCount > 0) {
                        // Any msg outside this set gets a toast with the failed count; the listed
                        // messages go to the else branch, which turns them into a response code.
                        if (stats.msg != "REWARD_VIDEO_UPLOAD_FILE_NO_PRIVILEGE" &&
                            stats.msg != "REWARD_VIDEO_TRANSFER_FILE_NO_PRIVILEGE" &&
                            stats.msg != "REWARD_VIDEO_PDF_SCAN_UPLOAD_NO_PRIVILEGE" &&
                            stats.msg != "REWARD_VIDEO_PDF_CONVERT_UPLOAD_NO_PRIVILEGE" &&
                            stats.msg != "REWARD_VIDEO_STORAGE_SPACE_NO_PRIVILEGE" &&
                            stats.msg != "REWARD_VIDEO_PDF_SIGNATURE_NO_PRIVILEGE" &&
                            stats.msg != "REWARD_VIDEO_TRANSFER_DIRECTORY_NO_PRIVILEGE" &&
                            stats.msg != "REWARD_VIDEO_EXTRACT_NO_PRIVILEGE"
                        ) {
                            val failedStr = activity.getString(
                                R.string.upload_files_failed,
                                stats.failedCount.toString()
                            )
                            // The toast is shown only while the activity is at least RESUMED; in
                            // any other state this failure has no visible effect here.
                            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                val actionText = activity.getString(R.string.view)
                                activity.showButtonToast(failedStr, actionText) { ActivityAction(activity, 2)() }
                            }
                        } else {
                            // Map the reward-video privilege message to its response code
                            val code = when (stats.msg) {
                                "REWARD_VIDEO_STORAGE_SPACE_NO_PRIVILEGE" -> ResponseCode.INSUFFICIENT_STORAGE.code
                                "REWARD_VIDEO_PDF_SCAN_UPLOAD_NO_PRIVILEGE" -> ResponseCode.NO_PDF_SCAN_UPLOAD_PRIVILEGE.code
                                "REWARD_VIDEO_PDF_CONVERT_UPLOAD_NO_PRIVILEGE" -> ResponseCode.NO_PDF_CONVERT_UPLOAD_PRIVILEGE.code
                                "REWARD_VIDEO_TRANSFER_FILE_NO_PRIVILEGE" -> ResponseCode.NO_SAVE_FILE_PRIVILEGE.code
                                "REWARD_VIDEO_UPLOAD_FILE_NO_PRIVILEGE" -> ResponseCode.NO_UPLOAD_FILE_PRIVILEGE.code
                                "REWARD_VIDEO_TRANSFER_DIRECTORY_NO_PRIVILEGE" -> ResponseCode.NO_SAVE_FOLDER_PRIVILEGE.code
                                "REWARD_VIDEO_PDF_SIGNATURE_NO_PRIVILEGE" -> ResponseCode.NO_PDF_SIGN_PRIVILEGE.code
                                "REWARD_VIDEO_EXTRACT_NO_PRIVILEGE" -> ResponseCode.NO_UNZIP_FILE_PRIVILEGE.code
                                else -> ResponseCode.NO_UNZIP_FILE_PRIVILEGE.code
                            }
                            // The original msg travels with the mapped code in the posted result.
                            activity.pendingState?.postResult(BaseResult<Any>(code, stats.msg))
                        }
                    } else if (stats.completedCount > 0) {
                        val successStr = activity.getString(R.string.file_uploaded_successfully)
                        // As with failures, the success toast and the record upload below happen
                        // only while the activity is RESUMED.
                        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            val actionText = activity.getString(R.string.view)
                            activity.showButtonToast(successStr, actionText) { ActivityAction(activity, 3)() }
                            val messageViewModel = activity.pendingState
                            if (messageViewModel != null) {
                                // The record upload runs only when both the built dto and its
                                // userId are non-null, and it runs in pendingState's
                                // viewModelScope rather than the activity's.
                                val dto = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
                                if (dto != null) {
                                    val userId = dto.userId
                                    if (userId != null) {
                                        messageViewModel.viewModelScope.launch {
                                            ActivityRecordUploader(userId, messageViewModel).upload()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This logging and the call to onUploadTaskStats run for every stats update on the
                // activity path, whether or not all tasks have completed.
                ServiceUtils.logTagFor(this)
                JsonLogger.logVerbose("callChildUploadStatsChange stats = $stats")
                activity.onUploadTaskStats(stats)
            }
        }
    }

    override fun onListChanged(list: List<UploadListGroup>) {
        when (kind) {
            0 -> {
                val viewModel = target as UploadListViewModel
                // Only a view model target reacts to list changes, and the update is launched in
                // its viewModelScope.
                viewModel.viewModelScope.launch {
                    UpdateGroupsLambda(viewModel, list)()
                }
            }
            else -> {}
        }
    }

    /**
     * Uses the application context because the view model path has no activity to format the
     * string; the count is passed as a string argument.
     */
    private fun failedMsg(count: Int): String =
        AppContextHolder.appContext.getString(R.string.upload_files_failed, count.toString())
}
