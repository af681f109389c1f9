/*
 * Wraps a task result's link in an OpenTelegram event and emits it on the view model's event flow.
 */
package ads.reward

import com.cloud.sophon.android.models.results.UserTasksResult

class EmitTaskLink(
    private val viewModel: RewardAdViewModel,
    private val result: UserTasksResult,
) {
    suspend operator fun invoke() {
        val open = OpenTelegram(result.link)
        viewModel.eventFlow.emit(open)
    }
}
