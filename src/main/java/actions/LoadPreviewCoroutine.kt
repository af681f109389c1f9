/*
 * Suspends while the activity collects its view model's state flow, leaving all the work to that
 * activity method.
 */
package actions

import com.cloud.sophon.android.android.activities.channel.detail.preview.file.PreviewFileChannelActivity

class LoadPreviewCoroutine(val activity: PreviewFileChannelActivity) {

    suspend fun load() {
        activity.collectStateFlow(activity.viewModel)
    }
}
