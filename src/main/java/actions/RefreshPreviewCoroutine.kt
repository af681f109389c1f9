/*
 * Suspends while the activity observes its own view model, leaving all refresh work to that
 * activity method.
 */
package actions

import com.cloud.sophon.android.android.activities.channel.detail.preview.file.PreviewFileChannelActivity

class RefreshPreviewCoroutine(val activity: PreviewFileChannelActivity) {
    suspend fun refresh() {
        activity.observeViewModel(activity.viewModel)
    }
}
