/*
 * Forwards each AudioProgressBarScopeUpdate from the view model's event flow to
 * FinishAfterDelayLambda.
 */
package app.description

import com.cloud.sophon.android.android.activities.channel.detail.setting.description.DescriptionActivity
import kotlinx.coroutines.flow.collectLatest

class CollectStateLambda(
    private val activity: DescriptionActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        // collectLatest cancels an unfinished handler when a newer event arrives, so a pending
        // delayed finish is dropped.
        activity.viewModel.eventFlow.collectLatest {
            if (it is AudioProgressBarScopeUpdate) FinishAfterDelayLambda(activity).invoke(it)
        }
    }
}
