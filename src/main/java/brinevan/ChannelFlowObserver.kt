/*
 * Collects the view model's effect flow and turns each one-shot effect into an action on the
 * activity. Two effects store the opened item's file id in `pendingPath`. The others open a
 * preview, or open the channel settings or channel search for the activity's companion
 * `channelListItem`. `collectLatest` cancels the previous effect's block when a newer one arrives.
 * `observe` returns only when the flow completes, so the coroutine that calls it bounds its
 * lifetime; `invoke` lets callers run the object like a function.
 */
package brinevan

import app.files.LinkOpener
import app.util2.CommonUtils
import app.util.AppUtils
import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity
import com.cloud.sophon.android.android.application.MyApplication
import kotlinx.coroutines.flow.collectLatest

class ChannelFlowObserver(
    private val activity: BrineVanListChannelActivity,
) {

    suspend fun observe() {
        activity.viewModel.effectFlow.collectLatest { effect ->
            when (effect) {
                ActionResetFileId -> {
                    // `pendingPath` is left untouched when no item is open, so an earlier path
                    // survives.
                    if (activity.viewModel.openedItem != null) {
                        activity.pendingPath = activity.viewModel.openedItem?.fileId
                    }
                }

                is NavigateToPreview -> {
                    // The global `ready` flag is cleared before the preview is launched.
                    MyApplication.ready = false
                    LinkOpener.openPreviewChannel(
                        activity,
                        effect.item
                    )
                }

                DownloadTask2 -> {
                    CommonUtils.openChannelSettings(
                        activity,
                        BrineVanListChannelActivity.channelListItem
                    )
                }

                SignUpUiState -> {
                   // Unlike the reset effect, this one assigns even when nothing is open, which
                   // writes null into `pendingPath`.
                   activity.pendingPath = activity.viewModel.openedItem?.fileId
                }

                RefreshEvent -> {
                    AppUtils.openSearchChannel(
                        activity,
                        BrineVanListChannelActivity.channelListItem
                    )
                }
            }
        }
    }

    suspend operator fun invoke() = observe()
}
