/*
 * Runs the activity's state-flow collection for its view model as a callable object; `reload`
 * suspends until `collectStateFlow` returns.
 */
package brinevan

import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity

class ChannelReloadCoroutine(
    private val activity: BrineVanListChannelActivity,
) {

    suspend fun reload() {
        activity.collectStateFlow(
            activity.viewModel
        )
    }


    suspend operator fun invoke() = reload()
}
