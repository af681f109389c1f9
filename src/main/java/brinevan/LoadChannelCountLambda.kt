/*
 * Suspends while activity.observeViewModel runs on the activity's viewModel, inside its own
 * launched coroutine.
 */
package brinevan

import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity

internal class LoadChannelCountLambda(
    private val activity: BrineVanListChannelActivity
) {
    suspend operator fun invoke() {
        activity.observeViewModel(activity.viewModel)
    }
}
