/*
 * When invoked, hands the activity to the static observeViewModelState method of
 * DetailChannelActivity and does nothing else.
 */
package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.detail.DetailChannelActivity

class LoadDetailCoroutine(
    private val activity: DetailChannelActivity
) {

    suspend operator fun invoke() {
        DetailChannelActivity.observeViewModelState(activity)

    }
}
