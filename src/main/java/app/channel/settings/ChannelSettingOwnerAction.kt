/*
 * Runs a channel action chosen by the event code and reads the channel from the Compose state when
 * invoked, not at construction. Every branch dereferences channelListViewItem with !!, so it must
 * be non-null whenever the action fires.
 */
package app.channel.settings

import androidx.compose.runtime.State

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

import analytics.AnalyticsTracker

internal class ChannelSettingOwnerAction(
    private val viewModel: ChannelSettingsViewModel,
    private val state: State<ChannelSettingModel>,
    private val event: Int
) : () -> Unit {
    override fun invoke() {
        when (event) {
            0 -> {
                // Only an owner (isOwner == 1) triggers ownerAction. Any other value does
                // nothing. The else branch repeats this check.
                if (state.value.channelListViewItem!!.isOwner == 1) {
                    viewModel.handleIntent(ComposableLambdaSource)
                }
            }

            // Always shows the delete dialog first, then logs group_dismiss_click for an owner or
            // group_exit_click for anyone else, each with an empty content value.
            1 -> {
                viewModel.handleIntent(ShowDeleteAccountDialog(true))
                AnalyticsTracker.logEvent(
                    if (state.value.channelListViewItem!!.isOwner == 1) "group_dismiss_click" else "group_exit_click",
                    mapOf("content" to "")
                )
            }

            else -> {
                if (state.value.channelListViewItem!!.isOwner == 1) {
                    viewModel.handleIntent(ComposableLambdaSource)
                }
            }
        }
    }
}
