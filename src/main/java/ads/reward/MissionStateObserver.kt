/*
 * Feeds every event from the view model's eventFlow to one MissionStateCollector for the activity.
 */
package ads.reward

import com.cloud.sophon.android.android.activities.mission.MissionCenterActivity
import kotlinx.coroutines.flow.collectLatest

internal class MissionStateObserver(
    private val activity: MissionCenterActivity
) {
    suspend fun observe() {
        val number = MissionCenterActivity.INITIAL_VALUE
        // With collectLatest, a handler still suspended when the next event arrives is cancelled.
        activity.viewModel.eventFlow.collectLatest(
            MissionStateCollector(activity)::invoke
        )
    }
}
