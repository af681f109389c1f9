/*
 * When invoked, reads the activity's view model and passes it back to the activity's
 * refreshChannel method.
 */
package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.detail.DetailChannelActivity

class RefreshChannelCoroutine(
    private val activity: DetailChannelActivity
) {
    suspend operator fun invoke() {
        val viewModel = activity.viewModel
        activity.refreshChannel(viewModel)
    }
}
