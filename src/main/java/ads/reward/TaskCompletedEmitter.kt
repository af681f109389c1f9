/*
 * Emits a result-and-finish event whose bundle sets task_completed to true.
 */
package ads.reward

import android.os.Bundle

class TaskCompletedEmitter(private val viewModel: RewardAdViewModel) {
    suspend fun emit() {
        val resultData = Bundle().apply { putBoolean("task_completed", true) }
        viewModel.eventFlow.emit(ResultAndFinish(resultData))
    }
}
