/*
 * Collects the view model's event flow into an UpDownStateCollector; with collectLatest, a newer
 * event cancels the handler still running for an older one.
 */
package app.media.player

import com.cloud.sophon.android.android.activities.main.updownlist.UpDownListActivity
import kotlinx.coroutines.flow.collectLatest

class CollectLatestLambda(
    private val activity: UpDownListActivity
) {
    suspend fun invoke() {
        val value = activity.viewModel.value

        value.eventFlow.collectLatest(
            UpDownStateCollector(activity)::invoke
        )
    }
}
