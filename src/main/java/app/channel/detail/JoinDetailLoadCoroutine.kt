/*
 * Refreshes the join page's channel with the activity's own view model.
 */
package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity

internal class JoinDetailLoadCoroutine(
    private val activity: JoinDetailChannelActivity
) {
    suspend operator fun invoke() {
        activity.refreshChannel(activity.viewModel)
    }
}
