/*
 * Starts collecting the view model's state by passing it to the activity's collectStateFlow, and
 * suspends for the length of that call.
 */
package ads.reward

import com.cloud.sophon.android.android.activities.mission.MissionCenterActivity

internal class ViewModelInitializer(
    private val activity: MissionCenterActivity
) {
    suspend fun start() {
        val number = MissionCenterActivity.INITIAL_VALUE
        activity.collectStateFlow(activity.viewModel)
    }
}
