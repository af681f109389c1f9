/*
 * When invoked, reads the activity's view model and passes it back to the activity's loadChannel
 * method.
 */
package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.detail.DetailChannelActivity

class LoadChannelCoroutine(
    private val activity: DetailChannelActivity
) {

    suspend operator fun invoke() {
        val viewModel = activity.viewModel
        activity.loadChannel(viewModel)
    }
}
