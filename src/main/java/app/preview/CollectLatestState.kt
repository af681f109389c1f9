/*
 * Hands each event from the activity's view model to PreviewEventHandler, and a newer event
 * cancels any handling still in progress.
 */
package app.preview

import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import kotlinx.coroutines.flow.collectLatest

class CollectLatestState(
    private val activity: PreviewVideoActivity,
) {
    suspend operator fun invoke() {
        activity.viewModel.events.collectLatest(PreviewEventHandler(activity)::handle)
    }
}
