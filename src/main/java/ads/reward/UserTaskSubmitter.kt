/*
 * Reports one task as complete to the server, then updates its progress on success, or logs a
 * grant failure and posts the server message otherwise. Exceptions are logged as network errors
 * and posted. Both paths end by clearing the operation-loading flag.
 */
package ads.reward

import analytics.AnalyticsTracker
import app.download.HomeBannerRepository
import com.cloud.sophon.android.models.enums.ResponseCode

class UserTaskSubmitter(private val taskId: String, private val viewModel: RewardAdViewModel) {
    suspend fun submit() {
        try {
            val result = HomeBannerRepository.completeUserTask(taskId)
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                // taskId is both the id sent to the server and, parsed as an integer, the task
                // type.
                viewModel.updateTaskProgress(taskId.toInt())
                viewModel.setTaskType(-1, "setUcUserTaskComplete成功")
            } else {
                val taskTypeValue = taskId.toInt()
                val scene = viewModel.sceneForTaskType(taskTypeValue)
                val reason = "server_error: ${result.msg}"
                AnalyticsTracker.logAdRewardGrantFail(scene, reason)
                viewModel.postMessage(result.msg)
            }
            // Runs after either branch but is skipped if anything above throws, so the catch
            // repeats it.
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isOperationLoading = false
            )
        } catch (e: Exception) {
            val taskTypeValue = taskId.toInt()
            val scene = viewModel.sceneForTaskType(taskTypeValue)
            val reason = "network_error: ${e.message}"
            AnalyticsTracker.logAdRewardGrantFail(scene, reason)
            viewModel.postError(e.message.toString(), e)
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isOperationLoading = false
            )
        }
    }
}
