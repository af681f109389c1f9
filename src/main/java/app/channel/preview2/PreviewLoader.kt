/*
 * Delegates state collection to the activity, suspending for as long as that collection lasts.
 */
package app.channel.preview2

import com.cloud.sophon.android.android.activities.channel.detail.preview.base.PrepareFileChannelActivity

class PreviewLoader(private val activity: PrepareFileChannelActivity) {
    suspend fun run() {
        activity.collectStateFlow(activity.viewModel)
    }
}
