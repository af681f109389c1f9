/*
 * Emits a ResultAndFinish event carrying ad_task_completed=true on the view model's event flow.
 */
package ads.reward

import android.os.Bundle

internal class AdTaskCompletionEmitter(
    private val viewModel: RewardAdViewModel
) {

    suspend fun run() {
        viewModel.eventFlow.emit(
            ResultAndFinish(Bundle().apply { putBoolean("ad_task_completed", true) })
        )
    }
}
